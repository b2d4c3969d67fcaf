/*
 * Lets the user pick and crop a profile image, shows it as a circle, and hands its file path to a
 * callback. Tapping the header image opens the media selector. Results come back through
 * onActivityResult under request code 999 (a list extra) or 100 (a single path extra). An accepted
 * path is stored in mHeaderFilePath, enables the next button and hides the placeholder. The next
 * button then passes that stored path to mOnHeaderPicked.
 */
package com.jalralio.feature.register.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core2.ViewClickUtils
import com.obrovan.base.analysis.event.AlsScreen
import app.image.ImageLoader
import app.crop.PickerOptions
import resources.FrameBinding
import app.selector.MediaSelector
import text.TextUtil as StringUtil
import feature.viewbinding.ImageActionBinding
import java.io.File

class UploadHeaderFragmentA : BaseInfoFragment(), AlsScreen {

    private var mBinding: ImageActionBinding? = null

    /**
     * Set by the host; it receives the chosen image's file path when next is clicked.
     */
    var mOnHeaderPicked: ((String) -> Unit)? = null
    /**
     * Stays null until a result with an existing file arrives, and the next button ignores clicks
     * until then.
     */
    private var mHeaderFilePath: String? = null

    /**
     * Asks for a square crop (aspect 1f) no larger than 800 by 800.
     */
    private fun pickImage() {
        MediaSelector.selectFromFragment(
            this,
            PickerOptions.cropPicker {
                type = 0
                multiple = true
                cropConfig = PickerOptions.CropConfig(
                    maxWidth = 800,
                    maxHeight = 800,
                    aspect = 1f
                )
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only the first path in the returned list is used. runCatching swallows any exception
        // thrown while reading or loading it.
        if (requestCode == 999) {
            runCatching {
                val imagePath = intent?.getStringArrayListExtra("request_pick_result")?.getOrNull(0)
                // Both checks must pass. An empty path, or a file that no longer exists, leaves
                // the previous state unchanged.
                if (!StringUtil.isEmpty(imagePath) && File(imagePath!!).exists()) {
                    mHeaderFilePath = imagePath
                    mBinding?.ivHeader?.run {
                        ImageLoader.loadUrlOptions(
                            this,
                            imagePath,
                            circle = true
                        )
                    }
                    mBinding?.btnNext?.isEnabled = true
                    mBinding?.ivPlaceholder?.visibility = View.GONE
                }
            }
        }

        // Same handling as above for a single path extra, but without runCatching, so exceptions
        // here propagate.
        if (requestCode == 100) {
            val imagePath = intent?.getStringExtra("result_path")
            if (!StringUtil.isEmpty(imagePath) && File(imagePath!!).exists()) {
                mHeaderFilePath = imagePath
                mBinding?.ivHeader?.run {
                    ImageLoader.loadUrlOptions(
                        this,
                        imagePath,
                        circle = true
                    )
                }
                mBinding?.btnNext?.isEnabled = true
                mBinding?.ivPlaceholder?.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = ImageActionBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The gender artwork follows the inherited selectMale choice.
        mBinding?.ivGender?.setImageResource(if (selectMale()) FrameBinding.maleHeader else FrameBinding.femaleHeader)
        mBinding?.ivHeader?.run {
            ViewClickUtils.setSafeClickListener(this) {
                // Skips opening the picker when the fragment has no context.
                context?.let { pickImage() }
            }
        }
        mBinding?.btnNext?.run {
            ViewClickUtils.setSafeClickListener(this) {
                // A null or empty path means no pick has been accepted yet, so the click does
                // nothing.
                mHeaderFilePath?.takeIf { it.isNotEmpty() }?.run {
                    mOnHeaderPicked?.invoke(this)
                }
            }
        }
    }

    override val screenName: String get() = "上传头像页"

}
