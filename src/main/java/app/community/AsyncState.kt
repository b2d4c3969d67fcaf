/*
 * Models a paged member list as either still loading or loaded.
 */
package app.community

import chat.model.ShareMemberBean
import androidx.paging.PagingData as J_2

sealed class AsyncState {
    data object Loading: AsyncState()
    class Success(val data: J_2<ShareMemberBean>): AsyncState()
}
