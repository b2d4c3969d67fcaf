/*
 * Describes one family member row with an optional operation callback. It also supplies a DiffUtil
 * callback that matches rows on id and compares their contents with data-class equality.
 */
package family

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.jalralio.data.bean.MedalBean

/**
 * 家族成员
 **/
data class FamilyMember(
    val id: String? = null,
    val nickname: String? = null,
    val avatarUrl: String? = null,
    val role: Int = 0,
    val contribute: String = "",
    val medalUrls: List<MedalBean>? = null,
    val callRemoveMember: Boolean = false,// 是否可以移除成员
    val sex: Int = 0,
    val age: Int = 0,
    val nationFlag: String? = null,
    val onClick2Operation:((id:String)->Unit)? = null
){
    override fun toString(): String {
        return "FamilyMemberBean(id=$id, nickname=$nickname, avatarUrl=$avatarUrl, role=$role, contribute=$contribute, medalUrls=$medalUrls, callRemoveMember=$callRemoveMember, sex=$sex, age=$age, nationFlag=$nationFlag, onClick2Operation=$onClick2Operation)"
    }

    companion object {
        val itemCallback = object : DiffUtil.ItemCallback<FamilyMember>() {
            // Equality covers every constructor property, including medalUrls as a list and the
            // onClick2Operation callback.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: FamilyMember, newItem: FamilyMember): Boolean {
                return oldItem == newItem
            }

            // Ids are compared as nullable strings, so two members whose ids are both null count
            // as the same item.
            override fun areItemsTheSame(oldItem: FamilyMember, newItem: FamilyMember): Boolean {
                return oldItem.id == newItem.id
            }

        }
    }
}
