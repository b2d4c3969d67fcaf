// Stand-in for the SUD mini-game SDK's preload listener (tech.sud.mgp), which no registry serves.
package tech.sud.mgp.core

interface ISudListenerPreloadMGPkg {
    fun onPreloadSuccess(gameId: Long)

    fun onPreloadFailure(gameId: Long, code: Int, msg: String)

    fun onPreloadStatus(gameId: Long, downloadSize: Long, totalSize: Long, status: PkgDownloadStatus)
}
