/*
 * Logs the account out and shows a banned notice that the back key cannot close; confirming it
 * sends the user to the login guide route.
 */
package app.lorvenia

import android.content.Context
import app.account.AccountManager
import app.log4.LogFacade
import app.router.Router
import app.res.primary.StringIds
import com.obrovan.core.uikit.component.UiKitTextHintDialog

/**
 * Keeps at most one dialog reference; each showBannedDialog call replaces it unless one is still showing.
 */
object BannedDialogHelper {
    private var dialog: UiKitTextHintDialog? = null

    private val TAG = BannedDialogHelper::class.java.simpleName

    /**
     * Only the positive button acts, dismissing the dialog and then navigating; dismiss and
     * negative clicks just run the listener's default behaviour.
     */
    class BannedDialogCallback : UiKitTextHintDialog.OnClickListener {
        override fun onDismiss(dialog: UiKitTextHintDialog) {
            super.onDismiss(dialog)
        }

        override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
            super.onPositiveClick(customTextHintDialog)
            customTextHintDialog.dismiss()
            // 跳转到login guide界面
            Router.navigate("/login/guide")
        }

        override fun onNegativeClick(dialog: UiKitTextHintDialog) {
            super.onNegativeClick(dialog)
        }
    }

    fun showBannedDialog(
        context: Context,
        hint: String
    ) {
        // An already showing dialog is logged and kept; no further logout or new dialog
        // follows.
        if (dialog != null && dialog!!.isShowing) {
            LogFacade.warn(TAG, "showBannedDialog :: isShowing")
            return
        }
        LogFacade.verbose(TAG, "showBannedDialog ::")
        // Logout happens before the dialog is built, so it runs on every call that is not blocked
        // by a showing dialog.
        AccountManager.logout(true)
        // A dialog that is no longer showing is replaced here by a new one built on the given
        // context.
        dialog = UiKitTextHintDialog(context)
        dialog!!.setDismissibleOnBack(false)
        dialog!!.setContentText(hint)
        dialog!!.setTitleRes(StringIds.bannedTitle)
        dialog!!.setPositiveText(context.getString(StringIds.bannedConfirm))
        dialog!!.setClickListener(BannedDialogCallback())
        if (!dialog!!.isShowing) {
            dialog!!.show()
        }
    }


}
