package com.obrovan.gift_panel.giftpanel.ui

/** 监听成员列表的加载状态 */
suspend fun SendGiftMessagePanelFragment.collectMembersState(): Nothing =
    viewModel.membersStateFlow().collect(MembersStateCollector(this@collectMembersState))
