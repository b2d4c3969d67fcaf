/*
 * Lets the user pick media, copies or processes the picks, and returns a list of file paths under
 * "request_pick_result" before finishing. onCreate reads the fields that Router.inject sets,
 * registers a single- or multiple-item picker, and posts launchPicker. Results arrive through the
 * picker callbacks or onActivityResult and go to startCrop, compressImages or finishWithResult. A
 * crop comes back through request code 69 and may then be compressed, so every path ends in
 * finishWithResult or a bare finish.
 */
package com.obrovan.core.uikit.selector.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.luck.picture.lib.MediaSelectUtil
import com.obrovan.core.uikit.component.ImageFormats
import com.obrovan.core.uikit.component.SizeUnit
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import compress.CompressRunner
import compress.CompressTask
import app.concurrent.ThreadUtils
import media.editor.cropMedia
import app.image2.ImageFileChecker
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import app.res.primary.PermissionModule
import app.crop.PickerOptions
import app.router.Router
import app.selector.MediaSelector
import uikit.UiKit

class SelectorActivity : AppCompatActivity() {

    companion object

    /**
     * The launcher's type parameter is the request, so the single- and multiple-item contracts
     * both fit this field.
     */
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Read by launchPicker: 2 opens the image picker, 1 the video picker and 0 the selector with
     * camera; any other value launches nothing.
     */
    var mediaType = 0

    var compress = true

    var isCrop = false

    var cropConfig: PickerOptions.CropConfig? = null

    /**
     * Upper bound for the multiple picker and the selector; when it is 1, onCreate uses single
     * mode whatever pickType says.
     */
    var count = 1

    var pickType: String = "pick_only_request"

    private val TAG = SelectorActivity::class.java.simpleName

    /**
     * Tells selector results apart from crop (69) and media-pick (999) results in
     * onActivityResult.
     */
    private val selectRequestCode = 259

    private val mainHandler = Handler(Looper.getMainLooper())

    private fun onSingleMediaPicked(uri: Uri?) {
        // A null uri means the picker closed with no choice, so the activity finishes without
        // setting a result.
        if (uri == null) {
            finish()
            return
        }
        var path: String? = null
        if (uri != null) {
            path = getRealPathFromUri(uri, context = this)
        }
        MediaSelector.logger.v(TAG, "pickMedia :: SINGLE : Selected $uri, path = $path")

        // Only images are cropped or compressed; a picked video path is returned unchanged even
        // when compress is true.
        if (ImageFileChecker.isImageFile(path)) {
            if (isCrop) {
                startCrop(path)
            } else if (compress) {
                compressImages(listOf(path))
            } else {
                finishWithResult(listOf(path))
            }
        } else {
            finishWithResult(listOf(path))
        }
    }

    /**
     * Multiple picks are never cropped. A null uri stays as a null entry: finishWithResult keeps
     * it, while compressImages drops it.
     */
    private fun onMultipleMediaPicked(uriList: List<Uri?>) {
        val pathList = uriList.map { uri ->
            uri?.let {
                getRealPathFromUri(it, context = this)
            }
        }
        MediaSelector.logger.v(TAG, "pickMedia :: MULTIPLE : Selected $uriList, pathList = $pathList")

        if (compress) {
            compressImages(pathList)
        } else {
            finishWithResult(pathList)
        }
    }

    private fun startCrop(image: String?) {
        // A null or blank path ends with an empty result list rather than a bare finish.
        if (image == null || image.isBlank()) {
            MediaSelector.logger.v(TAG, "crop :: no image")

            finishWithResult(emptyList())
        } else {
            MediaSelector.logger.v(TAG, "crop :: image = $image")
            val inputFile = File(image)
            // The crop output goes into the cache directory and is named after the input, so
            // "/x/photo.jpg" becomes "photo_crop.png". A null cacheDir puts it directly in
            // filesDir.
            val outputFile =
                File(filesDir, MediaSelector.config.cacheDir ?: "")
                    .let {
                        if (!it.exists()) {
                            it.mkdirs()
                        }

                        File(it, "${inputFile.nameWithoutExtension}_crop.png")
                    }

            // createNewFile leaves an existing file in place, so the output of an earlier crop
            // with the same name is reused as the target.
            outputFile.createNewFile()
            // 69: request code of the crop screen, handled in onActivityResult
            UiKit.facade.cropImage(
                this,
                69,
                cropMedia(
                    Uri.fromFile(inputFile).toString(),
                    Uri.fromFile(outputFile).toString()
                ) {
                    // With no cropConfig every setting falls back to these defaults: sizes 0,
                    // aspect 0f, quality 100, file size 0, rotate and scale off.
                    setMaxSize(
                        width = cropConfig?.maxWidth ?: 0,
                        height = cropConfig?.maxHeight ?: 0
                    )

                    format = ImageFormats.fromName(cropConfig?.format)
                    aspect = cropConfig?.aspect ?: 0f
                    quality = cropConfig?.quality ?: 100
                    setMaxFileSize(cropConfig?.maxFileSize ?: 0, SizeUnit.Byte)
                    setRotateScale(cropConfig?.enableRotate ?: false, cropConfig?.enableScale ?: false)
                })
        }
    }

    @SuppressLint("Range")
    private fun getRealPathFromUri(uri: Uri, context: Context): String? {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        val column_index = cursor!!.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
        val name = try {
            cursor.moveToFirst()
            cursor.getString(column_index)
        } finally {
            cursor.close()
        }
        val file = File(context.filesDir, MediaSelector.config.cacheDir).let {
            if (!it.exists()) {
                it.mkdirs()
            }

            // Only the last path segment of the provided name is used
            File(it, File(name.toString()).name)
        }
        // Deleting first means a new pick with the same display name replaces the old copy instead
        // of appending to it.
        if (file.exists()) {
            file.delete()
        }

        file.createNewFile()
        var inputStream: InputStream? = null
        var out: FileOutputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri)
            out = FileOutputStream(file)
            // Copies in 1 KB chunks. A null stream throws, and the finally block still closes
            // whatever was opened, so a partly written file can remain.
            inputStream?.let { input ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while (input.read(buffer).also { bytesRead = it } > 0) {
                    out.write(buffer, 0, bytesRead)
                }
            } ?: throw NullPointerException("InputStream for given input Uri is null")

            MediaSelector.logger.v(TAG, "getRealPathFromURI:: path:" + file.path + " size:" + file.length() + " ")
        } finally {
            inputStream?.close()
            out?.flush()
            out?.close()
        }

        return file.path
    }

    private fun postLaunchPicker() {
        // Posting defers the launch until onCreate has returned, after the launcher is registered.
        mainHandler.post {
            launchPicker()
        }
    }

    private fun launchPicker() {
        // 2: images only, 1: videos only, 0: media selector with camera
        when (mediaType) {
            2 -> {
                pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
            1 -> {
                pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
            }
            0 -> {
                // The camera callback starts a permission request and returns false at once; the
                // grant is handled only inside grantedCallback.
                MediaSelectUtil.selectPhotos(this, selectRequestCode, count) { context ->
                    requestCameraPermission(context)
                }
            }
        }
    }

    private fun requestCameraPermission(context: Context): Boolean {
        PermissionModule.logger.requestPermissionsWithCallback(this, arrayOf(Manifest.permission.CAMERA)) {
            // Once granted, this opens a separate multi-select crop picker through MediaSelector.
            grantedCallback = {
                MediaSelector.selectFromObject(this@SelectorActivity, PickerOptions.cropPicker {
                    multiple = true
                })
            }
        }

        return false
    }

    private fun finishWithResult(paths: List<String?>) {
        // Setting the result and finishing are both deferred through ThreadUtils.runDelayed. The
        // list is copied into an ArrayList with any null entries kept.
        ThreadUtils.runDelayed {
            MediaSelector.logger.i(TAG, "setResultSafe :: list = ${paths.joinToString()}")

            val result = Intent()
            result.putExtra("request_pick_result", ArrayList(paths))
            setResult(Activity.RESULT_OK, result)

            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes other than OK and CANCELED are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when(requestCode) {
                    // result of the crop screen
                    69 -> {
                        // The crop output was created with Uri.fromFile, so path yields the file
                        // path written by startCrop.
                        val path = data?.getParcelableExtra<Uri>("output_uri")?.path
                        MediaSelector.logger.v(TAG, "onActivityResult :: REQUEST_CROP, data = $path")

                        if (compress) {
                            compressImages(listOf(path))
                        } else {
                            finishWithResult(listOf(path))
                        }
                    }
                    selectRequestCode -> {
                        val result = MediaSelectUtil.getSelectedImages(data)
                        MediaSelector.logger.v(TAG, "onActivityResult :: SELECT_CODE, data = ${result.joinToString()}")

                        // Cropping applies only to zero or one selected item; an empty selection
                        // reaches startCrop(null) and returns an empty list. For example, three
                        // picks with isCrop set skip cropping.
                        if (isCrop && result.size <= 1) {
                            startCrop(result.firstOrNull())
                        } else {
                            if (compress) {
                                compressImages(result)
                            } else {
                                finishWithResult(result)
                            }
                        }
                    }
                    // result of a media pick request
                    999 -> {
                        // This branch returns the uri string itself, neither copied nor
                        // compressed.
                        val uri = data?.data
                        val type = data?.type
                        MediaSelector.logger.v(TAG, "onActivityResult :: REQUEST_CODE_PICK_MEDIA, data = $data, type = $type")

                        finishWithResult(listOf(uri?.toString()))
                    }
                }
            }
            Activity.RESULT_CANCELED -> {
                // A cancelled crop or selection finishes without setting a result.
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The string resource replacement is hooked before super.onCreate and released in
        // onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        Router.inject(this)
        MediaSelector.logger.v(TAG, "onCreate:: pickType:$pickType,mediaType:$mediaType,compress:$compress,isCrop:$isCrop,count:$count,cropConfig:$cropConfig")
        // Registers a photo picker activity launcher in single-select mode.
        if(pickType == "pick_only_request" || count == 1) {
            // registerForActivityResult must run during creation, before the activity starts,
            // which is why the launcher is registered here and used only from the posted launch.
            pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                onSingleMediaPicked(uri)
            }
        }
        // Registers a photo picker activity launcher in select multiple mode.
        else if(pickType == "pick_multiple_request") {
            pickMedia = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(count)) { uris ->
                onMultipleMediaPicked(uris)
            }
        }
        postLaunchPicker()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    /**
     * Runs on ThreadUtils.execute. Null entries are dropped and non-images pass through unchanged.
     * Each image becomes a jpg of at most 600x800 in <cacheDir>/compress. An image whose output is
     * blank, or whose compression throws, is left out of the result. For example, [null, "a.mp4",
     * "b.jpg"] gives ["a.mp4", <compressed b>].
     */
    private fun compressImages(pathList: List<String?>) {
        ThreadUtils.execute {
            MediaSelector.logger.v(TAG, "compress :: pathList = ${pathList.joinToString()}")
            val result = mutableListOf<String?>()
            for (input in pathList.filterNotNull()) {
                if (ImageFileChecker.isImageFile(input).not()) {
                    MediaSelector.logger.w(TAG, "compress :: not image, input = $input")
                    result.add(input)
                    continue
                }
                val sourceFile = File(input)
                val rootDir = File(filesDir, MediaSelector.config.cacheDir + "/compress")
                if (!rootDir.exists()) {
                    rootDir.mkdirs()
                }
                try {
                    val task = CompressTask.createImageTask(this, input).let {
                        it.maxWidth = 600
                        it.maxHeight = 800
                        it.format = "jpg"
                        it.outputDir = rootDir.path

                        return@let it
                    }

                    val output = CompressRunner.runTask(task)
                    if (!output.isNullOrBlank()) {
                        result.add(output)
                    } else {
                        MediaSelector.logger.e(TAG, "compress :: input = $input, failed")
                    }

                    // The input file is deleted once compression returns, even with blank output;
                    // it is kept only when an exception is thrown first.
                    sourceFile.delete()
                } catch (exp: Exception) {
                    MediaSelector.logger.e(TAG, "compress :: input = $input, exp: ${exp.message}")
                }
            }

            // finishWithResult defers again, so the result is set only after two runDelayed hops.
            ThreadUtils.runDelayed {
                finishWithResult(result)
            }
        }
    }

}
