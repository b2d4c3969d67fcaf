package com.obrovan.core.liveroom.ui.membercard

/**
 * 礼物墙绑定采集器
 * 专门处理礼物墙入口的绑定
 */
internal suspend fun LiveMemberCardDialog.`MemberCardUserInfoCollector`() {
    // Suspends until giftWall completes; each value rebinds the gift wall banner.
    viewModel.giftWall.collect(MemberCardUserInfoBinder(this))
}
