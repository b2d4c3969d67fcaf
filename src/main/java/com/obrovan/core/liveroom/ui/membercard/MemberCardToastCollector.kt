package com.obrovan.core.liveroom.ui.membercard

/**
 * Toast消息采集器
 * 专门处理Toast消息的收集和显示
 */
internal suspend fun LiveMemberCardDialog.`MemberCardToastCollector`() {
    // Suspends until toast completes; each number is shown as a toast string.
    viewModel.toast.collect(MemberCardToastEmitter(this))
}
