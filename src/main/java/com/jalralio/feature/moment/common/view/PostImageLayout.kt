/*
 * Rounded image grid that inflates its frame once. Each bindImages call applies a ConstraintSet
 * chosen by image count and binds URLs to the frame's ImageView children in child order. Taps on
 * bound images report the image's index to the listener set through setOnItemClickListener.
 */
package com.jalralio.feature.moment.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout
import com.obrovan.core.uikit.view.stateview.StateLinearLayout
import databinding.PostImageFrameBinding as FrameBinding
import image.loadImage
import moment.ImagePlaceholder
import app.res.primary.LayoutIds
import app.util2.dpToPx

class PostImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var itemClickListener: OnItemClickListener? = null

    private lateinit var binding: FrameBinding

    init {
        binding = FrameBinding.inflate(LayoutInflater.from(context), this, true)

    }

    fun interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun bindImages(images: List<String>?, showCount: Boolean = false) {
        // Null leaves the previous images and layout untouched.
        if (images == null) return

        val set = ConstraintSet()
        // showCount forces the single-image layout and writes the total into the count label.
        if (showCount) {
            set.clone(context, LayoutIds.postImageSingle)
            binding.tvImageCount.text = images.size.toString()
        } else when (images.size) {
            1 -> {
                set.clone(context, LayoutIds.postImageSingle)
            }
            2 -> {
                set.clone(context, LayoutIds.postImageDouble)
            }
            3 -> {
                set.clone(context, LayoutIds.postImageTriple)
            }
            4 -> {
                set.clone(context, LayoutIds.postImageGrid)

            }
            else -> {
                set.clone(context, LayoutIds.postImageGrid)
            }
        }

        set.applyTo(binding.root)

        (binding.getRoot() as? StateConstraintLayout)?.setRadius(12.dpToPx().toFloat())
        val imageViews = mutableListOf<ImageView>()

        // Only direct children are scanned, and ImageViews are collected in child order, so that
        // order decides which URL each view gets.
        for (i in 0 until binding.getRoot().childCount) {
            (binding.getRoot().getChildAt(i) as? ImageView)?.let { iv ->
                imageViews.add(iv)
            }

            (binding.getRoot().getChildAt(i) as? StateLinearLayout)?.apply {

                binding.tvImageCount.text = images.size.toString()
                // The badge container appears only for more than four images, e.g. 6 images show
                // it with the text 6.
                if (images.size > 4) visibility = View.VISIBLE
                else visibility = View.GONE

            }

        }

        // URLs beyond the number of ImageViews are not shown. Views beyond the number of URLs are
        // disabled and lose their click listener, so rebinding fewer images clears old clicks.
        imageViews.forEachIndexed { i, view ->
            if (i < images.size) {
                view.loadImage(images[i], ImagePlaceholder.defaultImage)
                view.isEnabled = true
                // The listener is read at tap time, so it may be set after binding.
                view.setOnClickListener { view ->
                    itemClickListener?.onItemClick(
                        view,
                        i
                    )
                }
            } else {
                view.setOnClickListener(null)
                view.isEnabled = false
            }
        }


    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }
}
