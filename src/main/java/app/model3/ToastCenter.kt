package app.model3

import android.view.Gravity
import android.widget.Toast
import app.core2.ToastUtils

/** A short toast shown in the middle of the screen. */
fun toastCenter(text: String?) {
    ToastUtils.showTextToast(text, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0)
}
