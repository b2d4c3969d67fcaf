/*
 * Shows a swipeable pager of post images with a "current/total" text indicator. setImages loads
 * the list into the private pager adapter, reattaches that adapter so the pager builds its pages
 * from the new data, jumps to the start page, and replaces any earlier page listener with one that
 * keeps the indicator in sync. Each page is inflated on demand and loads its image by URL, from a
 * resource id or from a fallback drawable, applying the zoom setting current at that moment. The
 * remaining setters change the background, the indicator visibility and the zoom flag.
 */
package com.jalralio.feature.moment.display.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding3.ViewPagerBinding
import app.image.ImageLoader
import app.res.primary.LayoutIds
import moment.MomentDrawables
import res.MomentFragmentIds
import com.obrovan.core.uikit.view.photoview.PhotoView
import com.jalralio.feature.moment.common.bean.MomentImage
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ImageIndicatorView(context: Context, attr: AttributeSet) :
    ConstraintLayout(context, attr) {

    private var binding: ViewPagerBinding? = null
    private var pagerAdapter = ImagePagerAdapter()
    /**
     * Only used for the first current item in initView; setImages takes its own start index.
     */
    private var startIndex = 0
    /**
     * Read when a page is instantiated, so a change affects only pages created afterwards.
     */
    private var enableScale = true
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    init {
        initView()
    }

    private fun initView() {
        binding =
            ViewPagerBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.viewPager?.adapter = pagerAdapter
        binding?.viewPager?.currentItem = startIndex
    }

    // 设置图片
    fun setImages(list: List<MomentImage>, startIndex: Int) {
        pagerAdapter.images.clear()
        pagerAdapter.images.addAll(list)
        // Clearing the resource ids makes getCount follow the image list alone.
        pagerAdapter.resourceIds.clear()
        pagerAdapter.setImgClickListener(null)
        binding?.viewPager?.adapter = pagerAdapter
        binding?.viewPager?.currentItem = startIndex
        // The indicator is 1-based: startIndex 0 of three images shows "1/3".
        updateIndicator(startIndex + 1, list.size)
        // Drops the listener from the previous call so repeated setImages calls do not stack
        // listeners that each capture an older list size.
        pageChangeListener?.let { binding?.viewPager?.removeOnPageChangeListener(it) }
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                updateIndicator(position + 1, list.size)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        }
        pageChangeListener = listener
        binding?.viewPager?.addOnPageChangeListener(listener)
        pagerAdapter.notifyDataSetChanged()
    }


    // 更新指示器
    private fun updateIndicator(currentPage: Int, totalPages: Int) {
        binding?.textView?.text = "$currentPage/$totalPages"
    }

    fun getImgClickListener(): ImageClickListener? {
        return null
    }

    fun setDefaultBackgroundColor(color: Int) {
        binding?.rootLayout?.setBackgroundColor(color)
        binding?.stateTextView?.visibility = View.GONE
    }

    // 设置是否能缩放
    fun setEnableScale(enableScale: Boolean) {
        this.enableScale = enableScale
    }

    fun setImageClickListener(listener: ImageClickListener?) {
        pagerAdapter.setImgClickListener(null)
    }

    fun setImgClickListener(listener: ImageClickListener?) {
    }

    // 设置是否显示指示器
    fun setIndicatorVisible(isVisible: Boolean) {
        binding?.textView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // 图片点击监听接口
    interface ImageClickListener

    private inner class ImagePagerAdapter : PagerAdapter() {
        val images = ArrayList<MomentImage>()
        val resourceIds = ArrayList<Int>()

        fun setImgClickListener(imgClickListener: ImageClickListener?) {

        }


        override fun getCount(): Int {
            // Images take precedence; resource ids are counted only when no images are set.
            return if (images.isNotEmpty()) images.size else resourceIds.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough here and destroyItem can cast the key back to a View.
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView =
                View.inflate(container.context, LayoutIds.imagePreviewItem, null)
            // The page must be attached to the container here, since PagerAdapter leaves adding
            // the view to the adapter.
            container.addView(imageView)
            val photoView =
                imageView.findViewById<PhotoView>(MomentFragmentIds.photoView)
            if (photoView != null) {
                photoView.visibility = View.VISIBLE
            }

            // The source follows the same precedence as getCount: image URL with a placeholder,
            // then resource id, then the error drawable.
            if (images.size > 0) {
                val image = images[position]
                ImageLoader.loadGifUrl(photoView, image.url, MomentDrawables.placeholderImage)
            } else if (resourceIds.size > 0) {
                photoView.setImageResource(resourceIds[position])
            } else {
                photoView.setImageResource(MomentDrawables.errorImage)
            }
            if (photoView != null) {
                if (enableScale) {
                    photoView.enableZoom()
                } else {
                    photoView.disableZoom()
                }
                photoView.setIsEnableDoubleClick(false)
                photoView.setIsEnableRotate(false)
                photoView.setOnClickListener { v ->
                    if (images.size > 0) {
                        val url: String? = images[position].url
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                photoView.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                    }
                    // Returning false leaves the event unconsumed, so the PhotoView's own touch
                    // handling and click still run.
                    false
                }
            }
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
