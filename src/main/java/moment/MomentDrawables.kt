package moment

import com.melnetia.jalralio.R

/** Drawable ids the moments screens read (res/drawable/moment_*.xml). */
object MomentDrawables {
    @JvmField val placeholderResource: Int = R.drawable.moment_image_placeholder
    // The preview screen: images still loading or failed, the video cover and avatar before they load, the
    // text's expand and collapse arrows
    @JvmField val placeholderImage: Int = R.drawable.moment_image_placeholder
    @JvmField val errorImage: Int = R.drawable.moment_image_placeholder
    @JvmField val defaultVideoCover: Int = R.drawable.moment_image_placeholder
    @JvmField val defaultCover: Int = R.drawable.moment_image_placeholder
    @JvmField val defaultAvatar: Int = R.drawable.ic_def_avatar
    @JvmField val arrowUp: Int = R.drawable.moment_arrow_up
    @JvmField val arrowDown: Int = R.drawable.moment_arrow_down
    // The comment sheet's background
    @JvmField val placeholder: Int = R.drawable.moment_image_placeholder
    // A comment row's background, and the tint of a comment the page was opened at
    @JvmField val moment_comment_default_selector: Int = R.drawable.moment_comment_default
    @JvmField val moment_comment_backgroud_filter: Int = R.drawable.moment_comment_highlight
}
