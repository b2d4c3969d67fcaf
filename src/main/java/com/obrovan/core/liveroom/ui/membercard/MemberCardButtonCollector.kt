package com.obrovan.core.liveroom.ui.membercard

/**
 * 按钮状态更新采集器
 * 专门处理按钮状态的收集和更新
 */
internal suspend fun LiveMemberCardDialog.`MemberCardButtonCollector`() {
    // Suspends until cardState completes; each state rebinds the mic buttons.
    viewModel.cardState.collect(MemberCardButtonUpdater(this))
}
