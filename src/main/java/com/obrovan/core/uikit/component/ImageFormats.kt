/*
 * Maps a case-insensitive format name to an entry. "jpg" and "webp" match, while null and any
 * other name, such as "jpeg", resolve to PNG.
 */
package com.obrovan.core.uikit.component

enum class ImageFormats(val format: String) {

    JPG("jpg"),
    PNG("png"),
    WEBP("webp");

    companion object {

        fun fromName(name: String?): ImageFormats {
            return when (name?.lowercase()) {
                "jpg" -> JPG
                "webp" -> WEBP
                else -> PNG
            }
        }

    }
}
