// Stand-in for the SUD mini-game SDK's package download states (tech.sud.mgp), which no registry
// serves.
package tech.sud.mgp.core

enum class PkgDownloadStatus {
    PKG_DOWNLOAD_WAITING, PKG_DOWNLOAD_STARTED, PKG_DOWNLOAD_DOWNLOADING, PKG_DOWNLOAD_PAUSE, PKG_DOWNLOAD_COMPLETED
}
