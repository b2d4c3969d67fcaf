package app.spend

import gift.panel.LiveGiftPanelViewModel
import storage.StorageManager

/** Whether a paid gift asks for confirmation first: until the confirm dialog's "don't show again" is ticked. */
object GiftSpendDialogConfig {
    fun shouldShow(): Boolean =
        !StorageManager.getPrimaryStore().getBoolean(LiveGiftPanelViewModel.NO_SHOW_SPEND_GIFT_DIALOG)
}
