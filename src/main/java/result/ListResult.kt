package result

import follow.FollowUiBean
import ui.recom.UiKitRecomBean

//成功 / 失败
sealed class ListResult {
    //成功
    data class Success(val data: List<UiKitRecomBean<FollowUiBean>>) : ListResult()
    //失败
    data class Error(val message: String) : ListResult()
}
