/*
 * Shows an avatar slot that passes taps to a callback supplied by the caller. Once a file is
 * loaded, it shows that image in place of the placeholder.
 */
package com.jalralio.feature.foundation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.core2.setSafeClickListener
import app.image.ImageLoader
import com.obrovan.base.media.imageloader.ImageScaleType
import avatarbinding.VpStateImpl
import java.io.File

class UploadAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: VpStateImpl
    /**
     * Read when the click happens, so a value assigned after construction still takes effect. By
     * default it does nothing.
     */
    var onClickUploadAvatar: () -> Unit = {}

    init {
        // Initialize ViewBinding for the layout
        binding = VpStateImpl.inflate(LayoutInflater.from(context), this, true)
        binding.avatarContainer.let {
            it.setSafeClickListener { onClickUploadAvatar() }
        }
    }

    fun loadAvatar(avatarFile: File) {
        binding.let {
            ImageLoader.loadFileOptions(it.avatarImage, avatarFile, scaleType = ImageScaleType.CENTER_CROP)
            // Clearing the background and hiding the tip leaves only the loaded image visible, and
            // nothing here brings them back.
            it.avatarContainer.setBackgroundResource(0)
            it.uploadTip.visibility = View.GONE
        }
    }
}
