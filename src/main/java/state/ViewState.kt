/*
 * Screen states: Loading, or Success carrying a paging stream of share members.
 */
package state

import androidx.paging.PagingData
import chat.model.ShareMemberBean

sealed class ViewState{
    class Success(val data: PagingData<ShareMemberBean>): ViewState()
    data object Loading: ViewState()
}
