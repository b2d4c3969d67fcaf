/*
 * Group member model that adds forbidden-message, family role, effect and cp_info fields to
 * MemberBean, plus one shared DiffUtil callback for list updates.
 */
package com.cynovo.jalralio.feature.message.base.bean

import android.annotation.SuppressLint
import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil
import com.obrovan.data.member_info.bean.MemberBean
import com.jalralio.data.bean.EffectBean

@Keep
class GroupMemberBean : MemberBean() {
    var can_forbidden_msg: Boolean = false
    var forbidden_msg_second: Long = 0
    var family_role: Int = 0
    var effect: EffectBean? = null
    var cp_info: CpInfoResp? = null

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<GroupMemberBean>() {
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: GroupMemberBean, newItem: GroupMemberBean): Boolean {
                // == calls equals, which this class doesn't override, so content equality follows
                // MemberBean's equals.
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: GroupMemberBean, newItem: GroupMemberBean): Boolean {
                // A matching id means the same row, even if other fields changed.
                return oldItem.id == newItem.id
            }
        }

        fun getDiffCallback(): DiffUtil.ItemCallback<GroupMemberBean> {
            return diffCallback
        }
    }
}
