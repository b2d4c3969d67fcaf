package moment

import com.melnetia.jalralio.R

/** The placeholder a moment's images show while they load (res/drawable/moment_image_placeholder.xml). */
object ImagePlaceholder {
    @JvmField val defaultImage: Int = R.drawable.moment_image_placeholder
}
