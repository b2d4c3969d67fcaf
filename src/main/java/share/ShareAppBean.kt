/*
 * Describes one share target app: a type code, display name, optional icon and package name.
 */
package share

import android.graphics.drawable.Drawable

data class ShareAppBean(
    val type: Int,
    val name: String,
    val icon: Drawable? = null,
    val packageName: String = "",
) {
    companion object
}
