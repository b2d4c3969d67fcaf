/*
 * Extends a member with an apply ID, bound from the apply_id JSON key, and an effect that only
 * this class can set, and shares one DiffUtil callback for lists of these members.
 */
package com.jalralio.feature.message.family.repo.bean

import android.annotation.SuppressLint
import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil
import com.obrovan.data.member_info.bean.MemberBean
import com.jalralio.data.bean.EffectBean
import com.google.gson.annotations.SerializedName as c_2

@Keep
class FamilyApplyMember : MemberBean() {
    @c_2("apply_id")
    var applyId: Int = 0

    var effect: EffectBean? = null
        private set

    companion object {
        val diffCallback: DiffUtil.ItemCallback<FamilyApplyMember>
            get() = DIFF_CALLBACK
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FamilyApplyMember>() {
            override fun areItemsTheSame(oldItem: FamilyApplyMember, newItem: FamilyApplyMember): Boolean {
                // Rows match only by the inherited id, so two entries with the same id but
                // different applyId count as the same row.
                return oldItem.id == newItem.id
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: FamilyApplyMember, newItem: FamilyApplyMember): Boolean {
                // This class does not override equals, so the content check uses whatever equals
                // it inherits.
                return oldItem == newItem
            }
        }
    }


}
