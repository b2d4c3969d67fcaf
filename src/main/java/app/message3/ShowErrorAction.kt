/*
 * Shows the shared toast text from MessageConstants whenever the object is invoked.
 */
package app.message3

import app.core2.ToastUtils
import app.message2.MessageConstants

object ShowErrorAction : () -> Unit {
    override fun invoke() {
        showError()
    }

    private fun showError() {
        ToastUtils.showToast(MessageConstants.TOAST_TEXT)
    }
}
