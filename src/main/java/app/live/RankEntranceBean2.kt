/*
 * Pairs a required visibility flag with an H5 URL; neither has a default.
 */
package app.live

data class RankEntranceBean2(
    val show: Boolean,
    val h5Url: String
)
