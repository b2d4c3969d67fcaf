/*
 * Mutable holder for picked image Uris, which default to an empty list, and an optional video
 * string.
 */
package live.customer

import android.net.Uri

data class MediaUiState(
    var imgList: List<Uri>? = listOf(),
    var video: String? = null,
)
