/*
 * Shows the detail page of one photo gallery. The activity reads a target id and a gallery id from
 * the intent and hands both to a Koin-built view model. It then collects two flows. Each detail
 * state fills the header, the reward row, the progress labels and a three-column gift grid. A true
 * send result asks the view model to load the detail again. Scrolling fades the title bar from
 * transparent to a dark colour over 300 pixels. Tapping a gift opens GiftWallEffectFragment, whose
 * callbacks either send the gift through the view model or route to a share page.
 */
package com.jalralio.feature.member.privileges.ui.honor

import adapter.LightUpAdapter
import android.animation.ArgbEvaluator
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.databinding2.GridPageBaseBinding
import app.i18n.I18nResources
import app.image.ImageLoader
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import member.privileges.StringRes
import member.privileges.memberPrivilegesFlag
import app.router.Router
import app.statusbar.applyWindowStyle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.dalrolix.PhotoGalleryDetailViewModel

class PhotoGalleryDetailActivity : AppCompatActivity() {

    /**
     * Only used as the log tag for the progress line in the detail collector.
     */
    private val tag = PhotoGalleryDetailActivity::class.java.simpleName

    // 标题栏背景渐变的起止颜色
    private var startColor = 0
    /**
     * startColor 0 is fully transparent ARGB, so the bar fades in both alpha and colour toward
     * this value.
     */
    private val endColor = Color.parseColor("#0A1837")
    // 颜色渐变完成所需的滚动距离
    private val scrollRange = 300f

    /**
     * 通过 intent.getStringExtra 传参
     */
    private val targetId: String by lazy {
        // An absent extra or a null intent gives an empty string rather than null.
        intent?.getStringExtra("target_id") ?: ""
    }

    /**
     * 通过 intent.getIntExtra 传参
     */
    private val photoGalleryId: Int by lazy {
        // Defaults to 0 when the extra is missing.
        intent?.getIntExtra("photo_gallery_id", 0) ?: 0
    }

    /**
     * Built lazily, so both intent extras are read only on the first access to viewModel, inside
     * initData.
     */
    private val viewModel: PhotoGalleryDetailViewModel by viewModel {
        parametersOf(targetId, photoGalleryId)
    }

    // 页面视图绑定
    private val binding by lazy { GridPageBaseBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, and is paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)

        // Portrait is forced on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            )
        }
        // First access to binding inflates the layout here, so the insets listener is attached
        // before the root is set as content.
        setupWindowInsets()
        setContentView(binding.root)


        bindListeners()
        // Listeners are bound before collection starts.
        initData()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    /*
    * 监听
    * */
    private fun bindListeners() {
        binding.imageViewOne.setOnClickListener { v ->
            finish()
            // Click tracking runs after finish has been requested on the same click.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // ratio is clamped to 0..1. For example, scrollY 150 gives 0.5, a colour halfway between
        // transparent and endColor, and any scrollY of 300 or more gives endColor exactly.
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
            val ratio = (scrollY / scrollRange).coerceIn(0f, 1f)

            // 根据滚动距离计算渐变颜色
            val color = ArgbEvaluator().evaluate(ratio, startColor, endColor) as Int

            // 更新背景颜色
            binding.layoutOne.setBackgroundColor(color)
        })
    }

    private fun setupWindowInsets() {
        applyWindowStyle()
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutOne) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the sides and top are padded, so the bar's content sits below the status bar
            // while its background runs behind it.
            view.setPadding(bars.left, bars.top, bars.right, 0)
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    private fun initData() {
        // Both collectors run concurrently and are cancelled with the activity's lifecycle.
        lifecycleScope.launch {
            launch {
                // 监听 UI 状态
                viewModel.detailFlow.collect { uiState ->
                    if (uiState == null) return@collect
                    // Null states are skipped, so nothing is drawn until the first real state
                    // arrives.
                    ImageLoader.loadUrlOptions(binding.imageViewTwo, uiState.backgroundUrl)
                    binding.labelEight.text = uiState.name
                    ImageLoader.loadUrlOptions(binding.imageViewThree, uiState.icon)
                    // 中间图片 灰度效果
                    val colorMatrix = ColorMatrix()
                    colorMatrix.setSaturation(
                        if (uiState.status == 0) 0f else 1f)
                    val colorMatrixColorFilter = ColorMatrixColorFilter(colorMatrix)
                    binding.imageViewThree.colorFilter = colorMatrixColorFilter
                    binding.labelTwo.text = uiState.name // 相册名称
                    // For example, current 3 and total 10 show "3/10".
                    binding.labelThree.text = "${uiState.current}/${uiState.total}" // 收集进度
                    // 荣光 奖励
                    ImageLoader.loadUrlOptions(binding.imageViewFive, uiState.rewards.icon)
                    binding.labelFive.text = uiState.rewards.name
                    // Selecting the label lets a marquee ellipsize scroll, if the layout sets one.
                    binding.labelFive.isSelected = true
                    binding.labelSeven.text =
                        I18nResources.getString(this@PhotoGalleryDetailActivity, StringRes.rewardPrefix) + uiState.rewards.period
                    // 有多少人收集了
                    binding.labelOne.text = I18nResources.getFormattedString(this@PhotoGalleryDetailActivity, StringRes.collectedCount, uiState.collectMemberCount.toString())
                    memberPrivilegesFlag.v(tag, "photoGalleryState :: current = ${uiState.current}  total = ${uiState.total}")
                    binding.labelFour.text = I18nResources.getFormattedString(
                        this@PhotoGalleryDetailActivity, StringRes.collectProgress, uiState.current.toString(), uiState.total.toString())


                    // 初始化列表
                    val giftWallMemberAdapter = createGiftEffectHandler()
                    // Every emission builds a new layout manager and adapter, so the grid is
                    // rebuilt rather than diffed across states.
                    binding.recyclerView.layoutManager = GridLayoutManager(this@PhotoGalleryDetailActivity, 3)
                    binding.recyclerView.adapter = giftWallMemberAdapter
                    //刷新适配器
                    giftWallMemberAdapter.submitList(uiState.giftList)

                }
            }

            // Only a true result triggers a reload; false is ignored.
            launch {
                // 监听赠送结果
                viewModel.sendResultFlow.collect { success ->
                    if (success) {
                        // 赠送成功，重新加载详情数据以更新 UI
                        viewModel.loadDetail()
                    }
                }
            }
        }
    }

    /*
    创建礼物列表适配器
    * */
    private fun createGiftEffectHandler() =
        LightUpAdapter(
            targetId,
            onClickItemListener = { view, data ->
                val location = Rect()
                view.getGlobalVisibleRect(location)
                val giftX = location.left
                val giftY = location.top

                val fragment = GiftWallEffectFragment().apply {
                    // The tapped cell's top-left visible screen position is passed as floats,
                    // along with the gift and the target id.
                    arguments = Bundle().apply {
                        putFloat("gift_x", giftX.toFloat())
                        putFloat("gift_y", giftY.toFloat())
                        putParcelable("gift_data", data)
                        putString("target_id", targetId)
                    }
                    // A null gift is sent with id 0.
                    sendGift = { gift ->
                        viewModel.sendGift(gift?.id ?: 0)
                    }
                    // A null gift passes null for both route parameters.
                    askForGift = { gift ->
                        Router.navigateWithParams(
                            "/live/live_room_share",
                            "gift_id" to gift?.id,
                            "host_avatar" to gift?.icon
                        )
                    }
                }
                fragment.show(supportFragmentManager, "GiftWallEffectFragment")
            },
            onClickLightUp = { gift ->
                viewModel.sendGift(gift.id)  // 调用 ViewModel 发送礼物
            }

        )
}
