/*
 * Crops one image. The caller passes the source and destination URIs and the crop limits as intent
 * extras. onCreate reads them and configures the crop view, and the confirm button saves the
 * cropped bitmap. On success the activity returns RESULT_OK with the saved Uri under "output_uri";
 * a failure or the cancel button returns RESULT_CANCELED.
 */
package com.obrovan.core.uikit.component

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.statusbar.applyWindowStyle
import app.core2.ToastUtils
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.yalantis.ucrop.callback.BitmapCropCallback
import databinding.ActivityCropBinding
import kotlin.math.max
import kotlin.math.min
import uikit.ErrorMessages
import uikit.getLogger

class UiKitMediaCropActivity : AppCompatActivity() {

    /**
     * Used as the log tag for every message from this activity, including the ones sent from the
     * crop callback.
     */
    private val tag = UiKitMediaCropActivity::class.java.simpleName

    /**
     * Set in onCreate and cleared in onDestroy. The binding getter throws if it is used outside
     * that window.
     */
    private var _binding: ActivityCropBinding? = null

    // maximum : 100
    private var quality: Int = 80
    /**
     * This is width divided by height, about 1.333. readIntentExtras replaces it only with a
     * positive "aspect" extra.
     */
    private var aspect: Float = 4 / 3f
    private var format: String? = null
    private var maxWidth: Int = 600
    private var maxHeight: Int = 800
    /**
     * Replaced only by a positive max_file_size extra, and passed to setMaxBitmapSize after
     * conversion to Int.
     */
    private var maxFileSize: Long = 3000L
    private var enableRotate: Boolean = false
    private var enableScale: Boolean = true

    private var inputUri: String? = null
    private var outputUri: String? = null

    private val binding: ActivityCropBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and layout inflation; onDestroy undoes it with removeContext.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        applyWindowStyle(false)
        super.onCreate(savedInstanceState)
        _binding = ActivityCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must come before setupView, because setupView configures the crop view from the
        // fields read here.
        readIntentExtras()
        setupView()
        // Pads the root view by the system bar insets each time insets are dispatched.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            applyWindowInsets(view, insets)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding means the activity no longer keeps its view hierarchy after it is
        // destroyed.
        _binding = null
        XmlStringResourceProcessor.removeContext(this)
    }

    private fun cropImage() {
        // Both callbacks finish the activity, so the loading view is never hidden explicitly.
        binding.uikitCropLoading.show()
        binding.imageView.cropImageView.apply {
            // This is the same mapping as ImageFormats.fromName, except the format is not
            // lowercased here. For example, "JPG" falls through to PNG.
            cropAndSaveImage(
                when (format) {
                    "jpg" -> {
                        Bitmap.CompressFormat.JPEG
                    }

                    "png" -> {
                        Bitmap.CompressFormat.PNG
                    }

                    "webp" -> {
                        Bitmap.CompressFormat.WEBP
                    }

                    else -> {
                        Bitmap.CompressFormat.PNG
                    }
                },
                quality,
                object : BitmapCropCallback {

                    override fun onBitmapCropped(
                        resultUri: Uri,
                        offsetX: Int,
                        offsetY: Int,
                        imageWidth: Int,
                        imageHeight: Int
                    ) {
                        getLogger().i(
                            this@UiKitMediaCropActivity.tag,
                            "crop :: success imageWidth:$imageWidth, imageHeight:$imageHeight"
                        )
                        // The result extra holds a Uri, while the incoming "output_uri" extra was
                        // read as a String.
                        setResult(
                            RESULT_OK,
                            Intent().putExtra(
                                "output_uri",
                                resultUri
                            )
                        )
                        finish()
                    }

                    override fun onCropFailure(t: Throwable) {
                        getLogger().e(this@UiKitMediaCropActivity.tag, "crop :: failed,${t.message}")
                        setResult(
                            RESULT_CANCELED
                        )
                        finish()
                        // The toast is shown after finish() has already been called.
                        ToastUtils.showToast(ErrorMessages.CLIP_PICTURE_FAILED)
                    }

                })
        }
    }

    private fun readIntentExtras() {
        intent.run {
            getStringExtra("input_uri")?.let {
                inputUri = it
            }
            getStringExtra("output_uri")?.let {
                outputUri = it
            }
            getStringExtra("format")?.let {
                format = it
            }
            // A zero or negative quality keeps the default of 80. A positive value is clamped to
            // 1–100; for example, 150 becomes min(100, max(1, 150)) = 100.
            getIntExtra("quality", 0)
                .takeIf {
                    it > 0
                }?.let {
                    quality = min(100, max(1, it))
                }
            getFloatExtra("aspect", 0f).takeIf {
                it > 0
            }?.let {
                aspect = it
            }
            getIntExtra("max_width", 0).takeIf {
                it > 0
            }?.let {
                maxWidth = it
            }
            getIntExtra("max_height", 0).takeIf {
                it > 0
            }?.let {
                maxHeight = it
            }
            getLongExtra("max_file_size", 0).takeIf {
                it > 0L
            }?.let {
                maxFileSize = it
            }
            // Without this extra, rotation stays disabled.
            enableRotate = getBooleanExtra("enable_rotate", false)
            // Without the extra, scaling keeps the field default of true.
            enableScale = getBooleanExtra("enable_scale", enableScale)
        }
        getLogger().i(
            tag,
            "getArguments :: maxWidth = $maxWidth, maxHeight = $maxHeight, maxFileSize = $maxFileSize, enableRotate = $enableRotate, enableScale = $enableScale"
        )
    }

    private fun setupView() {
        getLogger().i(tag, "initializeView :: input = $inputUri, output = $outputUri")
        binding.imageView.cropImageView.apply {
            setImageUri(Uri.parse(inputUri), Uri.parse(outputUri), 0, 0)
            // set target aspect ratio : width / height
            // ex. : if you need crop image size set with 800x600, then the ratio value should be 4/3
            if (aspect > 0) {
                setTargetAspectRatio(aspect)
            } else {
                setTargetAspectRatio(0f)
            }
            setRotateEnabled(enableRotate)
            setScaleEnabled(enableScale)
            // Caps zoom at ten times the image's initial scale in the view.
            setMaxScaleMultiplier(10f)
            if (maxWidth > 0) {
                setMaxResultImageSizeX(maxWidth)
            }
            if (maxHeight > 0) {
                setMaxResultImageSizeY(maxHeight)
            }
            if (maxFileSize > 0) {
                setMaxBitmapSize(maxFileSize.toInt())
            }
        }
        // The crop grid is hidden; only the crop frame is drawn.
        binding.imageView.overlayView.setShowCropGrid(false)
        binding.btnBack.setOnClickListener {
            // No result is set here, so the caller gets the current result, which is
            // RESULT_CANCELED unless a result was set earlier.
            finish()
        }
        binding.btnCancel.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        binding.btnConfirm.setOnClickListener {
            // Each tap calls cropImage again, which shows the loading view and starts another
            // save.
            cropImage()
        }

    }

    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // 设置布局的内边距
        view.setPadding(
            systemBarInsets.left,
            systemBarInsets.top,
            systemBarInsets.right,
            systemBarInsets.bottom
        );
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

}
