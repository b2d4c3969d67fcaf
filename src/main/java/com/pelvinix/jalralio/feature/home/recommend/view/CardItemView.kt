/*
 * A recommendation card that shows a member's photos, live and greeting badges, location and goal
 * tags, then fills in fetched profile details, medals, family and tabbed moment and honor pages.
 * The host calls bindCard: setCardInfo draws the summary from the HomeRecommendBean, and
 * setDetailInfo fetches the member detail and runs the bind* steps on the response in a fixed
 * order, ending with reportExpose. The photo pager is built once from the init block, and its left
 * and right taps page through photos or play a shake with vibration at either end. Scrolling the
 * card reports one visit, and detaching removes the tab fragments from the parent Fragment.
 */
package com.pelvinix.jalralio.feature.home.recommend.view

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBean
import com.pelvinix.jalralio.feature.home.recommend.card.RecommendCardFragment
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.data.ab.AbTestUtils
import com.jalralio.feature.foundation.bean.MemberDetailBean
import com.jalralio.feature.foundation.bean.ProfileBean
import com.evdevik.data.analysis.ext.repo.bean.UploadEventRequest
import api.ApiService2
import app.config3.AppRuntime
import ui.binding2.ProfileBinding
import live.evaluate.DrawableIds
import app.module2.RecommendLoggerProvider
import app.res.primary.StringIds
import app.res.primary.ViewIds
import app.util2.dpToPx
import app.model2.FamilyInfoBean
import gift.res.GiftResRepository
import app.i18n.I18nResources
import app.image.ImageLoader.loadGifUrl
import member.config.filterCharacterMembers
import member.config.filterHobbiesByIds
import member.config.findCountryById
import app.member3.MemberNameResolver
import app.network5.enqueueResponseBase
import footprint.PhotoAdapter
import app.ui.adapter2.MedalAdapter
import app.ui.adapter2.ProfileAdapter
import app.ui.adapter2.StringListAdapter
import app.ui.adapter2.TabFragmentAdapter
import app.ui.adapter2.UserMarkerAdapter
import app.router.Router
import tabitem.TabTextBinding
import text.isNullOrEmpty
import app.core2.ToastUtils
import app.core2.setSafeClickListener
import live.view.ViewVisibilityUtils

/**
 * Card view that inflates ProfileBinding into itself on construction and is reused through
 * bindCard, which keeps the parent Fragment and the bean in fields for the later asynchronous
 * detail callback.
 */
class CardItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Bean from the last bindCard; the swipe visit and the expose report read the member id and
     * exposeId from it when they fire, not when the card was bound.
     */
    private var recommendBean : HomeRecommendBean? = null
    private var momentFragment: Fragment? = null
    /**
     * A new adapter is built on each bindMomentTabs run, and it is dropped on detach.
     */
    private var pagerAdapter: TabFragmentAdapter? = null
    private var TAG = "CardItemView"
    private var honorFragment: Fragment? = null
    /**
     * Set right after the swipe visit request is queued, whatever its outcome, so at most one
     * visit is sent while it stays true; bindCard does not clear it.
     */
    private var swipeRequested: Boolean = false
    /**
     * Picks the default tab in bindMomentTabs: false selects the moment page at index 1, true the
     * honor page at index 0.
     */
    private var preferHonorTab: Boolean = false
    private val binding: ProfileBinding = ProfileBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Declared above the init block on purpose: Kotlin runs property initializers and init blocks
     * in source order, so this "= null" runs before initPhotoPager assigns the adapter; moved
     * below init, it would overwrite that adapter with null.
     */
    private var photoAdapter: PhotoAdapter? = null  // 照片适配器
    private var parentFragment: Fragment? = null  // 父 Fragment

    /**
     * Runs after the fields above are set but before tabSelectionListener is initialized, so
     * nothing reached from here may use that listener.
     */
    init {
        bindListeners()
    }

    /**
     * Returns this so the caller can chain; the detail request starts even when bean or its member
     * is null, passing a null id.
     */
    fun bindCard(fragment: Fragment, bean : HomeRecommendBean?): CardItemView {
        parentFragment = fragment
        recommendBean = bean
        setCardInfo(bean = bean)
        setDetailInfo(bean?.member?.id)
        return this
    }

    /**
     * Styles the custom tab views built in bindMomentTabs; a view without tvText or line would
     * make findViewById return null and fail here.
     */
    private val tabSelectionListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // 选中样式
            tab?.customView?.let { view ->
                val title = view.findViewById<TextView>(ViewIds.tvText)
                // Selected tab: dark text at 18sp with its underline shown.
                title.setTextColor(Color.parseColor("#303030"))
                title.textSize = 18f
                
                val line = view.findViewById<View>(ViewIds.line)
                line.visibility = View.VISIBLE
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.let { view ->
                val title = view.findViewById<TextView>(ViewIds.tvText)
                // Unselected tab: grey text at 16sp.
                title.setTextColor(Color.parseColor("#666666"))
                title.textSize = 16f

              
                val line = view.findViewById<View>(ViewIds.line)
                // INVISIBLE rather than GONE keeps the underline's space, so the tab's height does
                // not change as the selection moves.
                line.visibility = View.INVISIBLE
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    private fun bindListeners() {
        // 卡片纵向滑动超过 200 时上报一次访问
        binding.scrollContainer.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > 200 && !swipeRequested) {
                // Example: the first scroll event with scrollY 201 sends the visit tagged "swipe";
                // later events see swipeRequested true and send nothing.
                ApiService.createService(ApiService2::class.java).addVisit(recommendBean?.member?.id, "swipe")
                    .enqueueResponseBase(false) {
                        onResponse { _, _ -> }
                        // A failed visit is only logged and never retried, because the flag is
                        // already set.
                        onError { _, apiResult ->
                            RecommendLoggerProvider.getRecommendLogger().i(
                                TAG,
                                "onError :: apiResult = " + apiResult?.error
                            )
                        }
                    }
                swipeRequested = true
            }
        })

        binding.cardPager.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            binding.cardPager.height
        }
        // Built once per view instance; bindCard only pushes new photo lists into this adapter.
        initPhotoPager()
    }
    
    @SuppressLint("SetTextI18n")
    private fun bindProfileDetails(bean: MemberDetailBean) {
        // 勋章
        val medals = bean.effect?.medals
        // A null or empty medal list hides the medal row.
        if (medals?.isNotEmpty() == true) {
            // map writes the resolved image into each medal object itself, so the bean's own items
            // change; medals with no image found are then dropped.
            val originalList = bean.effect?.medals?.map {
                it.url = GiftResRepository.getGiftImage(it.id.toString())
                it
            }?.filter { !it.url.isNullOrEmpty() }

            val finalList = originalList?.map { item ->
                val count = item.extra?.count ?: 0

                // 只有当勋章ID是特定值（55）且数量超过1时，才在图片上叠加紫色数字水印
                if (isSpecialMedal(item.id.toString()) && count > 1) {
                    // The count goes into the image-processing query as Base64 text; for count 3
                    // the bytes of "3" encode to "Mw==". NO_WRAP keeps the value free of line
                    // breaks inside the URL.
                    val base64 = count.toString().toByteArray(Charsets.UTF_8).let {
                        Base64.encodeToString(it, Base64.NO_WRAP)
                    }
                    // copy leaves the medal items in the bean with their plain url; only the list
                    // given to MedalAdapter carries the watermark query.
                    item.copy(
                        url = "${item.url}?x-oss-process=image/watermark," +
                                "type_ZmFuZ3poZW5naGVpdGk,size_${8.dpToPx()}," +
                                "text_$base64,color_9925DF,shadow_2,t_100,g_sw," +
                                "x_${14.dpToPx()},y_5"
                    )
                } else {
                    // 不满足条件的直接原样返回
                    item
                }
            }

            binding.feedRecycler.visibility = View.VISIBLE
            // An empty finalList, when every medal lacked an image, still shows the row with no
            // items.
            binding.feedRecycler.adapter = MedalAdapter(
                finalList ?: emptyList(),
                16.dpToPx(),
                bean.id ?: ""
            )
        } else {
            binding.feedRecycler.visibility = View.GONE
        }

        //标签
        if (!bean.user_tags.isNullOrEmpty()) {
            binding.tagRecycler.visibility = View.VISIBLE
            binding.tagRecycler.adapter = UserMarkerAdapter(context, bean.user_tags)
        } else {
            binding.tagRecycler.visibility = View.GONE
        }
        // The callback's flag chooses the top margin of the tag row: 10dp when true, 4dp when false.
        binding.goalsTagView.bindTag(bean.socialize_target_id, textSize = 12f) {
            binding.tabContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = (if (it) 10 else 4).dpToPx()
            }
        }
        // The member id shown here and copied by both click listeners below is member_id, not
        // bean.id.
        binding.weightText.text = I18nResources.getFormattedString(context, StringIds.memberIdFormat, bean.member_id.toString())
        binding.bottomLayout.visibility = View.VISIBLE
        // The icon and the id text each copy the same member_id as plain text and show the same
        // toast.
        binding.moreIcon.setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("label", bean.member_id.toString())
            clipboard.setPrimaryClip(clip)
            ToastUtils.showToastText(I18nResources.getString(context, StringIds.copySuccess))
        }
        binding.weightText.setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("label", bean.member_id.toString())
            clipboard.setPrimaryClip(clip)
            ToastUtils.showToastText(I18nResources.getString(context, StringIds.copySuccess))
        }
        //个人资料
        val list = ArrayList<ProfileBean>()
        var hasHeight = false
        var hasWeight = false
        var hasOccupation = false
        var hasSalary = false
        if (bean.height > 0) {
            list.add(ProfileBean(DrawableIds.icHeight, "${bean.height}cm"))
            hasHeight = true
        }
        val weight = MemberNameResolver.findMemberNameOrEmpty(bean.weight)
        if (!isNullOrEmpty(weight)) {
            list.add(ProfileBean(DrawableIds.icWeight, weight ?: ""))
            hasWeight = true
        }
        val occupation = MemberNameResolver.findMemberAlias(bean.occupation_id)
        if (!isNullOrEmpty(occupation)) {
            list.add(ProfileBean(DrawableIds.icOccupation, occupation ?: ""))
            hasOccupation = true
        }
        val salary = MemberNameResolver.findMemberName(bean.salary_id)
        if (!isNullOrEmpty(salary)) {
            list.add(ProfileBean(DrawableIds.icSalary, salary ?: ""))
            hasSalary = true
        }
        // giftRecycler holds the rows, while videoRecycler below follows the same four checks, so
        // both are hidden or shown together.
        if(list.isEmpty()){
            binding.giftRecycler.visibility = View.GONE
        }else{
            binding.giftRecycler.adapter = ProfileAdapter(context, list)
            binding.giftRecycler.visibility = View.VISIBLE
        }

        //如果上述四项都为空，则隐藏
        if(!hasWeight && !hasSalary && !hasHeight && !hasOccupation){
            binding.videoRecycler.visibility = View.GONE
        }else{
            binding.videoRecycler.visibility = View.VISIBLE
        }

        binding?.sexAgeView?.updateSexAge(bean.sex, bean.age)
        // The barrier and the intro text share one test: a null or empty intro hides both.
        binding.contentBarrier.visibility = if(bean.intro?.isNotEmpty() == true){View.VISIBLE}else{View.GONE}
        binding.introText.visibility = if(bean.intro?.isNotEmpty() == true){View.VISIBLE}else{View.GONE}
        binding.introText.text = bean.intro ?: ""

        ViewVisibilityUtils.setVisibleOrGone(binding.giftIcon, bean.isFaceAuth())

        //粉丝、关注与订阅数
        binding.apply {
            // Fans and follows fall back to "0", while a missing subscriber count hides both
            // moodText and hobbyText.
            captionText.text = bean.fans_count ?: "0"
            tipText.text = bean.follows_count ?: "0"
            val subscriberCount = bean.dorvelio?.subscriber_count
            moodText.text = subscriberCount
            moodText.visibility = if (!subscriberCount.isNullOrEmpty()) View.VISIBLE else View.GONE
            hobbyText.visibility = if (!subscriberCount.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }


    private fun setCardInfo(bean : HomeRecommendBean?) {
        // Posted so it runs after layout, when rootLayout has a measured size; read earlier, width
        // and height would still be 0. The photo pager then fills the card, and a
        // RecommendCardFragment parent gets the same size for its avatar.
        binding.rootLayout.post {
            binding.mainPager.updateLayoutParams {
                height = binding.rootLayout.height
                width = binding.rootLayout.width
            }
            // 如果是 RecommendCardFragment，通知其设置头像大小
            val parent = parentFragment
            if (parent is RecommendCardFragment) {
                parent.setCardAvatarSize(binding.rootLayout.width, binding.rootLayout.height)
            }
        }

        // Live members get the animated badge, and tapping it opens the live room built in
        // joinLiveRoom.
        if (bean?.isLiving() == true) {
            binding.stateContainer.visibility = View.VISIBLE
            binding.svgBadge.setSvg("live_status_white.svga")
            binding.svgBadge.playSvg()
            binding.stateContainer.setSafeClickListener {
                joinLiveRoom(bean)
            }
        } else {
            // 不是 live 状态的时候隐藏
            binding.stateContainer.visibility = View.GONE
        }

        // A null member counts as not male, so the female greeting text is used.
        if (bean?.isReceiveHello() == true) {
            binding.followText.visibility = View.VISIBLE
            if (bean.member?.isMale() == true) {
                binding.followText.text = I18nResources.getString(context, StringIds.receiveHelloMale)
            } else {
                binding.followText.text = I18nResources.getString(context, StringIds.receiveHelloFemale)
            }
        } else {
            binding.followText.visibility = View.GONE
        }
        
        // 设置照片数据
        val photos = bean?.photos
        val isSwipeCardInfoEnabled = isSwipeCardInfoEnabled()
        
        // Photos are shown only when the setting allows it and the list has items; 3 photos show
        // the indicator with 3 dots at index 0, while 1 photo hides it.
        if (isSwipeCardInfoEnabled && photos != null && photos.isNotEmpty()) {
            // 开启照片展示且有照片时：展示照片列表
            photoAdapter?.updatePhotos(photos)
            if (photos.size > 1) {
                binding.albumIndicator.visibility = View.VISIBLE
                binding.albumIndicator.indicatorCount = photos.size
                binding.albumIndicator.currentIndicator = 0
            } else {
                binding.albumIndicator.visibility = View.GONE
            }
        } else {
            // 未开启或照片列表为空时：直接展示头像
            if(!bean?.member?.avatar_url.isNullOrEmpty()) {
                photoAdapter?.updatePhotos(listOf(bean?.member?.avatar_url.toString()))
            }
            binding.albumIndicator.visibility = View.GONE
        }

        // 设置文本信息
        binding.nameText.text = bean?.member?.nickname
        // The age follows the name with a leading comma.
        binding.ageText.text = "," + bean?.member?.age.toString()
        if (bean?.member?.isFaceAuth() == true) {
            binding.verifyText.visibility = View.VISIBLE
        }
        if (bean?.member?.onLine() == true) {
            binding.badgeImage.visibility = View.VISIBLE
        }
        // 底部信息
        
        binding.scoreText.text = bean?.member?.nation_flag

        // The row is hidden only when both parts are empty; with one part missing, it is replaced
        // by an empty string around the ", " separator.
        if(bean?.member?.nation_name.isNullOrEmpty() && bean?.member?.location_name.isNullOrEmpty()){
            binding.cityText.visibility = View.GONE
        }else{
            binding.cityText.visibility = View.VISIBLE
            binding.cityText.text = (bean?.member?.nation_name?:"")+", "+(bean?.member?.location_name ?:"")
        }
        
        // 设置社交目标标签
        binding.secondGoalsTagView.bindTag(
            bean?.member?.socialize_target_id ?: 0,
            Color.parseColor("#33000000"), // 背景色：半透明黑色
            Color.parseColor("#FFFFFF"), // 文字颜色：白色
            10f
        )
    }

    /**
     * Compares the id in its string form, so a medal id of 55 passes after toString().
     */
    private fun isSpecialMedal(medalId: String) = medalId == "55"

    /**
     * A null setting counts as 0: 0 follows the A/B test group, 2 turns photos off, and any other
     * value such as 1 turns them on.
     */
    private fun isSwipeCardInfoEnabled(): Boolean {
        return when (AppRuntime.store.setting.modules?.all?.swipe_card_info_ab_test ?: 0) {
            0 -> AbTestUtils.isInTestGroup()  // 0：使用 AB 实验分组
            2 -> false
            else -> true
        }
    }

    private fun setDetailInfo(memberId: String?) {
        // The response may arrive after the view was rebound or detached; the callback works on
        // whatever views and fields the view holds at that time.
        val memberCall = ApiService.createService(ApiService2::class.java).getMemberInfo(memberId, "swipe")

        memberCall.enqueueResponseBase(false) {
            onResponse { _, bean ->
                RecommendLoggerProvider.getRecommendLogger().i(
                    TAG,
                    "onResponse :: memberDetail = " + bean?.nickname
                )
                if (bean != null) {
                    // runCatching swallows any exception from these steps, and the steps after a
                    // failing one are skipped, so the exposure is reported only when every bind
                    // step before it completed.
                    runCatching {
                        bindProfileDetails(bean)
                        bindHometown(bean)
                        bindCharacterTags(bean)
                        bindHobbies(bean)
                        bindFamilyInfo(bean)
                        bindMomentTabs(bean)
                        reportExpose()
                    }
                }
            }
            onError { _, apiResult ->
                RecommendLoggerProvider.getRecommendLogger().i(
                    TAG,
                    "onError :: apiResult = " + apiResult?.error
                )
            }
        }
    }

    private fun joinLiveRoom(bean: HomeRecommendBean) {
        // Absent live status fields are passed as null, while a missing member id or
        // recommendation id is passed as an empty string.
        Router.buildRoute("/live/join_live_room")
            .addParameter("room_id", bean.liveStatus?.roomId)
            .addParameter("live_id", bean.liveStatus?.liveId)
            .addParameter("mode", bean.liveStatus?.mode)
            .addParameter("source", "home")
            .addParameter("follow_who", bean.member?.id ?: "")
            .addParameter("sensors_prop.recom_id", bean.recomId ?: "")
            .build()
    }
// 初始化照片ViewPager
    fun initPhotoPager() {
        // 定义点击回调函数（点击照片时的处理）
        val onPhotoClick: ((String) -> Unit) = { photoUrl ->
            // 处理照片点击事件
            RecommendLoggerProvider.getRecommendLogger().d(TAG, "Photo clicked: $photoUrl")
        }

        // 定义滑动到上一张的回调函数
        val onSwipeToPrevious: (() -> Unit) = {
            val currentItem = binding.mainPager.currentItem
            if (currentItem > 0) {
                // Swipe gestures are turned off below, so paging happens only through these tap
                // callbacks; index 0 cannot go back and plays the shake instead.
                binding.mainPager.setCurrentItem(currentItem - 1, true)
            } else {
                // 已经是第一张时，播放抖动提示
                playPhotoFlip()
            }
        }

        // 定义滑动到下一张的回调函数
        val onSwipeToNext: (() -> Unit) = {
            val currentItem = binding.mainPager.currentItem
            val itemCount = photoAdapter?.itemCount ?: 0
            if (currentItem < itemCount - 1) {
                // With 3 photos, index 2 is the last one, so a right tap there shakes; with no
                // adapter, itemCount is 0 and every right tap shakes.
                binding.mainPager.setCurrentItem(currentItem + 1, true)
            } else {
                // 已经是最后一张时，播放抖动提示
                playPhotoFlip()
            }
        }

        photoAdapter = PhotoAdapter(
            onPhotoClickListener = onPhotoClick,
            onLeftClick = onSwipeToPrevious,
            onRightClick = onSwipeToNext
        )
        binding.mainPager.adapter = photoAdapter
        // Without this, finger swipes would change pages outside the callbacks, and their edge
        // shake and vibration would be bypassed.
        binding.mainPager.isUserInputEnabled = false // 禁用手势滑动，由回调切换

        // 监听照片切换，更新索引指示器
        binding.mainPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the dot indicator in step with the page, whichever callback moved it.
                binding.albumIndicator.currentIndicator = position
            }
        })
    }

    // 照片翻转动画
    fun playPhotoFlip() {
        // Rotates 5 degrees about the Y axis and back within 100 ms, easing out.
        ObjectAnimator.ofFloat(binding.mainPager, "rotationY", 0f, 5f, 0f).apply {
            duration = 100
            interpolator = DecelerateInterpolator()
            // Called while the animator is configured, so the vibration starts just before the
            // animation does.
            vibrate() // 触发震动
        }.start()
    }

    // 震动反馈
    fun vibrate() {
        try {
            // API 31 and later take the default vibrator from VibratorManager; earlier versions
            // read the Vibrator service directly.
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A 50 ms pulse, using VibrationEffect on API 26 and later and the plain duration
                // call before that.
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(50)
            }
        } catch (e: Exception) {
            // Any failure, such as a SecurityException when the vibrate permission is absent, is
            // only logged, so the shake still plays.
            RecommendLoggerProvider.getRecommendLogger().d(TAG, "Vibration failed: ${e.message}")
        }
    }

    fun bindFamilyInfo(bean : MemberDetailBean) {
        // A null family_info leaves the header and icon as they were.
        bean.family_info?.let {
            // 转换 API 数据模型为 UI 数据模型
            val family = FamilyInfoBean(
                id = it.id,
                name = it.name,
                avatarUrl = it.avatar_url,
                memberCount = it.member_count,
                medalUrl = it.medal_url,
                backgroundUrl = it.background_url
            )

            // Only a positive family id counts as a family; 0 or below hides the header and icon.
            if(family.id > 0) {
                binding.headerLayout.visibility = View.VISIBLE
                binding.vipIcon.visibility = View.VISIBLE
                // 加载头像
                loadGifUrl(binding.avatarImage, family.avatarUrl, cornerRadius = 10.dpToPx())

                // 填充名称和人数
                binding.levelText.text = family.name
                binding.countText.text = family.memberCount.toString()

                // 加载等级图标与背景
                loadGifUrl(binding.levelIcon, family.medalUrl)
                loadGifUrl(binding.crownImage, family.backgroundUrl)
                // 设置点击事件
                binding.headerLayout.setSafeClickListener {
                    // The family id is passed to the route as a string.
                    Router.navigate2("/feature/message/family_home_page", "key_family_id" to family.id.toString())
                }
            }else{
                binding.headerLayout.visibility = View.GONE
                binding.vipIcon.visibility = View.GONE
            }
        }
    }

    fun bindHometown(bean : MemberDetailBean) {
        val location = bean.location_name ?: ""
        val config = AppRuntime.store.setting
        // A null hometown id is looked up as an empty string; with no match the country is null
        // and its row is hidden.
        val country = config.findCountryById(bean.hometown_id ?: "")?.name
        
        // 更新 UI 显示
        binding.hometownText.visibility = if(isNullOrEmpty(location)) View.GONE else View.VISIBLE
        // Each row is hidden when its value is empty, and its formatted text is still set below.
        binding.schoolText.visibility = if(isNullOrEmpty(country)) View.GONE else View.VISIBLE

        binding.hometownText.text =  I18nResources.getFormattedString(context, StringIds.locationFormat, location)
        binding.schoolText.text =  I18nResources.getFormattedString(context, StringIds.hometownFormat, country?: "")
    }

    fun bindHobbies(bean : MemberDetailBean) {//兴趣爱好
        // A null list returns early and leaves the hobby views untouched, unlike an empty list,
        // which hides them.
        if(bean.hobby_id_list == null) return
        val config = AppRuntime.store.setting
        val hobbyNames = config.filterHobbiesByIds(bean.hobby_id_list ?: emptyList()).map { hobby -> hobby.name ?: "" }

        if(hobbyNames.isNotEmpty()) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.hobbyRecycler.visibility = View.VISIBLE
            // 只在 adapter 为 null 时初始化
            if (binding.hobbyRecycler.adapter == null) {
                binding.hobbyRecycler.visibility = View.VISIBLE
                // 禁用 RecyclerView 的变更动画
                (binding.hobbyRecycler.itemAnimator as? SimpleItemAnimator)
                    ?.supportsChangeAnimations = false
                binding.hobbyRecycler.layoutManager = FlexboxLayoutManager(context)
                binding.hobbyRecycler.adapter = StringListAdapter()
            }else{
                (binding.hobbyRecycler.layoutManager as? FlexboxLayoutManager)?.removeAllViews()
            }
            (binding.hobbyRecycler.adapter as? StringListAdapter)?.setItems(hobbyNames)
        }else{
            binding.subtitleText.visibility = View.GONE
            binding.hobbyRecycler.visibility = View.GONE
        }
    }

    fun bindCharacterTags(bean : MemberDetailBean) {//性格特征
        if(bean.character_id_list == null) return
        val config = AppRuntime.store.setting
        // Character ids are filtered by the member's sex, and a null result counts as no names.
        val charactNames = config.filterCharacterMembers(bean.character_id_list ?: emptyList(), bean.sex)
            ?.map { character -> character.name ?: "" } ?: emptyList()

        if (charactNames.isNotEmpty()) {
            binding.titleText.visibility = View.VISIBLE
            binding.photoRecycler.visibility = View.VISIBLE
            // 只在 adapter 为 null 时初始化
            if (binding.photoRecycler.adapter == null) {
                // 禁用 RecyclerView 的变更动画
                (binding.photoRecycler.itemAnimator as? SimpleItemAnimator)
                    ?.supportsChangeAnimations = false
                binding.photoRecycler.layoutManager = FlexboxLayoutManager(context)
                binding.photoRecycler.adapter = StringListAdapter()
            }else{
                (binding.photoRecycler.layoutManager as? FlexboxLayoutManager)?.removeAllViews()
            }
            (binding.photoRecycler.adapter as? StringListAdapter)?.setItems(charactNames)
        }else{
            binding.photoRecycler.visibility = View.GONE
            binding.titleText.visibility = View.GONE
        }
    }

    fun bindMomentTabs(bean : MemberDetailBean) {
        // 绑定标签页
        parentFragment?.let{ fragment ->
            pagerAdapter = TabFragmentAdapter(fragment.childFragmentManager, fragment.lifecycle)

            // Captures the view's binding so the mediator lambda below does not read it through
            // the enclosing objects again.
            val binding = this.binding
            // 创建动态页 Fragment
            momentFragment = Router.navigate2("/moment/member_moment_list", "target_id" to bean.id) as? Fragment
            
            // 创建荣誉页 Fragment
            honorFragment = Router.navigate2("/member/member_honor", "target_id" to bean.id) as? Fragment

            // 添加标签页（仅在 Fragment 创建成功时）

            if (momentFragment != null && honorFragment != null) {
                // 荣誉页在前，动态页在后
                pagerAdapter?.addFragment(honorFragment!!, I18nResources.getString(context, StringIds.tabHonor))
                pagerAdapter?.addFragment(momentFragment!!, I18nResources.getString(context, StringIds.tabMoment))
                // 先移除旧的 listener 防止重复，然后设置新的
                binding.tabLayout.clearOnTabSelectedListeners()
                binding.tabLayout.addOnTabSelectedListener(tabSelectionListener)
                // 设置 ViewPager Adapter
                binding.cardPager.adapter = pagerAdapter
                // Turns off ViewPager2 state saving, so the pager does not try to restore a page
                // or fragments from saved state for this reused card.
                binding.cardPager.isSaveEnabled = false

                TabLayoutMediator(binding.tabLayout, binding.cardPager) { tab, position ->
                    val title = pagerAdapter?.getTitle(position)

                    // 1. 加载通用布局文件
                    val tabBinding = TabTextBinding.inflate(LayoutInflater.from(context), binding.tabLayout, false)

                    // 2. 设置标题文本
                    tabBinding.tvText.text = title

                    // 3. 处理间距
                    tabBinding.tvText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        // The first tab starts flush at 0, and each later tab is offset by 24 dp.
                        marginStart = (if (position == 0) 0 else 24).dpToPx()
                    }
                    tab.customView = tabBinding.root
                }.attach()

                // 设置默认选中项
                binding.cardPager.currentItem = if (!preferHonorTab) 1 else 0
            }
        }
    }

    /**
     * 上报卡片曝光事件
     */
    fun reportExpose() {
        // Nothing is sent when the bean has no exposeId; failures are only logged.
        recommendBean?.exposeId?.let { id ->
            val request = UploadEventRequest(
                "element_expose",
                "recommend_user_list",
                listOf(id)
            )
            
            ApiService.createService(ApiService2::class.java)
                .reportExpose(request)
                .enqueueResponseBase(false) {
                    onResponse { _, _ -> }
                    onError { _, apiResult ->
                        RecommendLoggerProvider.getRecommendLogger().i(
                            TAG, 
                            "onError :: apiResult = ${apiResult?.error}"
                        )
                    }
                }
        }
    }

    /**
     * Removes both tab fragments from the parent's childFragmentManager, asynchronously; the parent's state may
     * already be saved (a tab switch saves the card page's back stack before its exit ends). It also drops both pager adapters.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The log reads childFragmentManager, which throws IllegalStateException if the parent
        // Fragment is no longer attached to its host.
        RecommendLoggerProvider.getRecommendLogger().d(TAG, "onDetachedFromWindow :: recommendBean = ${recommendBean?.member?.nickname}  mFragment childFragmentManager is null? ${parentFragment?.childFragmentManager == null}")
        // 清理 Fragment，避免内存泄漏
        momentFragment?.let { fragment ->
            parentFragment?.let { parent ->
                parent.childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        }
        honorFragment?.let { fragment ->
            parentFragment?.let { parent ->
                parent.childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        }
        // Only the init block calls initPhotoPager, so once the photo pager's adapter is cleared
        // here it stays empty for this instance and the updatePhotos calls in setCardInfo do
        // nothing.
        pagerAdapter = null
        binding.cardPager.adapter = null
        photoAdapter = null
        binding.mainPager.adapter = null
    }
}
