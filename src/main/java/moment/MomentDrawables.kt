package moment

import com.melnetia.jalralio.R

/** Drawable ids the moments screens read (res/drawable/moment_*.xml). */
object MomentDrawables {
    @JvmField val placeholderResource: Int = R.drawable.moment_image_placeholder
}
