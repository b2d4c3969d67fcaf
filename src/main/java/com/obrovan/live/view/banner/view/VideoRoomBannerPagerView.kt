/*
 * Shows a list of LiveBannerBean items as a ViewPager2 carousel with a row of dot indicators and
 * optional timed auto-advance. setBannerData or the public loadBanners overload stores the display
 * settings. The private loadBanners then refills bannerList, creates the adapter once or notifies
 * it, rebuilds the dots and starts scrolling. Fragment pages need bindFragmentManager first.
 * Auto-advance is an AutoScrollTask posted on this view; each run moves one page and reposts
 * itself through startAutoScroll, and visibility changes stop or restart it.
 */
package com.obrovan.live.view.banner.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.banner.BannerPagerAdapter
import app.banner.DescribedBannerAdapter
import app.binding3.BannerPagerBinding
import app.callback.Callback
import app.log4.LogFacade
import app.res2.AttributeIds
import app.rotate.AutoPageScroller
import app.util2.dpToPx
import app.util2.isContextAlive
import live.banner.LiveBannerBean
import java.lang.ref.WeakReference

class VideoRoomBannerPagerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var autoPlay = false
    private var showPoints = false
    /**
     * Dot index last marked as selected; it survives reloads, so initSeatView highlights the same
     * index after new data.
     */
    private var currentIndex = 0
    private var fragmentMode = false
    private var useGoneVisibility = true
    private var indicatorNormalColor = "#42FFFFFF"
    private var indicatorSelectColor = "#FFFFFFFF"
    private var intervalMillis = 3000L
    private var sensorsValue = "三方轮播banner"
    private var sourceType = 1

    private var binding: BannerPagerBinding? = null

    private var pageScroller: AutoPageScroller? = null

    private var fragmentAdapter: BannerPagerAdapter? = null
    private var pagerAdapter: DescribedBannerAdapter? = null
    private var fragmentManager: FragmentManager? = null
    private var lifecycle: Lifecycle? = null

    /**
     * One task instance for the view's lifetime, so removeCallbacks in stopAutoScroll cancels
     * whatever post is pending.
     */
    private val autoScrollTask = AutoScrollTask(this)

    /**
     * The list object handed to the adapter on creation; later loads refill it in place rather
     * than replacing it.
     */
    private val bannerList = arrayListOf<LiveBannerBean>()

    private var itemClickListener: ItemClickListener? = null

    private var TAG = VideoRoomBannerPagerView::class.java.simpleName


    init {
        binding = BannerPagerBinding.inflate(LayoutInflater.from(context), this, true)
        readAttributes(context, attrs)
    }


    private fun loadBanners(data: List<LiveBannerBean>, pointSize: Int) {
        LogFacade.debug(TAG, "init :: list = $data")
        // A positive measured width is copied to the pager; before the first layout width is 0 and
        // the pager keeps its own.
        if(width > 0) binding?.pager?.layoutParams?.width = width
        binding?.pager?.let { pager ->
            pageScroller = AutoPageScroller(pager, 250)
        }
        // Cleared and refilled in place so an existing adapter sees the new items when
        // initPagerAdapter notifies it.
        bannerList.clear()
        bannerList.addAll(data)
        initPagerAdapter()
        // Dots are built only for auto-play with points shown and more than one banner. Otherwise the indicator is
        // hidden with GONE or INVISIBLE, depending on useGoneVisibility.
        if (autoPlay && showPoints && data.size > 1) {
            initSeatView(pointSize)
        } else {
            binding?.indicatorLayout?.visibility = if (useGoneVisibility) View.GONE else View.INVISIBLE
        }
        // Scrolling is gated by autoPlay, visibility, adapter and page count.
        startAutoScroll()
    }


    /** Loads [data] with the play settings a list's banner row passes (the moments feed's operation slots). */
    fun loadBanners(autoPlay: Boolean, data: List<LiveBannerBean>, pointSize: Int, sensorsValue: String, sourceType: Int, showPoints: Boolean, intervalMillis: Long) {
        // Unlike setBannerData, this keeps fragmentMode, the indicator colors and
        // useGoneVisibility from earlier calls or defaults, and does not change visibility for an
        // empty list.
        this.autoPlay = autoPlay
        this.sensorsValue = sensorsValue
        this.sourceType = sourceType
        this.showPoints = showPoints
        this.intervalMillis = intervalMillis
        loadBanners(data, pointSize)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, AttributeIds.bannerPagerAttrs, 0, 0).apply {
            // Read at index AttributeIds.pendingCount; when absent, autoPlay keeps its default
            // false.
            autoPlay = getBoolean(AttributeIds.pendingCount, autoPlay)
            // Unset in a layout means shown, as setBannerData callers have always had their dots.
            showPoints = getBoolean(AttributeIds.initialIndex, true)
            recycle()
        }
        binding?.pager?.apply {
            // Keeps three pages on each side of the current one created, so nearby pages are ready
            // before a swipe.
            offscreenPageLimit = 3
        }
    }


    private fun initPagerAdapter() {
        // An adapter is created only when the one for the current mode is missing; otherwise the
        // existing one is notified, which also keeps the page-change callback from being
        // registered twice.
        if (if (fragmentMode) fragmentAdapter == null else pagerAdapter == null) {
            // Fragment pages need a manager and lifecycle from bindFragmentManager; without them
            // no adapter is set, and startAutoScroll then returns early.
            if (fragmentMode && (fragmentManager == null || lifecycle == null)) {
                LogFacade.error(TAG, "initPagerAdapter :: invalid args")
                return
            }

            if (fragmentMode) {
                LogFacade.verbose(TAG, "initPagerAdapter :: init BannerFragmentTypeAdapter")
                fragmentAdapter = BannerPagerAdapter(
                    fragmentManager!!, lifecycle!!, bannerList, sensorsValue
                ).apply {
                    clickListener = (object : Callback<LiveBannerBean> {
                        override fun onResult(data: LiveBannerBean, position: Int) {
                            itemClickListener?.onItemClick(data, position)
                        }
                    })
                }
            } else {
                LogFacade.verbose(TAG, "initPagerAdapter :: init BannerPagerAdapter")
                pagerAdapter = DescribedBannerAdapter(sensorsValue)
                pagerAdapter?.apply {
                    setData(bannerList, 1)
                    clickListener = (object : Callback<LiveBannerBean> {
                        override fun onResult(data: LiveBannerBean, position: Int) {
                            itemClickListener?.onItemClick(data, position)
                        }
                    })
                }
            }

            binding?.pager?.adapter = if (fragmentMode) fragmentAdapter else pagerAdapter
            binding?.pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // Maps the pager position onto a dot: with 3 banners, position 7 gives dot 1.
                    val index = position % bannerList.size
                    // Bounds are checked against childCount because dots exist only after
                    // initSeatView ran; with no dots nothing is recolored, but currentIndex still
                    // moves.
                    if (index >= 0 && index < (binding?.indicatorLayout?.childCount ?: 0)) {
                        (binding?.indicatorLayout?.getChildAt(index) as ImageView).setImageDrawable(
                            drawableOf(indicatorSelectColor)
                        )
                    }

                    // Resets the previously selected dot, skipped when the same page is reselected
                    // so it isn't turned back to the normal color.
                    if (currentIndex != index && currentIndex >= 0 && currentIndex < (binding?.indicatorLayout?.childCount ?: 0)) {
                        (binding?.indicatorLayout?.getChildAt(currentIndex) as ImageView).setImageDrawable(
                            drawableOf(indicatorNormalColor)
                        )
                    }
                    currentIndex = index
                }
            })
        } else {
            LogFacade.verbose(TAG, "initPagerAdapter :: notify adapter")
            if (fragmentMode) {
                fragmentAdapter?.notifyDataSetChanged()
            } else {
                pagerAdapter?.notifyDataSetChanged()
            }
        }
    }


    /**
     * Builds one dot per banner; pointSize goes straight into LayoutParams, so it is in pixels,
     * with 2dp margins on both sides.
     */
    private fun initSeatView(pointSize: Int) {
        LogFacade.verbose(TAG, "initSeatView :: pointSize = $pointSize")
        binding?.indicatorLayout?.visibility = View.VISIBLE
        binding?.indicatorLayout?.removeAllViews()
        bannerList.indices.forEach { seat ->
            val pointView = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(pointSize, pointSize).apply {
                setMargins(2.dpToPx(), 0, 2.dpToPx(), 0)
            }
            pointView.layoutParams = layoutParams

            pointView.setImageDrawable(
                drawableOf(
                    if (currentIndex == seat) indicatorSelectColor else indicatorNormalColor
                )
            )
            binding?.indicatorLayout?.addView(pointView)
        }
    }


    /**
     * Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
     * anything else, so indicator colors must follow that form.
     */
    private fun drawableOf(hexColor: String): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor(hexColor))
        }
    }


    fun startAutoScroll() {
        // Returns without posting when there is no binding or no adapter for the current mode,
        // when autoPlay is off, when this view isn't VISIBLE, or with one banner or fewer.
        if (binding == null || (if (fragmentMode) fragmentAdapter == null else pagerAdapter == null)) return
        if (!autoPlay || visibility != View.VISIBLE || bannerList.size <= 1) return

        // Clearing any pending post first keeps at most one task queued, so repeated calls don't
        // speed up the rotation.
        stopAutoScroll()
        // Loop mode follows fragmentMode: only fragment pages wrap around inside the task.
        autoScrollTask.configure(fragmentMode, bannerList.size)
        postDelayed(autoScrollTask, intervalMillis)
    }


    /**
     * 移除banner自动轮播的runnable
     */
    fun stopAutoScroll() {
        removeCallbacks(autoScrollTask)
    }

    /**
     * Called for this view and for ancestors whose visibility changes; startAutoScroll rechecks
     * this view's own visibility before posting.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            startAutoScroll()
        } else {
            stopAutoScroll()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (bannerList.isEmpty()) return
        // Scrolling resumes only when both the window and this view are visible; with no banners
        // nothing was scheduled, so this is skipped.
        if (visibility == View.VISIBLE && getVisibility() == View.VISIBLE) {
            startAutoScroll()
        } else {
            stopAutoScroll()
        }
    }

    /**
     * Holds the view weakly, so a queued task doesn't keep the view reachable by itself.
     */
    private class AutoScrollTask(view: VideoRoomBannerPagerView) : Runnable {
        private val viewRef = WeakReference(view)
        private var loopEnabled = false
        private var pageCount = 0

        fun configure(loopEnabled: Boolean, pageCount: Int) {
            this.loopEnabled = loopEnabled
            this.pageCount = pageCount
        }

        override fun run() {
            viewRef.get()?.let {
                // A dead context or missing binding ends the loop without reposting.
                if (!it.context.isContextAlive() || it.binding == null) {
                    it.stopAutoScroll()
                    return
                }

                // In loop mode with pageCount 4, currentItem 3 jumps to 0 without animation, while
                // currentItem 1 animates to 2.
                if (loopEnabled) {
                    // On the last page jump back to the first one without animation
                    if (it.binding!!.pager.currentItem + 1 == pageCount) {
                        it.binding?.pager?.setCurrentItem(0, false)
                    } else {
                        it.pageScroller?.scrollToPage(
                            (it.binding!!.pager.currentItem + 1) % pageCount
                        )
                    }
                } else {
                    // Outside loop mode the next index is passed without wrapping; onPageSelected
                    // maps any position onto the dots with modulo.
                    it.pageScroller?.scrollToPage(it.binding!!.pager.currentItem + 1)
                }

                // Reposting through startAutoScroll rechecks autoPlay, visibility and page count
                // before each step.
                it.startAutoScroll()
            }
        }
    }


    /**
     * Call before setBannerData with fragmentMode true; both values are read only when the
     * fragment adapter is first created.
     */
    fun bindFragmentManager(manager: FragmentManager?, lifecycle: Lifecycle?) {
        this.fragmentManager = manager
        this.lifecycle = lifecycle
    }

    /**
     * 加载banner页以及指定显示源
     * @param fragmentMode true：用fragment页面展示；false：用View展示
     * @param useGoneVisibility true：设置指示器隐藏时候用gone; false：设置用invisible
     * @param indicatorNormalColor 指示器未选中色值，带透明度
     * @param indicatorSelectColor 指示器选中色值，带透明度
     * @param intervalMillis 轮播时间间隔
     */
    fun setBannerData(
        fragmentMode: Boolean = false,
        bannerList: List<LiveBannerBean>,
        pointSize: Int,
        sensorsValue: String,
        sourceType: Int,
        autoPlay: Boolean = false,
        intervalMillis: Long = 3000,
        useGoneVisibility: Boolean = true,
        indicatorNormalColor: String = "#42FFFFFF",
        indicatorSelectColor: String = "#FFFFFFFF"
    ) {
        this.fragmentMode = fragmentMode
        this.sensorsValue = sensorsValue
        this.sourceType = sourceType
        this.autoPlay = autoPlay
        this.useGoneVisibility = useGoneVisibility
        this.intervalMillis = intervalMillis
        this.indicatorNormalColor = indicatorNormalColor
        this.indicatorSelectColor = indicatorSelectColor

        // An empty list hides the whole view and returns before loading, so pages from an earlier
        // call stay in the adapter.
        if (bannerList.isEmpty()) {
            visibility = View.GONE
            return
        }
        // Made VISIBLE before loading so the visibility check in startAutoScroll passes.
        visibility = View.VISIBLE

        loadBanners(bannerList, pointSize)

    }

    /**
     * 设置banner的高度
     */
    fun setBannerHeight(bannerHeight: Float) {
        binding?.pager?.layoutParams?.height = bannerHeight.dpToPx()
        // Setting layoutParams again, even the same object, requests a new layout so the changed
        // height takes effect.
        binding?.pager?.layoutParams = binding?.pager?.layoutParams
    }

    /**
     * 设置banner的宽度
     */
    fun setBannerWidth(bannerWidth: Float) {
        binding?.pager?.layoutParams?.width = bannerWidth.dpToPx()
        binding?.pager?.layoutParams = binding?.pager?.layoutParams
    }

    /**
     * 一个条目的点击回调
     */
    fun setItemClickListener(listener: ItemClickListener?) {
        // Read at click time by both adapters' callbacks, so it can be set or replaced after the
        // banners are loaded.
        this.itemClickListener = listener
    }

    interface ItemClickListener {
        fun onItemClick(info: LiveBannerBean, position: Int)
    }

}
