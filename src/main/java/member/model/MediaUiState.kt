/*
 * Mutable media selection: picked image URIs, empty at first, and an optional video path.
 */
package member.model

import android.net.Uri

data class MediaUiState(
    var selectedImages: List<Uri>? = emptyList(),
    var videoPath: String? = null
)
