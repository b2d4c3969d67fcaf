/*
 * Holds the string ids the web file chooser shows. These cover its shoot, record, album and cancel
 * choices, then one message for each way that taking or picking a file can fail.
 */
package resources

import com.melnetia.jalralio.R

/** Resource ids read through EnvHolder by the H5 file chooser (their resources: res/values/webview.xml). */
object EnvHolder {
    /**
     * Each field drops the webFile prefix that its resource name carries.
     */
    @JvmField val shoot: Int = R.string.webFileShoot
    @JvmField val record: Int = R.string.webFileRecord
    @JvmField val album: Int = R.string.webFileAlbum
    @JvmField val cancel: Int = R.string.webFileCancel
    @JvmField val noSdCard: Int = R.string.webFileNoSdCard
    @JvmField val noCameraApp: Int = R.string.webFileNoCameraApp
    @JvmField val cameraFileMissing: Int = R.string.webFileCameraFileMissing
    @JvmField val outOfMemory: Int = R.string.webFileOutOfMemory
    @JvmField val permissionDenied: Int = R.string.webFilePermissionDenied
    @JvmField val pickImageFailed: Int = R.string.webFilePickImageFailed
    @JvmField val pickVideoFailed: Int = R.string.webFilePickVideoFailed
}
