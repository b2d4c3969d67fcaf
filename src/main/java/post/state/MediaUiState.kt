/*
 * Holds the chosen image Uris and an optional video string, both mutable.
 */
package post.state

import android.net.Uri

data class MediaUiState(var imgList: List<Uri>? = emptyList(), var video: String? = null)
