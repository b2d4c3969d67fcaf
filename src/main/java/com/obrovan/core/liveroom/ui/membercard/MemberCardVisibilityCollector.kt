/*
 * Applies each flirtGiftFlow value through the visibility updater until the flow completes.
 */
package com.obrovan.core.liveroom.ui.membercard

/**
 * 可见性更新采集器
 * 专门处理卡片视图可见性的收集和更新
 */
internal suspend fun LiveMemberCardDialog.`MemberCardVisibilityCollector`() {
    viewModel.flirtGiftFlow.collect(MemberCardVisibilityUpdater(this))
}
