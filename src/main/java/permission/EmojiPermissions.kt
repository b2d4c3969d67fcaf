package permission

import android.Manifest

/** What the emoji GIF panel needs: it keeps downloaded GIFs in external storage. */
object EmojiPermissions {
    val requiredPermissions: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}
