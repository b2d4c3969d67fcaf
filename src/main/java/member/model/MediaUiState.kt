package member.model

import android.net.Uri

data class MediaUiState(
    var imgList: List<Uri>? = emptyList(),
    var video: String? = null
)
