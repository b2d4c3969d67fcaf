package com.obrovan.core.liveroom.ui.membercard

/**
 * 礼物列表绑定采集器
 * 专门处理礼物列表的绑定
 */
internal suspend fun LiveMemberCardDialog.`MemberCardGiftListCollector`() {
    // Suspends until titleWall completes; each list rebinds the horizontal title row.
    viewModel.titleWall.collect(MemberCardGiftListBinder(this))
}
