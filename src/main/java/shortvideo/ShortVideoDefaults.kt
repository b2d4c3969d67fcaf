package shortvideo

import com.melnetia.jalralio.R

/** The short-video page's like icons (before and after the like) and the cover shown before a video loads. */
object ShortVideoDefaults {
    @JvmField val laudOffRes: Int = R.drawable.moment_laud_off
    @JvmField val laudOnRes: Int = R.drawable.moment_laud_on
    @JvmField val placeholderRes: Int = R.drawable.moment_image_placeholder
}
