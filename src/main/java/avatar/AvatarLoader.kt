package avatar

import app.image.ImageLoader
import com.obrovan.core.uikit.view.avatar.UikitAvatarView

/** Loads an avatar url into an avatar view's image, as a circle. */
object AvatarLoader {
    fun load(view: UikitAvatarView, url: String) {
        ImageLoader.loadUrlOptions(view.avatarImage, url, circle = true)
    }
}
