/*
 * String resource ids as static fields: the clip failure text, the dialog's confirm and cancel
 * labels, and the loading and refreshing texts.
 */
package uikit

import com.melnetia.jalralio.R

/** Resource ids read through ErrorMessages (their resources: res/values/shared-base.xml, res/layout). */
object ErrorMessages {
    @JvmField val CLIP_PICTURE_FAILED: Int = R.string.CLIP_PICTURE_FAILED
    @JvmField val uikit_dialog_confirm: Int = R.string.uikit_dialog_confirm
    @JvmField val uikit_dialog_cancel: Int = R.string.uikit_dialog_cancel
    @JvmField val loading: Int = R.string.loading
    @JvmField val refreshing: Int = R.string.refreshing
}
