package upgrade

/**
 * The upgrade offered to this version: the dialog's title and text, and whether it can be skipped.
 */
data class UpgradeInfo(
    val title: String,
    val content: String,
    val isForce: Boolean
)
