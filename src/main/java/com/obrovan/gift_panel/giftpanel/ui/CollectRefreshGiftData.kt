package com.obrovan.gift_panel.giftpanel.ui

/** 监听礼物数据刷新 */
internal suspend fun SendGiftMessagePanelFragment.collectRefreshGiftData(): Nothing =
    viewModel.refreshGiftDataFlow().collect(RefreshGiftDataCollector(this@collectRefreshGiftData))
