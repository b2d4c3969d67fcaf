/*
 * Holds one shared popup; createPopup installs a new MessageActionPopup, and dismissPopup closes
 * it and clears it.
 */
package app.ui.menu

object MessagePopupManager {
    private var popup: MessagePopup? = null

    fun getPopup(): MessagePopup? {
        return popup
    }

    fun createPopup() {
        popup = MessageActionPopup()
    }

    fun dismissPopup() {
        popup?.dismiss()
        popup = null
    }
}
