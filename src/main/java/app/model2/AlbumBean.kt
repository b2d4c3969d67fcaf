package app.model2

/**
 * 相册图片
 *
 * @param: id           id
 * @param: url          图片url
 * @param: isAvatar     是否为头像
 */
data class AlbumBean(
    val id: Int = 0,
    val isAvatar: Boolean = false,
    val url: String
)
