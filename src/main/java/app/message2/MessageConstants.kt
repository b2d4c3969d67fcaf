package app.message2

import com.melnetia.jalralio.R

/** Constants of the message pipeline. */
object MessageConstants {
    /** The toast shown when a message action fails. */
    @JvmField val TOAST_TEXT: Int = R.string.message_action_failed
}
