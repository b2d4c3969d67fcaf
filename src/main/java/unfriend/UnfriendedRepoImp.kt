/*
 * Calls the member API's dismissFriend for the target and turns any info from a successful
 * response into UnfriendedItemBean entries inside a Loaded state. A response that is unsuccessful
 * or has no info still yields Loaded, with an empty list.
 */
package unfriend

import app.member.profile.MemberApi
import app.ui.state2.UnfriendedItemBean
import app.ui.state2.ViewState
import app.ui.state2.VjApi
import com.jalralio.member.profile.repo.bean.UnfriendedItem
import com.jalralio.member.profile.repo.bean.UnfriendedResponse

class UnfriendedRepoImp(val api: MemberApi) : UnfriendedRepo {

    override suspend fun getUnfriendedData(targetId: String): ViewState {

        val unfriendedList = mutableListOf<UnfriendedItem>()

        api.dismissFriend(targetId).execute()?.run {
            if (isSuccess) {
                with(data as UnfriendedResponse?) {
                    this?.info?.also { unfriendedList += it }
                }
            }
        }

        // A null icon or text becomes an empty string.
        val result = unfriendedList.map { UnfriendedItemBean(it.icon.orEmpty(), it.text.orEmpty()) }

        return ViewState.Loaded(VjApi(result))
    }


}
