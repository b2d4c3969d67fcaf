/*
 * Shows one member's exclusive space, chosen by the "targetId" intent extra, which is also the
 * parameter for the Koin-built view model. onCreate sets up the window, the insets, the click and
 * scroll listeners and two flow collectors, in that order. It then adds the post-list fragment.
 * The space flow rebinds the header, counts, welcome text and one of three panels: the owner's
 * panel, the expired-renewal panel or the not-subscribed detail. Scrolling the app bar swaps the
 * back icon and the title and fades the bottom divider. The subscribe dialog's success callback
 * reloads the space and posts and broadcasts the target id.
 */
package com.jalralio.feature.member.privileges.ui.dorvelio

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.member.privileges.ui.dorvelio.dialog.SubscribeDialog
import com.jalralio.feature.member.privileges.ui.dorvelio.dialog.WelcomeEditDialog
import dorvelio.ExclusiveSpaceViewModel
import app.account.AccountManager
import app.base.EventBusUtil
import app.databinding2.ContentBinding
import app.image.ImageLoader
import app.i18n.I18nResources
import app.statusbar.applyWindowStyle
import app.target.TargetIdHolder
import app.util2.DisplayUtils
import member.privileges.ColorRes
import member.privileges.DrawableRes
import member.privileges.IdRes
import member.privileges.StringRes
import text.StringUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.abs

class ExclusiveSpaceActivity : AppCompatActivity() {
    private val tag = "ExclusiveSpaceActivity"

    /**
     * Read once, on first access. A missing extra becomes the empty-string fallback, and that
     * value then reaches the view model, the own-space check, the dialog arguments and the event.
     */
    private val targetId by lazy {
        intent.getStringExtra("targetId") ?: ""
    }
    /**
     * The view model is built with targetId, so the intent must be readable when the view model is
     * first touched, which happens in initData or a listener.
     */
    private val viewModel by viewModel<ExclusiveSpaceViewModel> {
        parametersOf(targetId)
    }

    private val binding by lazy { ContentBinding.inflate(layoutInflater) }
    private val titleText by lazy {
        I18nResources.getString(this, StringRes.activityTitle)
    }
    /**
     * A fixed image that both closeView and bannerView load, whatever data arrives.
     */
    private val coverUrl =
        "https://cf-img.example/upload/files/subscribe/res/subscribe_icon_1.png"

    /**
     * Only 0 or 1 is ever stored, and it is passed as the list mode to loadExclusivePosts. Other
     * classes can read it, but only this class changes it.
     */
    var mode: Int = 0
        private set


    /**
     * 设置针对当前Activity的所有的监听：View的OnClick监听,AppbarLayout的滑动监听
     */
    private fun setupListeners() {
        //返回
        binding.avatarView.setOnClickListener {
            finish()
        }
        //发布Post
        binding.stateHeader.setOnClickListener {
            startActivity(Intent(this, ExclusivePostPublishActivity::class.java))
        }

        //滑动效果
        binding.appBar.addOnOffsetChangedListener(this::onAppBarOffsetChanged)

        //展开/收起列表
        binding.contentLayout.setOnClickListener {
            // Flips the mode. From 1 it goes to 0 and shows the expand label. From 0 it goes to 1
            // and shows the collapse label. The list is then reloaded as a refresh in the new
            // mode.
            mode = if (mode == 1) {
                binding.labelFive.text = I18nResources.getString(this, StringRes.labelExpand)
                0
            } else {
                binding.labelFive.text = I18nResources.getString(this, StringRes.labelCollapse)
                1
            }
            viewModel.loadExclusivePosts(mode, isRefresh = true)
        }
    }

    private fun setupInsets() {
        // 顶部间隙只追加一次
        var topCutoutChange = false
        // The top padding stays at zero, so the height of dividerTop supplies the top spacing
        // instead. The left, right and bottom system-bar insets become padding on the root.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                systemBarsInsets.left,
                0,
                systemBarsInsets.right,
                systemBarsInsets.bottom
            )

            val displayCutout = insets.displayCutout
            if (displayCutout != null) {
                // The closure flag makes sure the divider grows only once, because insets can be
                // dispatched many times and each pass would add the inset again.
                if (!topCutoutChange) {
                    val topInset =
                        displayCutout.safeInsetTop// 有刘海时，给顶部一个刘海的间隙
                    binding.dividerTop.layoutParams?.let {
                        it.height += topInset
                    }
                    topCutoutChange = true
                }
            } else {
                // Above API 28 with no cutout, the status-bar height is used instead of a cutout
                // inset.
                if (!topCutoutChange && Build.VERSION.SDK_INT > 28) {
                    binding.dividerTop.layoutParams?.let {
                        it.height += DisplayUtils.getStatusBarHeight()// 如果没有刘海就给顶部一个状态栏高度
                    }
                    topCutoutChange = true
                }
            }

            insets
        }

        // On API 28 and below, the status-bar height is added once here at setup, outside the
        // listener.
        if (Build.VERSION.SDK_INT <= 28) {
            binding.dividerTop.layoutParams.apply {
                height += DisplayUtils.getStatusBarHeight()
            }
        }
    }

    private fun initData() {
        // Both child coroutines run in the lifecycle scope, so they are cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            launch {
                // Null emissions are skipped. Each non-null value rebinds every view, including
                // the click listeners, and each new listener replaces the previous one.
                viewModel.exclusiveSpaceFlow.collect { data ->
                    data ?: return@collect
                    //封面图
                    ImageLoader.loadUrl(binding.coverView, data.member.avatar)
                    //右侧徽章
                    ImageLoader.loadUrl(binding.badgeView, data.member.avatar, isCircle = true)
                    ImageLoader.loadUrl(binding.closeView, coverUrl)
                    //bannerView
                    ImageLoader.loadUrl(binding.bannerView, coverUrl)
                    //关注人数
                    binding.labelNine.text = data.subscriberCount.toString()
                    //发布消息数量
                    binding.labelSix.text = data.postCount.toString()
                    //欢迎语
                    binding.labelEleven.text = if (targetId == AccountManager.uid) {
                        I18nResources.getString(this@ExclusiveSpaceActivity, StringRes.defaultWelcome)
                    } else {
                        I18nResources.getFormattedString(
                            this@ExclusiveSpaceActivity,
                            StringRes.welcomeFormat,
                            data.member.nickname
                        )
                    }

                    binding.stateHeader.isVisible = data.isSelf
                    // The subscribe entry is shown only when the viewer is not subscribed and
                    // subscribe info is present.
                    binding.stateContent.isVisible = data.isNotSubscribed && data.subscribe != null
                    //点击弹出订阅弹窗
                    binding.stateContent.setOnClickListener {
                        showSubscribeDialog()
                    }
                    //专属空间的介绍
                    binding.labelTen.text = data.subscribe?.title
                    binding.labelEight.text = data.subscribe?.desc

                    //未关注的详情
                    binding.detailLayout.isVisible = false
                    //右侧面板
                    binding.rightPanel.isVisible = false
                    //左侧面板
                    binding.leftPanel.isVisible = false

                    // The cases are checked in order: self, then expired, then not subscribed. If
                    // none holds, every panel stays hidden.
                    if (data.isSelf) {
                        //欢迎语
                        setWelcomeText(data.welcomeDesc)
                        //显示右侧面板
                        binding.rightPanel.isVisible = true

                        binding.labelTwelve.text = data.incentive?.title
                        binding.labelOne.text = data.incentive?.desc

                        //奖励描述
                        binding.labelSeven.text = data.incentive?.rewardDesc
                        //奖励钻石数
                        binding.labelThree.text = data.incentive?.rewardDiamond?.toString()
                    } else if (data.isExpired) {
                        //欢迎语
                        binding.labelThirteen.text = data.welcomeDesc

                        // 显示左侧面板
                        binding.leftPanel.isVisible = true

                        //专属空间到期文本
                        binding.labelFour.text = data.renewal?.title

                        //专属空间到期描述
                        binding.labelTwo.text = data.renewal?.desc
                        //专属空间按钮
                        binding.stateTitle.isVisible = !StringUtils.isEmpty(data.renewal?.button)
                        binding.stateTitle.text = data.renewal?.button
                        binding.stateTitle.setOnClickListener {
                            showSubscribeDialog()
                        }
                    } else if (data.isNotSubscribed) {
                        //欢迎语
                        binding.labelThirteen.text = data.welcomeDesc
                        //显示未关注的详情
                        binding.detailLayout.isVisible = true
                    }
                }
            }

            launch {
                // Updated welcome text goes through setWelcomeText, so it gets the icon and the
                // edit click, just like the initial text.
                viewModel.welcomeUpdates.collect { welcome ->
                    setWelcomeText(welcome)
                }
            }
        }
    }

    /**
     * 设置欢迎语
     */
    private fun setWelcomeText(welcome: String) {
        //末尾添加一个图标
        val spannableString = SpannableStringBuilder("$welcome  ")
        val drawable = ContextCompat.getDrawable(
            this,
            DrawableRes.iconCrown
        )?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        // If the drawable cannot be loaded, labelThirteen keeps its old text. The click listener
        // below is still attached.
        if (drawable != null) {
            val imageSpan =
                ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
            spannableString.setSpan(
                imageSpan,
                welcome.length + 1,
                welcome.length + 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.labelThirteen.text = spannableString
        }

        //点击去编辑自己的个性欢迎语。
        binding.labelThirteen.setOnClickListener {
            val dialog = WelcomeEditDialog()
            val args = Bundle()
            args.putString("content", welcome)
            dialog.arguments = args
            dialog.show(supportFragmentManager, "WelcomeEditDialog")
        }
    }

    fun showSubscribeDialog() {
        // Returns early only when the current space reports it is subscribed. A null
        // exclusiveSpace continues and opens the dialog.
        if (viewModel.exclusiveSpace?.isSubscribed == true) return

        // On success the space is reloaded before the posts. TargetIdHolder is then posted on the
        // event bus, so other screens can react to the new subscription.
        val dialog = SubscribeDialog(subscribeResult = { isSubscribe ->
            if (isSubscribe) {
                viewModel.loadExclusiveSpace()
                viewModel.loadExclusivePosts()
                //发送事件
                EventBusUtil.post(TargetIdHolder(targetId))
            }
        })
        val bundle = Bundle().apply {
            putString("targetId", targetId)
        }
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "SubscribeDialog")
    }

    /**
     * AppbarLayout的偏移效果，动态修改左侧按钮的图标和title的显示
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The threshold is totalScrollRange * 2 / 5 in integer math. With a range of 500 the
        // threshold is 200, and an offset of -100 gives an alpha of 0.5. A range below 3 gives a
        // threshold of 0, so this branch never runs and never divides by zero.
        val abs = abs(verticalOffset)
        if (abs < appBarLayout.totalScrollRange * 2 / 5) {
            if ("" != binding.subtitleView.text?.toString()) {
                binding.subtitleView.text = ""
            }
            binding.dividerBottom.alpha =
                abs(1f * verticalOffset) / (appBarLayout.totalScrollRange * 2 / 5)
            binding.avatarView.setImageResource(DrawableRes.iconLight)
            binding.dividerBottom.setBackgroundColor(Color.WHITE)
            binding.dividerBottom.alpha =
                abs(verticalOffset.toFloat()) / (appBarLayout.totalScrollRange * 2 / 5)
            withAlpha(
                ContextCompat.getColor(this, ColorRes.colorToolbar),
                abs(verticalOffset.toFloat()) / (appBarLayout.totalScrollRange * 2 / 5)
            )
        } else {
            // The text is compared before it is set, because this callback fires on every offset
            // change and would otherwise reassign the title each time.
            if (titleText != binding.subtitleView.text?.toString()) {
                binding.subtitleView.text = titleText
            }
            binding.dividerBottom.setBackgroundColor(Color.WHITE)
            binding.dividerBottom.alpha = 1f
            binding.avatarView.setImageResource(DrawableRes.iconDark)
        }
    }

    /**
     * Scales the color's own alpha by the factor and truncates, keeping red, green and blue. For
     * example, alpha 255 with a factor of 0.5 gives 127.
     */
    private fun withAlpha(color: Int, alpha: Float): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb((Color.alpha(color) * alpha).toInt(), red, green, blue)
    }

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        // String replacement is registered before super.onCreate, so views inflated after it see
        // the replaced strings. It is paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        applyWindowStyle()
        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        setContentView(binding.root)
        setupInsets()
        setupListeners()
        initData()

        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores the existing one, so adding it here would create a duplicate.
        if (savedInstanceState == null) {
            val fragment = ExclusiveSpacePostFragment()
            supportFragmentManager.beginTransaction()
                .replace(
                    IdRes.fragmentContainer,
                    fragment,
                    ExclusiveSpacePostFragment::class.java.simpleName
                ).commit()
        }
    }

    override fun onDestroy() {
        // The context is unregistered before super.onDestroy, which ends the registration made at
        // the start of onCreate.
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
}
