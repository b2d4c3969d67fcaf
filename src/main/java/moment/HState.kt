package moment

import com.melnetia.jalralio.R

/** The like button's default icons: before the like and after it. */
object HState {
    @JvmField val defaultWidth: Int = R.drawable.moment_laud_off
    @JvmField val defaultHeight: Int = R.drawable.moment_laud_on
}
