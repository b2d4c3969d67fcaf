/*
 * Bundles the settings that DownloadManager.init hands to the engine when starting it.
 */
package app.download

data class DownloadConfig(
    val debug: Boolean,
    val isTrace: Boolean,
    val trace: Tracer,
    val downloadTypePathList: ArrayList<ResTypePath>,
    val maxSpeed: Int,
    val minMemorySize: Long
)
