/*
 * Runs the WebView file-chooser flow. A page's file-input request arrives through
 * onShowFileChooser, which stores the callback and accept type and shows a dialog offering a
 * camera shot, a video recording and/or the album, depending on that type. Picking an option
 * requests the needed runtime permission and launches a capture or pick activity. The host
 * activity has to pass its results to onActivityResult, which matches the request code and hands a
 * Uri, or an empty result through cancelCallback, to the stored callback. The fields acceptType,
 * imagePath, compressPath and the callbacks carry state from the dialog to the launched activity
 * and on to its result, so the earlier steps must have set them before a result arrives.
 */
package com.obrovan.core.webview.util

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.CursorLoader
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.WindowManager
import android.webkit.ValueCallback
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import common.ApplicationHolder
import app.core2.ToastUtils
import app.i18n.I18nResources
import app.webview.WebViewLogger
import media.RedPacketSendApi
import app.res.primary.PermissionModule
import resources.EnvHolder
import app.util2.AppUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Holds one chooser request at a time. A new onShowFileChooser call overwrites the stored callback
 * and accept type from any earlier request.
 */
class WebFileChooser(private val mActivity: AppCompatActivity) {
    private val TAG = WebFileChooser::class.java.simpleName
    enum class InputType(var mimeType: String) {
        Image("image/*"), Video("video/*")
    }

    /**
     * The click handler identifies the chosen option by matching these label ids, so each option
     * needs its own distinct id.
     */
    enum class Options(@StringRes val labelId: Int) {
        Shoot(EnvHolder.shoot), Record(EnvHolder.record), Album(EnvHolder.album);
    }

    private var singleFileCallback: ValueCallback<Uri>? = null
    /**
     * Set for each request. It receives a one-element array on success or an empty array when the
     * choice is cancelled or fails.
     */
    private var multiFileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Holds the Uri built by handleCameraIntent for the latest capture result.
     */
    private var cameraUri: Uri? = null
    /**
     * Set when a dialog option is clicked. openGallery and getUriFromIntent use it as the output
     * location for compressing album picks.
     */
    private var compressPath: String? = null

    /**
     * onActivityResult handles only these three codes. A RESULT_OK result with any other code
     * matches no branch, so no callback is invoked.
     */
    private val requestCodePhoto = 1
    private val requestCodeVideo = 2
    private val requestCodeChoose = 3
    /**
     * Absolute path of the file the camera app was told to write. An empty value makes
     * handleCameraIntent return null.
     */
    private var imagePath = ""
    private var acceptType = ""

    private fun showSelectDialog() {
        if (!RedPacketSendApi.hasSdCard()) {
            WebViewLogger.logger.w(TAG, "selectImageBySystem :: no sdk card !!")
            cancelCallback()
            return
        }
        WebViewLogger.logger.i(TAG, "selectImageBySystem ::")

        val builder = AlertDialog.Builder(mActivity)
        val allOptions = when (acceptType) {
            InputType.Image.mimeType -> arrayOf(Options.Shoot.labelId)
            InputType.Video.mimeType -> arrayOf(Options.Record.labelId)
            else -> arrayOf(Options.Shoot.labelId, Options.Record.labelId)
        } + Options.Album.labelId

        // The labels are built in the same order as allOptions, so the clicked index `which` maps
        // straight back to an option id.
        builder.setItems(allOptions.map { I18nResources.getString(ApplicationHolder.getContext(), it) }
                .toTypedArray()) { dialog, which ->
            WebViewLogger.logger.i(TAG, "selectImageBySystem :: onClick : which = $which(${allOptions.getOrNull(which)})")
            val compressDir = File(ApplicationHolder.getContext().getExternalFilesDir("cache/image/")?.absolutePath)
            compressDir.mkdirs()
            // Assigned before dispatching, so the gallery path already has it when preparePath and
            // compressPicture read it.
            compressPath = "${compressDir.absolutePath}compress.jpg"
            when (allOptions.getOrNull(which)) {
                Options.Shoot.labelId -> openCamera(false)
                Options.Record.labelId -> openCamera(true)
                Options.Album.labelId -> openGallery()
            }
        }
        // Cancelling still answers the page's callback with an empty result.
        builder.setNegativeButton(EnvHolder.cancel) { dialog, which ->
            WebViewLogger.logger.i(TAG, "selectImageBySystem :: onClick : cancel")
            dialog.dismiss()
            cancelCallback()
        }

        // With back-press and outside-touch dismissal turned off, the dialog can only close
        // through an option or the cancel button, and both of these go on to answer the callback.
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, isCapture: Boolean, acceptType: String?) {
        this.multiFileCallback = filePathCallback
        // A null accept type becomes "", which offers all three options and the widest gallery
        // filter.
        this.acceptType = acceptType ?: ""
        showSelectDialog()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any non-OK result cancels the request, whatever its request code.
        if (resultCode != Activity.RESULT_OK) {
            WebViewLogger.logger.v(TAG, "setResult :: canceled, requestCode = $requestCode")
            cancelCallback()
            return
        }
        when (requestCode) {
            requestCodeVideo -> {
                // The video is handed back as the Uri of handleCameraIntent's output. A null Uri,
                // such as from an empty imagePath or a compression failure, cancels the request.
                cameraUri = handleCameraIntent(data)
                WebViewLogger.logger.d(TAG, "setResult :: REQ_CAMERA_VIDEO : uri = $cameraUri")
                val videoUri = cameraUri
                if (videoUri == null) {
                    cancelCallback()
                } else {
                    singleFileCallback?.onReceiveValue(videoUri)
                    multiFileCallback?.onReceiveValue(arrayOf(videoUri))
                }
            }
            requestCodePhoto -> {
                // cameraUri comes from handleCameraIntent's compressed output, while the file at
                // imagePath is the raw capture that gets re-encoded below.
                cameraUri = handleCameraIntent(data)
                val cameraFile = File(imagePath)
                if (cameraFile.exists()) {
                    WebViewLogger.logger.d(TAG, "setResult :: REQ_CAMERA_PHOTO : uri = $cameraUri")
                    val path = cameraFile.absolutePath
                    // Decodes at a reduced sample size so that a full-resolution photo is not
                    // loaded into memory (see decodeSampledBitmap).
                    val newBitmap: Bitmap? = decodeSampledBitmap(path, mActivity)
                    val filePath = cameraFile.absolutePath
                    // The stream is opened only after decoding, because opening a FileOutputStream
                    // truncates the file it is about to read.
                    val out = FileOutputStream(filePath)
                    try {
                        newBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        singleFileCallback?.onReceiveValue(cameraUri)
                        // If cameraUri is null, the !! throws here, and the catch below turns that
                        // into cancelCallback.
                        multiFileCallback?.onReceiveValue(arrayOf(cameraUri!!))
                    } catch (e: Exception) {
                        WebViewLogger.logger.w(TAG, "setResult :: REQ_CAMERA_PHOTO : exception, message = ${e.message}")
                        cancelCallback()
                        e.printStackTrace()
                    } finally {
                        out.flush()
                        out.close()
                    }
                } else {
                    WebViewLogger.logger.w(TAG, "setResult :: REQ_CAMERA_PHOTO : camera file not exist!!")
                    // The toast is shown only while the activity is still alive.
                    if (AppUtils.isActivityAlive(mActivity)) {
                        ToastUtils.showToastWithOffset(I18nResources.getString(ApplicationHolder.getContext(), EnvHolder.cameraFileMissing), Toast.LENGTH_LONG, 0, 10)
                    }
                    cancelCallback()
                }
            }
            requestCodeChoose -> {
                if (data != null) {
                    singleFileCallback?.onReceiveValue(getUriFromIntent(data))
                    val uri = getUriFromIntent(data)
                    WebViewLogger.logger.d(TAG, "setResult :: REQ_CHOOSE : uri = $uri")
                    // The multi-file callback gets a one-element array when a Uri was resolved,
                    // and an empty array otherwise.
                    if (multiFileCallback != null && uri != null) {
                        multiFileCallback?.onReceiveValue(arrayOf(uri))
                    } else {
                        multiFileCallback?.onReceiveValue(arrayOf())
                    }
                    singleFileCallback = null
                } else {
                    WebViewLogger.logger.e(TAG, "setResult :: unknown requestCode, $requestCode")
                    cancelCallback()
                }
            }
        }
    }

    /**
     * Resolves a picked content Uri to a file path by querying its DATA column, compresses that
     * file into compressPath, and returns a file Uri for the result. Any exception, including one
     * from an empty cursor, ends in a null return, and the cursor is closed in every case.
     */
    private fun getUriFromIntent(data: Intent): Uri? {
        var cursor: Cursor? = null
        try {
            val column = if (acceptType == InputType.Video.mimeType) {
                MediaStore.Video.Media.DATA
            } else {
                MediaStore.Images.Media.DATA
            }
            // loadInBackground runs the query synchronously on the calling thread. A null cursor
            // returns null at once.
            cursor = CursorLoader(mActivity, data.data, arrayOf(column), null, null, null).loadInBackground()
                    ?: return null
            val column_index = cursor.getColumnIndexOrThrow(column)
            cursor.moveToFirst()
            // A null path in the DATA column skips compression and leads to the failure toast
            // below.
            val file = cursor.getString(column_index)?.let {
                val compressFile = RedPacketSendApi.compressPicture(it, compressPath)
                Uri.fromFile(compressFile)
            }
            return if (file != null) {
                file
            } else {
                ToastUtils.showToast(if (acceptType == InputType.Video.mimeType) EnvHolder.pickVideoFailed else EnvHolder.pickImageFailed)
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Compresses the capture at imagePath into a new timestamped file under the external
     * "compress" directory and returns a file Uri for it, or null on any failure.
     */
    private fun handleCameraIntent(data: Intent?): Uri? {
        if (TextUtils.isEmpty(imagePath)) {
            WebViewLogger.logger.w(TAG, "afterOpenCamera :: path is empty!!")
            return null
        }
        try {
            val compressPath = mActivity.getExternalFilesDir("compress")?.absolutePath + File.separator + System.currentTimeMillis() + if (acceptType == InputType.Video.mimeType) ".mp4" else ".jpg"
            RedPacketSendApi.cleanPath(compressPath)
            WebViewLogger.logger.v(TAG, "afterOpenCamera :: mImagePaths = $imagePath, mCompressPath = $compressPath")
            try {
                val file = RedPacketSendApi.compressPicture(imagePath, compressPath)
                WebViewLogger.logger.v(TAG, "afterOpenCamera :: file size = ${file?.length()}")

                return Uri.fromFile(file)
            } catch (e: OutOfMemoryError) {
                WebViewLogger.logger.e(TAG, "afterOpenCamera :: outOfMemory")
                ToastUtils.showToast(EnvHolder.outOfMemory)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            WebViewLogger.logger.e(TAG, "afterOpenCamera :: exp = ${e.message}")
        }
        return null
    }

    private fun openCamera(fromRecordVideo: Boolean) {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            WebViewLogger.logger.w(TAG, "cameraUpload :: no sd card")
            ToastUtils.showToast(EnvHolder.noSdCard)
            cancelCallback()
            return
        }
        // The capture intent is built only once the CAMERA permission is granted. Denial cancels
        // the request and shows a toast.
        PermissionModule.logger.requestPermissionsWithCallback(mActivity, arrayOf(Manifest.permission.CAMERA)) {
            onGranted {
                val intent: Intent
                if (fromRecordVideo) {
                    intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)  //ACTION_VIDEO_CAPTURE
                } else {
                    intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                }
                // These extras ask camera apps that read these keys to open the front camera. Apps
                // that ignore them fall back to their own default.
                intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT)
                intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)

                try {
                    // The built name contains no format specifiers, so String.format returns it
                    // unchanged: the millis followed by the extension.
                    val imageFileName = String.format(System.currentTimeMillis()
                            .toString() + if (fromRecordVideo) ".mp4" else ".jpg", System
                            .currentTimeMillis())
                    val storageDir = mActivity.getExternalFilesDir("camera")
                    val file = File(storageDir, imageFileName)
                    // Saved before launching, because onActivityResult later reads the capture
                    // back from this path.
                    imagePath = file.absolutePath
                    val mUri = Uri.fromFile(file)
                    // The camera app receives a FileProvider content Uri rather than a file Uri,
                    // because newer Android versions reject file Uris passed to other apps. The
                    // authority must match a FileProvider declared for this package.
                    val cameraUri = FileProvider.getUriForFile(mActivity, mActivity.packageName.toString() + ".fileprovider", File(mUri.path!!))
                    WebViewLogger.logger.i(TAG, "openSystemCamera :: cameraUri = $cameraUri")
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                    mActivity.startActivityForResult(intent, if (fromRecordVideo) requestCodeVideo else requestCodePhoto)

                    WebViewLogger.logger.i(TAG, "cameraUpload :: mImagePaths = $imagePath")
                    WebViewLogger.logger.i(TAG, "cameraUpload :: start activity for result!")
                } catch (e: IOException) {
                    WebViewLogger.logger.i(TAG, "cameraUpload :: IO Exception!")
                    e.printStackTrace()
                    cancelCallback()
                } catch (e: ActivityNotFoundException) {
                    try {
                        // Retried with the secure capture action when no app handles the normal
                        // image capture intent.
                        if (fromRecordVideo) throw e
                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE_SECURE)
                        mActivity.startActivityForResult(intent, if (fromRecordVideo) requestCodeVideo else requestCodePhoto)
                    } catch (e: ActivityNotFoundException) {
                        ToastUtils.showToast(EnvHolder.noCameraApp)
                        e.printStackTrace()
                        cancelCallback()
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                        cancelCallback()
                    }
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                    cancelCallback()
                }

            }
            onDenied {
                cancelCallback()
                ToastUtils.showToast(EnvHolder.permissionDenied)
            }
        }
    }

    /**
     * Answers any pending callback with an empty result: Uri.EMPTY for the single callback and an
     * empty array for the multi callback.
     */
    private fun cancelCallback() {
        WebViewLogger.logger.i(TAG, "cancelCallback ::")
        singleFileCallback?.let {
            singleFileCallback?.onReceiveValue(Uri.EMPTY)
        }
        multiFileCallback?.let {
            multiFileCallback?.onReceiveValue(arrayOf())
        }
        singleFileCallback = null
    }

    private fun openGallery() {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            ToastUtils.showToast(EnvHolder.noSdCard)
            cancelCallback()
            WebViewLogger.logger.w(TAG, "chosePic :: no sdcard")
            return
        }
        WebViewLogger.logger.d(TAG, "chosePic ::")
        var permission = Manifest.permission.READ_EXTERNAL_STORAGE
        // On API 33 and later, when the app also targets 33 or later, READ_EXTERNAL_STORAGE no
        // longer grants media access, so READ_MEDIA_IMAGES and/or READ_MEDIA_VIDEO are requested
        // instead, matching the accept type.
        if (ApplicationHolder.getTargetSdkVersion() >= Build.VERSION_CODES.TIRAMISU && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = if (acceptType == InputType.Video.mimeType) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_MEDIA_IMAGES
        }
        val permissions = if (permission == Manifest.permission.READ_MEDIA_IMAGES && acceptType != InputType.Image.mimeType) arrayOf(permission, Manifest.permission.READ_MEDIA_VIDEO) else arrayOf(permission)
        PermissionModule.logger.requestPermissionsWithCallback(mActivity, permissions) {
            onGranted {
                RedPacketSendApi.preparePath(compressPath)
                val intent = Intent(Intent.ACTION_PICK)
                val type = when (acceptType) {
                    InputType.Image.mimeType -> InputType.Image.mimeType
                    InputType.Video.mimeType -> InputType.Video.mimeType
                    else -> "*/*"
                }
                WebViewLogger.logger.v(TAG, "chosePic :: type = $type")
                intent.type = type
                // A wildcard type together with EXTRA_MIME_TYPES limits the picker to images and
                // videos.
                if (type == "*/*") {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(InputType.Image.mimeType, InputType.Video.mimeType))
                }
                try {
                    mActivity.startActivityForResult(intent, requestCodeChoose)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    cancelCallback()
                }
            }
            onDenied {
                cancelCallback()
                ToastUtils.showToast(EnvHolder.permissionDenied)
            }
        }
    }

    /**
     * Runs a bounds-only decode first to read outWidth and outHeight without allocating pixels. It
     * then decodes again with a sample size chosen from the screen width, used as the minimum
     * side, and the screen area, used as the pixel cap.
     */
    private fun decodeSampledBitmap(path: String, context: Context): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay
        val width = display.width
        val height = display.height
        options.inSampleSize = computeInSampleSize(options, width, width * height)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)
    }

    /**
     * Returns the raw shrink factor. lowerBound keeps w*h/size² within maxNumOfPixels, and
     * upperBound keeps both sides at least minSideLength. A value of -1 turns either limit off.
     */
    private fun computeRawSampleSize(options: BitmapFactory.Options, minSideLength: Int, maxNumOfPixels: Int): Int {
        val w = options.outWidth.toDouble()
        val h = options.outHeight.toDouble()

        // Worked example: a 4000x3000 image on a 1080x2340 screen gives a cap of 2,527,200 pixels,
        // so lowerBound = ceil(sqrt(12,000,000/2,527,200)) = ceil(2.18) = 3.
        val lowerBound = if (maxNumOfPixels == -1) 1 else Math.ceil(Math.sqrt(w * h / maxNumOfPixels)).toInt()
        // In the same example, upperBound = min(floor(4000/1080), floor(3000/1080)) = min(3, 2) =
        // 2.
        val upperBound = if (minSideLength == -1) 128 else Math.floor(w / minSideLength).coerceAtMost(Math.floor(h / minSideLength)).toInt()

        return when {
            // The pixel cap wins when the two bounds conflict. In the example 3 >= 2, so the
            // result is 3.
            lowerBound >= upperBound -> lowerBound
            maxNumOfPixels == -1 && minSideLength == -1 -> 1
            minSideLength == -1 -> lowerBound
            else -> upperBound
        }
    }

    private fun computeInSampleSize(options: BitmapFactory.Options,
                                    minSideLength: Int, maxNumOfPixels: Int): Int {
        // For example, a raw size of 3 rounds up to 4, 8 stays 8, 9 becomes 16, and 17 becomes 24.
        val initialSize = computeRawSampleSize(options, minSideLength, maxNumOfPixels)

        // Small sizes round up to a power of two, larger ones to a multiple of 8
        return if (initialSize <= 8) {
            var roundedSize = 1
            while (roundedSize < initialSize) {
                roundedSize = roundedSize shl 1
            }
            roundedSize
        } else {
            (initialSize + 7) / 8 * 8
        }
    }
}
