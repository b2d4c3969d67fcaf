package com.obrovan.core.liveroom.ui.membercard

/**
 * 信息标签更新采集器
 * 收集 labels 并交给 InfoTagCollector 处理
 */
internal suspend fun LiveMemberCardDialog.`MemberCardInfoCollector`() {
    // Suspends until labels completes, so it should run in its own coroutine.
    viewModel.labels.collect(InfoTagCollector(this))
}
