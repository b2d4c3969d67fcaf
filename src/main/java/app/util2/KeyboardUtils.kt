/*
 * Hides the soft keyboard for an activity, then empties the given text field and removes its
 * focus.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {
    /**
     * 隐藏键盘
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity?, editText: EditText?) {
        if (activity == null) {
            return
        }
        try {
            val decorView = activity.window.peekDecorView()
            // The field's window token is preferred, and the decor view is used when no field is
            // given. peekDecorView may return null, and a null token is then passed. Any exception
            // is swallowed.
            var target = editText ?: decorView
            val imm = activity
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            imm.hideSoftInputFromWindow(target?.windowToken, 0)
            editText?.apply {
                setText("")
                clearFocus()
            }
        } catch (e: Exception) {
        }
    }
}
