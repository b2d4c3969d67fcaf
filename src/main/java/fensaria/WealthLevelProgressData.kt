/*
 * Level, progress and bubble settings for a wealth-level panel.
 */
package fensaria

/**
 * Only progress and desc are mutable, so they can be updated in place.
 */
data class WealthLevelProgressData(
    val level: Int = 0,
    val levelIcon: String? = null,
    var progress: Int = 0,
    var desc: String? = null,
    val buttonText: String? = null,
    val buttonImg: String? = null,
    val bubbleImg: String? = null,
    val bubbleText: String? = null,
    val bubbleDuration: Int = 5, // 气泡显示时长
    val h5Url: String? = null
)
