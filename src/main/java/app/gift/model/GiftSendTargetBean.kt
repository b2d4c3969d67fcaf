/*
 * Represents one candidate recipient in a gift-sending list, with value equality over all eight
 * constructor fields, including the mutable presenter and isChecked flags. The shared DiffUtil
 * callback relies on that equality for both of its checks.
 */
package app.gift.model

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class GiftSendTargetBean(
    val targetId: String,
    val memberId: Int,
    val nickname: String,
    val avatar: String,
    val micType: String,
    var presenter: Boolean,
    val gender: Int,
    var isChecked: Boolean
) {
    companion object{

        @JvmField
        val DEFAULT_COUNT = 8

        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GiftSendTargetBean>() {
            // Both checks use equals over every field, so DiffUtil reports an entry as the same
            // item only when all of its fields match.
            @SuppressLint("DiffUtilEquals")
            override fun areItemsTheSame(oldItem: GiftSendTargetBean, newItem: GiftSendTargetBean): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: GiftSendTargetBean, newItem: GiftSendTargetBean): Boolean {
                return oldItem == newItem
            }

        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftSendTargetBean) return false

        if (targetId != other.targetId) return false
        if (memberId != other.memberId) return false
        if (nickname != other.nickname) return false
        if (avatar != other.avatar) return false
        if (micType != other.micType) return false
        if (presenter != other.presenter) return false
        if (gender != other.gender) return false
        if (isChecked != other.isChecked) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order as equals with multiplier 31, so equal beans hash
        // alike; changing presenter or isChecked changes the hash.
        var result = targetId.hashCode()
        result = 31 * result + memberId.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + micType.hashCode()
        result = 31 * result + presenter.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + isChecked.hashCode()
        return result
    }

    override fun toString(): String {
        return "GiftSendTargetBean(targetId=$targetId, memberId=$memberId, nickname=$nickname, avatar=$avatar, micType=$micType, presenter=$presenter, gender=$gender, isChecked=$isChecked)"
    }

}
