package registerdata

/**
 * The register wizard's avatar upload: the URL the server keeps and the sex it read from the photo.
 * The local file is attached afterwards with setFilePath, for the preview.
 */
data class AvatarUploadResult(
    val avatarUrl: String,
    val avatarSex: Int
) {
    var localPath: String = ""
        private set

    fun setFilePath(filePath: String) {
        localPath = filePath
    }
}
