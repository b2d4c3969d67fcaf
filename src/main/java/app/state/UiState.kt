/*
 * Models a screen that is either still loading or showing paged ShareMemberBean data.
 */
package app.state

import androidx.paging.PagingData
import chat.model.ShareMemberBean

sealed class UiState {
    data object Loading : UiState()
    class Data(
        val data: PagingData<ShareMemberBean>
    ) : UiState()
}
