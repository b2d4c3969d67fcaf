package com.obrovan.core.liveroom.ui.membercard

/**
 * 信息标签更新采集器
 * 收集 permissionFlow 并交给 InfoTagCollector 处理
 */
internal suspend fun LiveMemberCardDialog.`MemberCardInfoCollector`() {
    // Suspends until permissionFlow completes, so it should run in its own coroutine.
    viewModel.permissionFlow.collect(InfoTagCollector(this))
}
