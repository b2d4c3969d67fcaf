/*
 * Captures a photo into a file under the app's external "camera" directory, then, on success,
 * sends it to cropping, to compression or straight back, depending on cropEnabled and
 * compressEnabled. A crop result comes back under request 69 and may be compressed in turn. Every
 * successful path ends in deliverResultSafe, which sets RESULT_OK, finishes the activity and posts
 * an RxBus event when a URI is present. cameraImagePath is saved in the instance state, so the
 * captured file can still be found if the activity is recreated while the camera app is in front.
 */
package com.obrovan.core.uikit.selector.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.luck.picture.lib.entity.EventEntity
import com.luck.picture.lib.rxbus2.RxBus
import com.obrovan.core.uikit.component.ImageFormats
import com.obrovan.core.uikit.component.SizeUnit
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import compress.CompressRunner
import compress.CompressTask
import app.concurrent.ThreadUtils
import app.crop.PickerOptions
import media.editor.cropMedia
import app.image2.ImageFileChecker
import java.io.File
import app.router.Router
import app.selector.MediaSelector
import uikit.UiKit

class CameraActivity : AppCompatActivity() {
    private val logTag = CameraActivity::class.java.simpleName

    /**
     * This is where the camera writes its photo. It is set before capture starts and restored from
     * saved state. It stays null if the launch never got that far.
     */
    private var cameraImagePath: String? = null

    /**
     * When true, a capture goes to cropping first, and compressEnabled is only checked after the
     * crop returns.
     */
    var cropEnabled = false

    /**
     * When both this flag and cropEnabled are false, the raw capture path is delivered unchanged.
     */
    var compressEnabled = true

    /**
     * Only cropImage reads this, and it may be null.
     */
    var cropConfig: PickerOptions.CropConfig? = null

    companion object {
        /**
         * Must match the literal 1 that openCamera passes to startActivityForResult.
         */
        private const val CAMERA_UPLOAD_REQUEST = 1
        private const val CAMERA_CROP_REQUEST = 69
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this) //多语言内置
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // On recreation the camera is not launched again; only the saved path is restored, so the
        // pending result can still find the file.
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("camera_image_path")
        } else try {
            openCamera()
        } catch (ex: Exception) {
            MediaSelector.logger.e(logTag, ex, "openCamera ::")
            finish()
        }
        MediaSelector.logger.v(logTag, "onCreate:: compress:" + compressEnabled + ",isCrop:" + cropEnabled + ",cropConfig:" + cropConfig)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("camera_image_path", cameraImagePath)
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this) //多语言内置
        super.onDestroy()
    }

    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra("android.intent.extras.CAMERA_FACING", 1)
            putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
            putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        }

        val ext = ".jpg"
        // The format string has no specifiers, so the extra argument is ignored and the name is
        // the current millis plus .jpg, for example 123456789.jpg.
        val timeStamp = String.format(System.currentTimeMillis().toString() + ext, System.currentTimeMillis())
        try {
            val mediaFile = File(getExternalFilesDir("camera"), timeStamp)
            // The path is stored before launch because onActivityResult reads it. The Intent the
            // camera returns is only logged.
            cameraImagePath = mediaFile.absolutePath
            val fileUri = Uri.fromFile(mediaFile)
            // The authority is packageName + ".fileprovider". A lookup failure here is not an
            // ActivityNotFoundException, so it reaches the catch in onCreate.
            val imageUri = FileProvider.getUriForFile(this, this.packageName + ".fileprovider", File(fileUri.path))
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            startActivityForResult(intent, 1)
        } catch (e: ActivityNotFoundException) {
            try {
                intent.action = MediaStore.ACTION_IMAGE_CAPTURE_SECURE
                startActivityForResult(intent, 1)
            } catch (secureException: ActivityNotFoundException) {
                e.printStackTrace()
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK, including a cancel, finishes the activity without setting a
        // result.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                CAMERA_UPLOAD_REQUEST -> {
                    MediaSelector.logger.d(logTag, "onActivityResult :: CAMERA_UPLOAD_REQUEST, uri = " + data?.data + ", type = " + data?.type + " ")
                    val path = cameraImagePath
                    // Cropping takes priority over compression, and a null path becomes an empty
                    // string.
                    when {
                        cropEnabled -> {
                            cropImage(path ?: "")
                        }
                        compressEnabled -> {
                            compressImage(path ?: "", "image/jpeg")
                        }
                        else -> {
                            // The path is parsed as it stands, so a plain file path gives a URI
                            // with no scheme, and a null path gives null data.
                            val inputIntent = Intent().setDataAndType(path?.let { Uri.parse(it) }, "image/jpg")
                            deliverResultSafe(inputIntent)
                        }
                    }
                }
                CAMERA_CROP_REQUEST -> {
                    // The cropped image is read from the output_uri extra, not from data.data.
                    val uri = data?.getParcelableExtra<Uri>("output_uri")
                    MediaSelector.logger.d(logTag, "onActivityResult :: REQUEST_CROP, uri = " + uri + ", type = " + data?.type + " ")
                    if (compressEnabled) {
                        // A missing URI gives an empty path, which compressImage turns into an
                        // empty result Intent.
                        compressImage(uri?.path ?: "", "image/png")
                    } else {
                        val intent = Intent().setDataAndType(uri, data?.type)
                        deliverResultSafe(intent)
                    }
                }
            }
        } else finish()
    }

    private fun cropImage(path: String) {
        MediaSelector.logger.v(logTag, "crop:: ")
        val input = File(path)
        val outputDir = File(filesDir, MediaSelector.config.cacheDir)
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }
        // The output name is the capture's base name plus _crop.png, so 123.jpg becomes
        // 123_crop.png. createNewFile makes an empty file before cropping and leaves an existing
        // file in place.
        val output = File(outputDir, input.nameWithoutExtension + "_crop.png").apply {
            createNewFile()
        }
        UiKit.facade.cropImage(this, CAMERA_CROP_REQUEST, cropMedia(Uri.fromFile(input).toString(), Uri.fromFile(output).toString()) {
            // Each missing cropConfig value falls back to a default: sizes and max file size 0,
            // aspect 0f, quality 100, rotate and scale off.
            setMaxSize(cropConfig?.maxWidth ?: 0, cropConfig?.maxHeight ?: 0)
            format = ImageFormats.fromName(cropConfig?.format)
            aspect = cropConfig?.aspect ?: 0f
            quality = cropConfig?.quality ?: 100
            setMaxFileSize(cropConfig?.maxFileSize ?: 0, SizeUnit.Byte)
            setRotateScale(cropConfig?.enableRotate ?: false, cropConfig?.enableScale ?: false)
        })
    }

    /**
     * Every delivery path ends here. setResult and finish run inside a ThreadUtils.runDelayed
     * block, and the RxBus event with code 2770 is posted only when the Intent carries data.
     */
    private fun deliverResultSafe(result: Intent) {
        ThreadUtils.runDelayed {
            MediaSelector.logger.i(logTag, "setResultSafe :: data = " + result.data + ", type = " + result.type)
            setResult(RESULT_OK, result) //设置返回结果码
            finish()
            if (result.data != null) {
                RxBus.getDefault().post(EventEntity(2770))
            }
        }
    }

    private fun compressImage(input: String, type: String?) {
        // Blank input, such as a null capture path or a missing crop URI, delivers an empty Intent
        // with RESULT_OK.
        if (input.isBlank()) {
            deliverResultSafe(Intent())
            return
        }
        MediaSelector.logger.v(logTag, "compress :: path = $input, type = $type")
        // Compression runs in a ThreadUtils.execute block. output and mimeType start as the input
        // values and stay that way if compression is skipped, fails or returns a blank path.
        ThreadUtils.execute {
            var output = input
            var mimeType = type
            // Only files that ImageFileChecker accepts are compressed; others are delivered
            // unchanged with the given type.
            if (ImageFileChecker.isImageFile(input)) {
                val originFile = File(input)
                val cacheDir = File(filesDir, MediaSelector.config.cacheDir + "/compress")
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }
                try {
                    val config = CompressTask.createImageTask(this, input).apply {
                        // Fixed limits of 600 by 800 and jpg format, written to the compress
                        // subfolder of the configured cache directory.
                        maxWidth = 600
                        maxHeight = 800
                        format = "jpg"
                        outputDir = cacheDir.path
                    }
                    val outPath = CompressRunner.runTask(config)
                    MediaSelector.logger.v(logTag, "compress :: output path = $outPath")
                    if (!outPath.isNullOrBlank()) {
                        output = outPath
                        mimeType = "image/jpeg"
                        // the original is only removed once a compressed copy replaces it
                        originFile.delete()
                    }
                } catch (e: java.lang.Exception) {
                    MediaSelector.logger.e(logTag, "compress :: error input: $input, exp: ${e.message}")
                }
            } else {
                MediaSelector.logger.w(logTag, "compress :: skipped $input, type = $type")
            }
            // This runs on every branch of the block, with the compressed path when one was
            // produced.
            deliverResultSafe(Intent().setDataAndType(Uri.parse(output), mimeType))
        }
    }
}
