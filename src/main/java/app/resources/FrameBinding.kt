package app.resources

import java.io.File

/** File checks the face-track queue makes on its downloaded effect bundles. */
object FrameBinding {
    @JvmStatic
    fun exists(path: String): Boolean = File(path).exists()
}
