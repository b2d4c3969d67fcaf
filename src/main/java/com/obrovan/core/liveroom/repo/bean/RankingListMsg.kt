package com.obrovan.core.liveroom.repo.bean

import com.obrovan.core.liveroom.ui.chat.bean.ImageMedalBean
import com.obrovan.core.liveroom.ui.chat.bean.RankMember

/**
 * A chat row showing a ranking: a title with an optional medal, a button that opens the ranking
 * route, an icon on the right and the ranked members.
 */
class RankingListMsg(
    val imageMedal: ImageMedalBean? = null,
    val rankInfo: com.obrovan.core.liveroom.ui.chat.bean.RankInfo? = null
) : NormalChatRoomMsg() {

    data class RankInfo(
        val title: String? = null,
        val routeButtonText: String? = null,
        val route: String? = null,
        val h5Url: String? = null,
        val iconRight: String? = null,
        val rankList: List<RankMember>? = null
    )
}
