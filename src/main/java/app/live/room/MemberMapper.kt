/*
 * Turns a member profile into a LiveMember seat: a null id, avatar or nickname becomes an empty
 * string, and the seat's hidden state is read from the primary store.
 */
package app.live.room

import com.obrovan.data.member_info.bean.MemberBean
import storage.StorageManager
import text.isNullOrEmpty
import app.live.model2.LiveMember
import app.live.model2.Member2
import app.live.model2.Mic

fun MemberBean.toPresenterSeat(presenterId: String): LiveMember {
    val member = Member2(
        id = id.orEmpty(),
        avatar = avatar_url.orEmpty(),
        nickname = nickname.orEmpty(),
        gender = sex,
        age = age
    )
    // An empty presenterId never matches, so then no seat is marked as the presenter.
    val isPresenter = { !presenterId.isNullOrEmpty() && id == presenterId }()
    val mic = Mic(
        isPresenter = isPresenter,
        isHiddenState = StorageManager.getPrimaryStore().getBoolean("pref_key_show_noble_vip", false)
    )
    return LiveMember(member = member, mic = mic)
}
