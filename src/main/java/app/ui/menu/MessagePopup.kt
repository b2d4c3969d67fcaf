/*
 * Contract for showing a message action popup and dismissing it.
 */
package app.ui.menu

import android.view.View
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean

interface MessagePopup {
    fun showPopup(childView: View, data: MessageUIBean?): Boolean
    fun dismiss()
}
