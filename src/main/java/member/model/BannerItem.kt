package member.model

/** One row of the invite screen's scrolling banner: an invited member's avatar and the line about them. */
data class BannerItem(val imageUrl: String, val title: String)
