/*
 * Shows a full-screen preview of media passed to the screen: a single cover image, a swipeable
 * list of images with a row of position marks, and a video. Router.inject fills the public fields
 * first, readIntentExtras then overrides some of them from the intent, and setupViews builds each
 * part from those fields. addImageView appends a page to viewList, which the pager adapter also
 * holds, and one mark to layoutMark, so page i and mark i share an index. currentPosition records
 * which mark is highlighted, and the page listener uses it to clear that mark.
 */
package com.obrovan.core.uikit.component

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import app.image.ImageLoader
import app.router.Router
import app.statusbar.applyWindowStyle
import pager.ImagePagerAdapter
import com.bm.library.PhotoView
import com.obrovan.base.media.imageloader.ImageScaleType
import com.obrovan.core.uikit.view.UiKitVideoView
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import databinding.MediaPreviewBinding
import uikit.DrawableRes
import uikit.Ids
import uikit.Layouts
import uikit.getLogger

class UiKitMediaPreviewActivity : AppCompatActivity() {
    private val tag = UiKitMediaPreviewActivity::class.java.simpleName

    private var _binding: MediaPreviewBinding? = null
    /**
     * Throws a NullPointerException if read before onCreate inflates the layout.
     */
    val binding get() = _binding!!
    var imgUrl: String? = null
    var images: String? = null
    var imgUriList: List<Uri?>? = null
    private var adapter: ImagePagerAdapter? = null
    var imgList: List<String> = ArrayList()
    /**
     * The adapter is built around this same list, so adding to it only shows a new page after
     * notifyDataSetChanged.
     */
    private var viewList = ArrayList<View>()
    private var currentPosition = 0
    /**
     * Starting page index. updateBottomMark applies it to the pager and its matching mark.
     */
    var position = 0
    var videoPath: String? = null
    var videoImageBgUrl: String? = null
    /**
     * A value of 1 makes setupVideo inset the video view by fixed margins.
     */
    var from = 0
    var enableSecure = false

    /**
     * url wins over uri when both are non-empty. Each call adds exactly one pager page and one
     * mark, which keeps their indexes aligned.
     */
    fun addImageView(url: String?, uri: String?) {
        val imagePagerView = View.inflate(this, Layouts.item_preview_photo, null)
        val imageView: View = imagePagerView.findViewById(Ids.img_photo)
        val photoView = imageView as PhotoView
        photoView.enable()
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadGifUrl(photoView, url, scaleType = ImageScaleType.FIT_CENTER)
        } else if (!TextUtils.isEmpty(uri)) {
            ImageLoader.loadGifUrl(photoView, uri, scaleType = ImageScaleType.FIT_CENTER)
        }
        viewList.add(imagePagerView)
        adapter!!.notifyDataSetChanged()
        photoView.setOnClickListener { finish() }

        val imageHintView = View.inflate(this, Layouts.item_preview_mark, null)
        binding.layoutMark.addView(imageHintView)
    }

    fun readIntentExtras() {
        // Runs after Router.inject, so an extra that is present here replaces the injected value.
        intent.getStringExtra("imgurl")?.let { imgUrl = it }
        intent.getStringExtra("images")?.let { images = it }
        intent.getStringArrayListExtra("imgList")?.toMutableList()?.let { imgList = it }
        intent.getStringExtra("video_path")?.let { videoPath = it }

        var pos = intent.getIntExtra("position", 0)
        // Only a positive extra overrides. A value of 0 or a missing key keeps the injected
        // position, because getIntExtra returns 0 in both cases.
        if (pos > 0) {
            position = pos
        }
        enableSecure = intent.getBooleanExtra("enable_secure", false)
    }

    fun setupCoverImage() {
        // A non-empty imgUrl replaces images, so imgUrl takes precedence for the cover.
        if (!TextUtils.isEmpty(imgUrl)) {
            images = imgUrl
        }
        if (!TextUtils.isEmpty(images)) {
            binding.coverImage.visibility = View.VISIBLE
            ImageLoader.loadGifUrl(binding.coverImage, images, DrawableRes.image_placeholder)
            binding.coverImage.setOnClickListener { finish() }
        }
    }

    fun initImageList() {
        if (!imgUriList.isNullOrEmpty()) {
            getLogger().v(tag, "initImageList :: setImageUriList = $imgUriList")
            binding.imageLayout.visibility = View.VISIBLE
            for (i in 0 until imgUriList!!.size) {
                val uri = imgUriList!![i]
                // The url is empty, so addImageView loads the uri path.
                addImageView("", uri?.path)
            }
            updateBottomMark()
        }
        // If both lists are set, all pages are appended, URI pages first. updateBottomMark then
        // runs again with the combined count.
        if (imgList.isNotEmpty()) {
            getLogger().v(tag, "initImageList :: setImgList = $imgList")
            binding.imageLayout.visibility = View.VISIBLE
            for (i in 0 until imgList.size) {
                addImageView(imgList[i], null)
            }
            updateBottomMark()
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // For example, swiping from page 0 to page 2 highlights mark 2, clears mark 0, and
            // stores 2.
            override fun onPageSelected(position: Int) {
                binding.layoutMark.getChildAt(position).findViewById<TextView>(Ids.text_mark)
                    .setBackgroundResource(DrawableRes.mark_selected)
                binding.layoutMark.getChildAt(currentPosition).findViewById<TextView>(Ids.text_mark)
                    .setBackgroundResource(DrawableRes.mark_unselected)
                currentPosition = position
            }
        })
    }

    fun setupVideo() {
        if (!TextUtils.isEmpty(videoPath)) {
            binding.videoView.visibility = View.VISIBLE
            if (from == 1) {
                applyVideoMargins()
            }
            binding.videoView.setVideo(
                videoPath!!,
                videoImageBgUrl,
                UiKitVideoView.Mode.AUTO_PLAY
            )
        }
    }

    fun updateBottomMark() {
        // No images means there are no marks, so the pager and the mark row stay untouched.
        if (binding.layoutMark.childCount <= 0) {
            return
        }
        binding.viewPager.setCurrentItem(position)
        currentPosition = position
        // If position is past the last mark, the method returns before highlighting and before
        // updating the row's visibility.
        if (binding.layoutMark.getChildAt(position) == null) {
            return
        }
        val childView = binding.layoutMark.getChildAt(position).findViewById<TextView>(Ids.text_mark)
        childView.setBackgroundResource(DrawableRes.mark_selected)
        adapter!!.notifyDataSetChanged()
        // With a single image the mark row is hidden. With two or more it is shown.
        binding.layoutMark.visibility = if (binding.layoutMark.childCount > 1) View.VISIBLE else View.GONE
        getLogger().e(
            tag, "setBottomMark: " + binding.layoutMark.childCount.toString() + "  viewpager " + binding.viewPager.childCount
        )
    }

    fun applyVideoMargins() {
        // The view fills its parent, minus 80 pixels on each side (setMargins takes pixels).
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        )
        layoutParams.setMargins(80, 80, 80, 80)
        binding.videoView.layoutParams = layoutParams
        binding.videoView.requestLayout()
    }

    private fun setupViews() {
        adapter = ImagePagerAdapter(viewList)
        binding.viewPager.adapter = adapter

        if (videoPath.isNullOrBlank()
            && images.isNullOrBlank()
            && imgUriList.isNullOrEmpty()) {
            // No media was passed in
        }
        binding.backBtn.setOnClickListener { finish() }
        // These run independently, so the cover, the image pager and the video can all appear
        // together.
        setupCoverImage()
        initImageList()
        setupVideo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the string replacement is in place before any views are
        // created. It is paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        applyWindowStyle(navigationBarColor = 0)
        super.onCreate(savedInstanceState)
        Router.inject(this)
        _binding = MediaPreviewBinding.inflate(layoutInflater)
        readIntentExtras()
        // Handle insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val innerPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.backBtn.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = innerPadding.top
            }
            binding.videoView.setProgressBottomMargin(innerPadding.bottom)
            insets
        }
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        if (enableSecure) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        setContentView(binding.root)
        // Must follow binding inflation and setContentView, since it reads and fills the bound
        // views.
        setupViews()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
}
