package moment

import com.melnetia.jalralio.R

/** The moment views' dimensions (res/values/moments.xml). */
object ViewDimens {
    @JvmField val laudIconSize: Int = R.dimen.moment_laud_icon_size
}
