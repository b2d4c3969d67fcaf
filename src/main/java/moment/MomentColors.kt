package moment

import com.melnetia.jalralio.R

/** The moment dialogs' colours (res/values/moments.xml). */
object MomentColors {
    @JvmField val dialogBackground: Int = R.color.moment_dialog_background
}
