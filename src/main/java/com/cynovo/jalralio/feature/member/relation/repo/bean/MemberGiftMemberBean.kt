/*
 * One gift-giving member in MemberCpBean.receive_gift_members, with a DiffUtil callback for
 * updating lists of them.
 */
package com.cynovo.jalralio.feature.member.relation.repo.bean

import android.annotation.SuppressLint
import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil

@Keep
data class MemberGiftMemberBean(
    var id:String?=null,
    var nickname:String?=null,
    var avatar_url:String?=null,
    var diamond:String?=null
){
    companion object{
        /**
         * Rows match by id alone, so two entries with null ids count as one item, while contents
         * compare all four fields.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MemberGiftMemberBean>() {
            // Data-class equals compares field values, so this lint warning does not apply.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: MemberGiftMemberBean,
                newItem: MemberGiftMemberBean
            ) = oldItem == newItem

            override fun areItemsTheSame(
                oldItem: MemberGiftMemberBean,
                newItem: MemberGiftMemberBean
            ) =  oldItem.id == newItem.id
        }
    }
}
