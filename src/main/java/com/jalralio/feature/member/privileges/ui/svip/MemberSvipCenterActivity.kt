/*
 * Shows an SVIP membership center: a swipeable pager of level cards, the privilege grid of the
 * selected level with page indicators, the member's own SVIP status and a short points-mall
 * product list. Two SvipViewModel flows drive it. The one read through pintsMallState carries
 * SvipInfoState and feeds bindLevelList and bindSvipLevel. The one read through svipInfoState
 * carries PointsMallState and feeds bindPointsMall. Selecting a level card runs
 * pageChangeListener, which rebinds the privileges and background through the shared levels and
 * selectedPosition fields, and the privilege detail dialog reads those fields too. URLs taken from
 * the info state are stored in fields and later used by click handlers to build routes.
 */
package com.jalralio.feature.member.privileges.ui.svip

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import member.privileges.adapter.ProductAdapter
import member.privileges.adapter.SvipCardPagerAdapter
import member.privileges.adapter.SvipPrivilegeGroupAdapter
import app.core2.setSafeClickListener
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.member.privileges.repo.bean.PointsMallBean
import com.jalralio.feature.member.privileges.repo.bean.SvipLevelBean
import com.jalralio.feature.member.privileges.repo.bean.SvipLevelInfoBean
import com.jalralio.feature.member.privileges.repo.bean.SvipPrivilegeInfo
import app.databinding2.MainPageBinding
import app.i18n.I18nResources
import app.image.ImageLoader.customLoadUrlSync
import app.image.loadUrlOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.max
import privileges.state.PointsMallState
import media.DrawableFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import member.privileges.DrawableRes
import member.privileges.MemberPrivilegesFlags
import member.privileges.StringRes
import app.route3.RouteDispatcher
import app.router.Router
import state.SvipInfoState
import app.statusbar.applyWindowStyle
import app.util2.AppUtils
import util.dp
import app.util2.dpToPx
import app.member.svip.SvipViewModel

class MemberSvipCenterActivity : AppCompatActivity() {

    companion object

    /**
     * Set in onCreate; requireBinding throws if it is read before inflation, so every method that
     * touches views must run after that.
     */
    private var binding: MainPageBinding? = null
    private val requireBinding get() = binding!!

    /**
     * Index of the indicator in indicatorLayout that is drawn in the active colour, kept in step
     * with the bannerPager page.
     */
    private var activeSeatIndex = 0

    /**
     * Kept so the previous callback can be unregistered each time bindPrivileges builds a new set
     * of indicators.
     */
    private var bannerPageCallback: ViewPager2.OnPageChangeCallback? = null

    private val tag = MemberSvipCenterActivity::class.java.simpleName

    private val viewModel: SvipViewModel by viewModel()

    /**
     * Copy of the list last passed to bindLevelList; pager positions index into it.
     */
    private val levels: MutableList<SvipLevelInfoBean> = mutableListOf()
    /**
     * Stays -1 until the first bindLevelList call.
     */
    private var selectedPosition: Int = -1

    private val activeSeatColor = "#FFFFD279"
    private val inactiveSeatColor = "#4DFFFFFF"

    /**
     * Filled from a SvipInfoState.Success; until then the click handlers that build routes from
     * them use the initial value.
     */
    private var mallHomepageUrl: String = ""
    private var purchasePageUrl: String = ""
    private var svipRuleUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs ahead of super.onCreate and inflation; onDestroy pairs it with removeContext.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        binding = MainPageBinding.inflate(layoutInflater)
        // Needs the binding already inflated, because it installs the insets listener on
        // requireBinding.root.
        setupWindowInsets()
        setContentView(requireBinding.root)

        // Plain black window background, which setBackgroundView later replaces with the selected
        // level's bitmap once it loads.
        setWindowBackground()

        setupClickListeners()
        // Started last because the collectors write into views and rely on the listeners already
        // being in place.
        observeViewModel()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    private fun transformPage(page: View, position: Float) {
        val minScale = .7f
        // Pages shrink with distance from the centre and never go below 70%, e.g. position 0.2
        // gives 0.8 and position 0.5 gives 0.7.
        val scale = max(minScale, 1 - abs(position))
        page.scaleX = scale
        page.scaleY = scale
    }


    private fun observeViewModel() {
        // 观察SVIP信息数据
        lifecycleScope.launch {
            // With CREATED the collectors keep running while the screen is stopped, and are
            // cancelled only on destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Despite its name, this flow carries SvipInfoState values.
                    viewModel.pintsMallState.collect { state ->
                        when (state) {
                            is SvipInfoState.Success -> {
                                requireBinding.loadingView.hide()
                                requireBinding.pagerPlaceholderView.visibility = View.GONE
                                val data = state.data
                                mallHomepageUrl = data.mall_homepage_url?:""
                                purchasePageUrl = data.purchase_page_url?:""
                                svipRuleUrl = data.svip_rule_url?:""
                                // A null list is bound as empty, which leaves the card pager with
                                // zero pages.
                                bindLevelList(data.level_info_list?: emptyList())
                                bindSvipLevel(data.level, data.member?.avatar_url)
                            }

                            is SvipInfoState.Failure -> {
                                requireBinding.loadingView.hide()
                                requireBinding.pagerPlaceholderView.visibility = View.VISIBLE
                                // Failure hides the loader and shows placeholder type 2 over the
                                // pager.
                                requireBinding.pagerPlaceholderView.setPlaceholderType(2)
                            }
                            is SvipInfoState.Loading -> {
                                requireBinding.loadingView.show()
                                requireBinding.pagerPlaceholderView.visibility = View.GONE
                            }
                        }
                    }
                }
                // 观察积分商城数据
                launch {
                    viewModel.svipInfoState.collect { state ->
                        if (state == null) return@collect
                        when (state) {
                            is PointsMallState.Success -> bindPointsMall(state.data)
                            is PointsMallState.Failure -> {
                                // A failure is only logged; the mall section keeps whatever it
                                // last showed.
                                MemberPrivilegesFlags.memberPrivilegesFlag.e(
                                    tag,
                                    "svip_center -> iniViewModel :: PointsMallState.Error :: error = ${state.message}"
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupClickListeners() {
        requireBinding.giftText.setSafeClickListener {
            Router.navigateWithParams("/feature/products/purchase_gold_dialog", "type" to "svip")
        }

        requireBinding.bottomLayout.setSafeClickListener {
            // The stored mall URL keeps its own query and gets title_type=none added before
            // dispatch.
            val scheme = Uri.parse(mallHomepageUrl).buildUpon()
                .appendQueryParameter("title_type", "none")
                .build()
                .toString()

            RouteDispatcher.dispatchUrl(scheme)
        }

        requireBinding.closeImage.setSafeClickListener {
            finish()
        }

        requireBinding.moreImage.setSafeClickListener {
            val scheme = Uri.parse(svipRuleUrl).buildUpon()
                .appendQueryParameter("title_type", "none")
                .build()
                .toString()

            RouteDispatcher.dispatchUrl(scheme)
        }
    }

    private fun setWindowBackground() {
        window?.apply {
            val drawable = ColorDrawable(Color.parseColor("#000000"))
            setBackgroundDrawable(drawable)
        }
    }

    private fun setupWindowInsets() {

        applyWindowStyle()

        // The root is padded by the system-bar insets, and the insets are returned unconsumed so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(requireBinding.root) { v, insets ->
            applyWindowInsets(v, insets)
        }
    }

    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
        return insets
    }


    fun bindPointsMall(bean: PointsMallBean?) {
        // Trims the bean's own list to its first four products, e.g. seven items become four, so
        // the caller's object is changed too.
        bean?.prop_list = bean?.prop_list?.take(4)
        // A null bean or an empty list shows placeholder type 0, and the points text keeps its
        // previous value.
        if (bean == null || bean.prop_list.isNullOrEmpty()){
            requireBinding.recyclerList.visibility = View.GONE
            requireBinding.emptyPlaceholderView.visibility = View.VISIBLE
            requireBinding.emptyPlaceholderView.setPlaceholderType(0)
        }else{
            requireBinding.timeText.text = bean.points.toString()
            requireBinding.recyclerList.visibility = View.VISIBLE
            requireBinding.emptyPlaceholderView.visibility = View.GONE

            // Each bind installs a new adapter; a product tap appends prop_id, resource_id and
            // category to the stored purchase URL and dispatches it.
            requireBinding.recyclerList.adapter = ProductAdapter(bean.prop_list ?: emptyList()){ productBean->
                val scheme = Uri.parse(purchasePageUrl).buildUpon()
                    .appendQueryParameter("prop_id", productBean.prop_id.toString())
                    .appendQueryParameter("resource_id", productBean.resource_id.toString())
                    .appendQueryParameter("category", productBean.category.toString())
                    .build()
                    .toString()
                RouteDispatcher.dispatchUrl(scheme)
            }
        }
    }

    fun bindSvipLevel(bean: SvipLevelBean?, avatarUrl: String?) {
        // A null bean leaves every view, the avatar included, as it was.
        if (bean == null) return
        requireBinding.backImage.loadUrlOptions(avatarUrl ?: "", circleCrop = true)
        // 是否开通svip会员
        if (bean.isOpenSvip()) {
            requireBinding.titleText.visibility = View.GONE
            requireBinding.noticeText.visibility = View.VISIBLE
            requireBinding.infoLayout.visibility = View.VISIBLE
            // Missing relegation values are formatted as empty strings into the highlighted
            // notice.
            setRelegationValue(bean.relegation_current ?: "", bean.relegation_total ?: "")
            requireBinding.subtitleText.text = bean.expire ?: ""

            requireBinding.giftImage.visibility = View.GONE
            requireBinding.bannerImage.visibility = View.VISIBLE
            requireBinding.micImage.visibility = View.VISIBLE
            requireBinding.micImage.loadUrlOptions(bean.icon ?: "")
        } else {
            // Passed as the format argument of the recharge prompt shown in titleText.
            val unit = bean.recharge_become_svip ?: ""
            requireBinding.titleText.visibility = View.VISIBLE
            setRechargeText(unit)
            requireBinding.noticeText.visibility = View.GONE
            requireBinding.infoLayout.visibility = View.GONE

            requireBinding.giftImage.visibility = View.VISIBLE

            requireBinding.bannerImage.visibility = View.GONE
            requireBinding.micImage.visibility = View.GONE
        }
    }

    fun bindLevelList(list: List<SvipLevelInfoBean>) {
        levels.clear()
        levels.addAll(list)
        val pager = requireBinding.contentPager
        // The adapter receives only the page count, and each call replaces the previous adapter.
        pager.adapter = SvipCardPagerAdapter(supportFragmentManager, lifecycle, list.size)

        // 默认卡片位置
        val defaultPosition = 0

        if (list.isNotEmpty()) {
            // 使卡片的页面超出部分（只能在水平方向滑动）滑动特效失效
            val mRecyclerViewField = pager.getChildAt(0)
            // ViewPager2's first child is its internal RecyclerView, and this is only touched when
            // there is at least one page.
            mRecyclerViewField.overScrollMode = View.OVER_SCROLL_NEVER
        }

        MemberPrivilegesFlags.memberPrivilegesFlag.i(tag, "svip_center -> bindSvipListData :: defaultPosition = $defaultPosition")

        // 预加载：一边2页
        if (list.size > 1) {
            // With zero or one level the pager's default offscreen limit is left unchanged.
            pager.offscreenPageLimit = 2
        }

        // Set before the listener is registered and the pager is moved, so any onPageSelected(0)
        // that follows hits the equality check and does not bind a second time.
        selectedPosition = defaultPosition

        pager.setPageTransformer { page, position ->
            transformPage(page, position)
        }

        val levelInfo: SvipLevelInfoBean? = list.getOrNull(defaultPosition)

        // Position 0 is bound directly here rather than through the page listener.
        bindPrivileges(levelInfo?.privileges?: emptyList())

        // 设置动态背景（默认背景）
        pager.registerOnPageChangeCallback(pageChangeListener)
        setBackgroundView(defaultPosition)

        pager.setCurrentItem(defaultPosition, false)
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            MemberPrivilegesFlags.memberPrivilegesFlag.v(
                tag,
                "svip_center -> mPageChangeListener :::: onPageSelected :: position = $position, mSelectedPosition = $selectedPosition"
            )
            // Re-selecting the current card does nothing.
            if (selectedPosition == position) {
                return
            }

            // An out-of-range position leaves selectedPosition unchanged, and setBackgroundView
            // does nothing for it either.
            if (position in levels.indices) {
                selectedPosition = position
                val cardInfo = levels[position]
                bindPrivileges(cardInfo.privileges?: emptyList())
            }
            setBackgroundView(position)
        }
    }


    // 创建 GradientDrawable
    fun createSeatDrawable(color: String): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = dpToPx(12).toFloat() // 半径
        // Color.parseColor throws IllegalArgumentException on a malformed colour string.
        drawable.setColor(Color.parseColor(color))
        return drawable
    }

    fun setBackgroundView(position: Int) {
        // A position outside levels changes neither the card background nor the window background.
        if (position in levels.indices){
            // 创建drawable
            requireBinding.contentLayout.background = DrawableFactory.createBackground(
                backgroundColors = levels[position].privilege_background ?: "",
                borderColor = levels[position].privilege_stroke ?: "",
                cornerRadiusDp = 20
            )

            // 获取满格背景图片地址
            val fullBackgroundUrl = levels[position].background_url
             //设置图片为window背景图
            lifecycleScope.launch {
                // The bitmap loads off the main thread. The window is only touched after the
                // activity is confirmed alive and this level is still selected, and a null bitmap
                // keeps whatever background was set before.
                val bitmap = withContext(Dispatchers.IO) {
                    // The synchronous load runs on the IO dispatcher, and lifecycleScope cancels
                    // it if the activity is destroyed first.
                    customLoadUrlSync(this@MemberSvipCenterActivity, fullBackgroundUrl)
                }
                if (AppUtils.isActivityAlive(this@MemberSvipCenterActivity) && selectedPosition == position) {
                    bitmap?.let {
                        window?.apply {
                            setBackgroundDrawable(
                                BitmapDrawable(
                                    resources,
                                    it
                                )
                            )
                        }
                    }
                }

            }
        }
    }

    fun bindPrivileges(list: List<SvipPrivilegeInfo>) {
        // Ids are indexes into the whole list, not into a page, e.g. the second item of page 2
        // gets id 7; the detail dialog receives this id.
        list.forEachIndexed { index, info -> info.id = index }
        val listCount = list.size
        // Counts the lit privileges for the title, e.g. 5 of 12 is formatted with (5, 12).
        val highLightCount = list.count { it.privilegeLight() }
        if (requireBinding.indicatorLayout.childCount !=0){
            requireBinding.indicatorLayout.removeAllViews()
        }

        requireBinding.descText.text = I18nResources.getString(this, StringRes.svipPrivilegeTitle) +
            I18nResources.getFormattedString(this, StringRes.svipPrivilegeCount, highLightCount, listCount)

        // 每6个特权分为一页
        val ll = list.chunked(6)
        // 每页对应一个位标
        val size = ll.size
        // The page grouping decides the indicator count, e.g. 14 privileges give pages of 6, 6 and
        // 2, so three indicators; an empty list gives no pages and the loop does not run.
        activeSeatIndex = 0
        for (i in 0..size-1){
            val img = ImageView(this)
            img.apply {
                // Each indicator is 8 by 4 dp with 2 dp of margin on each side.
                layoutParams = LinearLayout.LayoutParams(8.dp, 4.dp)
                    .apply { setMargins(dpToPx(2), 0, dpToPx(2), 0) }
                // Only the indicator at activeSeatIndex is drawn active. That index is reset to
                // the first page on each bind.
                val colorStr = if(activeSeatIndex == i){
                    activeSeatColor
                }else{
                    inactiveSeatColor
                }
                setImageDrawable(createSeatDrawable(colorStr))
            }
            requireBinding.indicatorLayout.addView(img)
        }

        // A tap opens the detail dialog with the selected level index and the privilege's
        // list-wide id.
        val bannerAdapter = SvipPrivilegeGroupAdapter(ll) { item: SvipPrivilegeInfo ->
            SvipPrivilegeDetailDialog.show(supportFragmentManager, selectedPosition, item.id)
        }
        requireBinding.bannerPager.apply {
            adapter = bannerAdapter
        }

        // The old callback is dropped first so only the one matching the current indicators reacts
        // to page changes.
        bannerPageCallback?.let { requireBinding.bannerPager.unregisterOnPageChangeCallback(it) }
        bannerPageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Moving from page 0 to page 2 turns child 2 active, turns child 0 inactive, then
                // records 2 as the active index.
                if (activeSeatIndex == position) {
                    return
                }
                (requireBinding.indicatorLayout.getChildAt(position) as ImageView).setImageDrawable(
                    createSeatDrawable(activeSeatColor))

                (requireBinding.indicatorLayout.getChildAt(activeSeatIndex) as ImageView).setImageDrawable(
                    createSeatDrawable(inactiveSeatColor))

                activeSeatIndex = position
            }
        }.also { requireBinding.bannerPager.registerOnPageChangeCallback(it) }
    }

    private fun setRechargeText(unit: String) {
        // The formatted prompt ends with a space, so the result reads prefix, space, icon, space,
        // suffix; without the icon the two spaces sit next to each other.
        val prefixText = I18nResources.getFormattedString(this, StringRes.svipRechargeBecome, unit) + " "
        val suffixText = I18nResources.getString(this, StringRes.svipRechargeSuffix)

        // 获取 Drawable
        val iconDrawable = ContextCompat.getDrawable(this, DrawableRes.svipTipsIcon)?.apply {
            // An ImageSpan draws its drawable at the drawable's bounds, so the icon is sized to 14
            // dp here.
            setBounds(0, 0, 14.dp, 14.dp)
        }

        val builder = SpannableStringBuilder().apply {
            append(prefixText)

            iconDrawable?.let {
                val imageSpan = ImageSpan(it, ImageSpan.ALIGN_BOTTOM)
                val start = length
                append(" ")
                // The span covers only the single placeholder space, which is drawn as the icon.
                setSpan(imageSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            append(" $suffixText")
        }

        requireBinding.titleText.text = builder
    }


    private fun setRelegationValue(current: String, total: String) {
        val fullText = I18nResources.getFormattedString(this, StringRes.svipRelegationValue, current, total)

        MemberPrivilegesFlags.memberPrivilegesFlag.d(
            tag,
            "setRelegationValue :: current: $current, total: $total fullText : $fullText")

        // Only the first occurrence of current in the formatted text is coloured, so if the same
        // digits appear earlier, that earlier spot is the one coloured.
        val startIndex = fullText.indexOf(current)
        val endIndex = startIndex + current.length

        // 创建 SpannableString 并设置颜色
        val spannable = SpannableString(fullText)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFFD279")), // 设置颜色
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 获取 Drawable
        val iconDrawable = ContextCompat.getDrawable(this, DrawableRes.svipTipsIcon)?.apply {
            setBounds(0, 0, 14.dp, 14.dp)
        }

        // 创建一个可编辑的 Spannable
        val builder = SpannableStringBuilder().apply {

            // Appending the SpannableString carries its colour span into the builder.
            append(spannable)

            iconDrawable?.let {
                val imageSpan = ImageSpan(it, ImageSpan.ALIGN_BOTTOM)
                val start = length
                append(" ")
                // As in setRechargeText, a trailing space is replaced by the 14 dp icon when the
                // drawable resolves.
                setSpan(imageSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        requireBinding.noticeText.text = builder
    }

}
