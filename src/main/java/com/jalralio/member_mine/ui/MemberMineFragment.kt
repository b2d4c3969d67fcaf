/*
 * Builds and drives the member's own profile screen: it inflates one layout once, fills its static
 * menu rows, wires click handlers to routes or activities, and starts coroutines that load data
 * from MemberMineViewModel and several flow jobs. handleMemberInfo redraws the member-specific
 * parts (name, ID, avatar, verification, entry rows and subscription card) from one MemberMineBean
 * each time it is called. The avatarPath field links onActivityResult and uploadAvatar: a picked
 * image path is stored there, uploaded through the view model, and the file at that path is
 * deleted when a result comes back not OK.
 */
package com.jalralio.member_mine.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.config3.AppRuntime
import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.core2.ViewClickUtils
import app.i18n.I18nResources
import app.image.ImageLoader
import log.Logger as LoggerFactory
import app.mine.databinding.MineLayoutBinding
import app.mine.databinding.ProfileInfoBinding
import live.evaluate.DrawableIds
import app.res.primary.StringIds
import app.route3.RouteDispatcher
import app.router.Router
import app.util2.dpToPx
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.base.util.utils.FileUtil
import com.jalralio.member_mine.repo.bean.ExclusiveSpace
import com.jalralio.member_mine.repo.bean.ItemData
import com.jalralio.member_mine.repo.bean.MemberMineBean
import member.mine.ui.MineCustomProgress
import member.mine.viewmodel.MemberMineViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import storage.StorageManager
import text.isEmptyText as isEmptyOrNull
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.io.File
import kotlinx.coroutines.launch

class MemberMineFragment : Fragment(), AlsScreen {
    /**
     * Tag passed with every log call from this fragment.
     */
    val TAG = MemberMineFragment::class.java.simpleName

    /**
     * Created once in onCreateView and kept afterwards, so the view tree, its listeners and the
     * started coroutines are not rebuilt when the view is requested again.
     */
    var binding: MineLayoutBinding? = null

    /**
     * Path of the image chosen for upload; written by the 999 branch of onActivityResult and read
     * by uploadAvatar and by the not-OK branch there.
     */
    var avatarPath: String? = null

    val viewModel: MemberMineViewModel by viewModel()

    /**
     * Lazy, so requireContext runs on first use; any access before the fragment is attached
     * throws.
     */
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(requireContext()) }
    /**
     * Inflates one detached ProfileInfoBinding row and fills it from data. The item's index comes
     * back with the view so a caller can order rows. The tag is "dynamic_" plus the title, or just
     * "dynamic_" when the title is null.
     */
    fun createItemView(data: ItemData, container: ViewGroup?): Pair<Int, View> {
        val binding = ProfileInfoBinding.inflate(inflater, container, false)
        with(binding) {
            bind(this, data)
        }
        binding.root.tag = "dynamic_${data.title ?: ""}"
        return Pair(data.index, binding.root)
    }

    /**
     * Sets the main icon, title and click route for a row. The second icon and the subtitle are
     * made visible only when their values are non-empty; otherwise they keep the visibility from
     * the layout.
     */
    private fun bind(binding: ProfileInfoBinding, data: ItemData) {
        with(binding) {
            ImageLoader.loadGifUrl(firstImage, data.icon)
            thirdText.text = data.title
            if (!data.icon2.isEmptyOrNull()) {
                ImageLoader.loadGifUrl(thirdImage, data.icon2)
                thirdImage.visibility = View.VISIBLE
            }
            if (!data.title2.isEmptyOrNull()) {
                firstText.text = data.title2
                firstText.visibility = View.VISIBLE
            }
            root.setOnClickListener {
                RouteDispatcher.dispatchUrl(data.h5Url)
            }
        }
    }

    /**
     * Fills the fixed rows with local icons and translated text before any data arrives, and shows
     * the loading progress. Rows that depend on member data are shown or hidden later in
     * handleMemberInfo.
     */
    private fun initView() {
        binding?.progress?.visibility = View.VISIBLE
        binding?.layoutSvip?.firstImage?.setImageResource(DrawableIds.icSvip)
        binding?.layoutSvip?.thirdText?.text =
            I18nResources.getFragmentString(this, StringIds.svipTitle)
        binding?.develop2?.thirdImage?.visibility = View.VISIBLE
        binding?.develop2?.thirdImage?.setImageResource(DrawableIds.icUserTaskTag)
        binding?.develop2?.firstImage?.setImageResource(DrawableIds.icUserTask)
        binding?.develop2?.thirdText?.text =
            I18nResources.getFragmentString(this, StringIds.userTaskTitle)
        binding?.develop2?.firstText?.text =
            I18nResources.getFragmentString(this, StringIds.userTaskDesc)
        binding?.service?.firstImage?.setImageResource(DrawableIds.icService)
        binding?.service?.thirdText?.text =
            I18nResources.getFragmentString(this, StringIds.serviceTitle)
        binding?.setting?.firstImage?.setImageResource(DrawableIds.icSetting)
        binding?.taskCenter?.firstImage?.setImageResource(DrawableIds.icTaskCenter)
        binding?.taskCenter?.thirdText?.text =
            I18nResources.getFragmentString(this, StringIds.taskCenterTitle)
        // Starts empty; no value for this subtitle is set elsewhere in this class.
        binding?.taskCenter?.firstText?.text = ""
        binding?.proxy?.firstImage?.setImageResource(DrawableIds.icProxy)
        binding?.proxy?.thirdText?.text =
            I18nResources.getFragmentString(this, StringIds.proxyTitle)
        binding?.develop?.firstImage?.setImageResource(DrawableIds.icDevConfig)
        binding?.develop?.thirdText?.text =
            I18nResources.getFragmentString(this, StringIds.devConfigTitle)
        binding?.develop?.firstText?.text = ""
        // The dev-config row is made visible only when isUserAllowed returns false; otherwise it
        // keeps the layout's default visibility.
        if (!ActivityUtils.isUserAllowed()) {
            binding?.develop?.root?.visibility = View.VISIBLE
        }
        // Compose content inside a view layout: the ring shows the rate flow from the view model,
        // with sizes passed as plain numbers.
        binding?.progress2?.setContent {
            MineCustomProgress(
                progressFlow = viewModel.getCompleteRate(),
                diameter = 92,
                trackWidth = 10,
                progressWidth = 6
            )
        }

    }

    /**
     * Wires the click handlers that do not depend on loaded data; data-dependent rows get their
     * handlers in handleMemberInfo instead.
     */
    private fun initListener() {

        binding?.llId?.setOnClickListener {
            val clipboardManager =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the text shown in texId, which is the formatted string built from
            // memberIdFormat in handleMemberInfo, not the bare member_id.
            val clipData = ClipData.newPlainText("label", binding?.texId?.text.toString())
            clipboardManager.setPrimaryClip(clipData)
            ToastUtils.showToastText(
                I18nResources.getFragmentString(this, StringIds.copySuccess)
            )
        }

        binding?.viewProfile?.setOnClickListener {
            Router.buildRoute("/member/member_detail").addParameter(
                "target_id",
                viewModel.getMemberMineFlow().value?.id ?: ""
            )
                .addParameter("source", "mine").build()
        }
        binding?.cadProfile?.let {
            ViewClickUtils.setSafeClickListener(it, MemberEditClick)
        }
        // Accessibility description, set in code and not taken from I18nResources.
        binding?.icGold?.contentDescription = "查看我的金币"
        binding?.icGold?.setOnClickListener {
            Router.navigate2("/feature/products/purchase_gold")
        }
        binding?.icDiamond?.contentDescription = "查看我的钻石"
        binding?.icDiamond?.setOnClickListener {
            // The new exchange page opens only when the remote ligar_switch android_open setting
            // is true and the loaded member is female; a missing setting, an unloaded member or
            // any other case opens the older page.
            if (AppRuntime.store.setting.modules?.all?.ligar_switch?.android_open == true && viewModel.getMemberMineFlow().value?.isFemale() == true)
                Router.navigate2("/feature/products/exchange_diamond_new")
            else
                Router.navigate2("/feature/products/exchange_diamond")
        }
        binding?.service?.root?.setOnClickListener {
            Router.buildRoute("/settings").build()
        }
        binding?.mineFollow?.setOnClickListener {
            Router.buildRoute("/member/follow").addParameter("tab_type", "follow").build()
        }
        binding?.mineFans?.setOnClickListener {
            Router.buildRoute("/member/follow").addParameter("tab_type", "fans").build()
            // The new-fans badge is cleared on the click itself, without waiting for a refresh.
            binding?.fansNew?.text = ""
            binding?.fansNew?.visibility = View.GONE
        }
        binding?.visiter?.setOnClickListener {
            Router.buildRoute("/message/recent_visitors").build()
            binding?.newVisit?.visibility = View.GONE
            // Hides the badge locally and also resets the unread count through the view model.
            viewModel.resetUnreadVisitor()
        }
        binding?.icMessage?.setOnClickListener {
            // Compares the displayed text: "0" blocks the route, while "3" or an empty text opens
            // the list.
            if (binding?.numberServicer?.text?.toString() != "0")
                Router.buildRoute("/member/customer_list").build()
        }
        binding?.develop?.root?.setOnClickListener {
            Router.navigate2("/dev/config")
        }
    }

    /**
     * Each load and each flow collection runs in its own child coroutine of lifecycleScope, so a
     * collect that keeps suspending does not hold up the ones after it. All of them stop when the
     * fragment's lifecycle is destroyed.
     */
    private fun initViewModel() {
        lifecycleScope.launch {
            launch { loadMemberInfo() }
            launch { loadRelation() }
            launch { loadCounts() }
            launch { loadVisitorBadge() }
            launch { CompleteRateFlowJob(this@MemberMineFragment).collect() }
            launch { AvatarFlowJob(this@MemberMineFragment).collect() }
            launch { MemberConfigFlowJob(this@MemberMineFragment).collect() }
            launch { BannerFlowJob(this@MemberMineFragment).collect() }
            launch { InviteFlowJob(this@MemberMineFragment).collect() }
            launch { loadItemList() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the member info on every resume; the string tells the view model why the load
        // was made.
        viewModel.loadMyInfo("onResume")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoggerFactory.getLogger().verbose(TAG, "onCreateView ::")

        // On later calls the cached view is returned as is, and setup is not run again.
        if (binding == null) {
            binding = MineLayoutBinding.inflate(inflater, container, false)
            // Push the header below the status bar and pull the background behind it
            ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { v, windowInsets ->
                val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                (binding?.customBack?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // A negative margin pulls the custom background up behind the status bar.
                    topMargin = -systemInsets.top
                }
                binding?.topBar?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // Places the top bar below the status bar with a 10dp gap; with a 72px top
                    // inset and 10dp equal to 30px, the margin is 102px.
                    topMargin = systemInsets.top + 10.dpToPx()
                }
                // Returns the insets unchanged so child views still receive them.
                windowInsets
            }
            initView()
            initListener()
            initViewModel()
        }
        return binding?.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super<Fragment>.onHiddenChanged(hidden)
    }


    /**
     * Redraws every member-dependent view from data. Listeners are set again on each call, and the
     * lambdas capture this call's data, so clicks always act on the latest bean passed in.
     */
    fun handleMemberInfo(data: MemberMineBean) {

        // The followCount view shows the nickname here.
        binding?.followCount?.text = data.nickname ?: ""

        binding?.followCountHim?.visibility =
            if (data.nation_flag.isEmptyOrNull()) View.GONE else View.VISIBLE
        binding?.followCountHim?.text = data.nation_flag

        binding?.texId?.text = I18nResources.getFormattedFragmentString(
            this, StringIds.memberIdFormat,
            data.member_id.toString()
        )
        // Loads the remote avatar as a circle; after a local avatar change, onActivityResult loads
        // the local file into the same view first.
        ImageLoader.loadGifUrl(
            binding?.ivMePhoto,
            data.avatar_url,
            circle = true
        )
        if (data.showProxyOperations()) {
            binding?.proxy?.root?.visibility = View.VISIBLE
            binding?.proxy?.firstText?.text = data.proxyOperationValue()
            binding?.proxy?.root?.let {
                // The handler object receives both the bean and this fragment.
                ViewClickUtils.setSafeClickListener(it, ProxyOperationClick(data, this))
            }
        } else {
            binding?.proxy?.root?.visibility = View.GONE
        }
        if (data.showDressUpDot()) {
            binding?.dressLayout?.text?.visibility = View.VISIBLE
        } else {
            binding?.dressLayout?.text?.visibility = View.GONE
        }

        // The task-center row is shown only when the task URL is non-empty, and its page opens in
        // the webview route. A title type of -1 is passed as is.
        if (!data.permission?.task?.h5_url.isNullOrEmpty()) {
            binding?.taskCenter?.root?.visibility = View.VISIBLE
            binding?.taskCenter?.root?.setOnClickListener {
                val url = data.permission?.task?.h5_url
                Router.navigateWithParams(
                    "/webview",
                    "page_url" to url,
                    "webpage_title_type" to -1
                )
            }
        } else {
            binding?.taskCenter?.root?.visibility = View.GONE
        }

        if (data.showUserTask()) {
            // The marker on the user-task row uses a stored flag that defaults to true. It shows
            // until the first click writes false, and stays hidden after that.
            val taskOpen = StorageManager.getSecondaryStore()
                .getBoolean("member_user_task_new", true)
            binding?.develop2?.text?.visibility = if (taskOpen) View.VISIBLE else View.GONE
            binding?.develop2?.root?.visibility = View.VISIBLE
            binding?.develop2?.root?.setOnClickListener {
                StorageManager.getSecondaryStore().putBoolean("member_user_task_new", false)
                val url = data.permission?.userTask?.h5_url
                Router.navigateWithParams(
                    "/webview",
                    "page_url" to url,
                    "webpage_title_type" to -1
                )
            }
        } else {
            binding?.develop2?.root?.visibility = View.GONE
        }

        binding?.let { binding ->
            with(binding) {
                tvName.text = I18nResources.getFragmentString(
                    this@MemberMineFragment,
                    if (data.isFaceAuth()) StringIds.faceAuthVerified else StringIds.faceAuthUnverified
                )
                // 是否认证
                if (!data.isFaceAuth()) {
                    // Saturation 0 turns the verification icon grey while the member is not
                    // face-verified; null restores the original colours.
                    ivFaceDetected.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
                        setSaturation(0F)
                    })
                } else {
                    ivFaceDetected.colorFilter = null
                }
                // 未认证去认证
                if (!data.isFaceAuth()) {
                    ViewClickUtils.setSafeClickListener(layoutAuth) {
                        // Starts the activity by class-name string, so it is only checked at run
                        // time.
                        val intent = Intent().setClassName(requireContext(), "com.jalralio.member_mine.ui.face_auth.AliveDetectedActivity")
                        startActivity(intent)
                    }
                } else {
                    // Removes the handler so a verified member's tap on the row does nothing.
                    layoutAuth.setOnClickListener(null)
                }
                // 背包入口
                if (data.backpack != null) {
                    // When the backpack object exists, the row shows only if is_open is true. The
                    // label, icon and click handler are still set while the row is hidden.
                    dressLayout.root.setVisibility(if (data.backpack?.is_open == true) View.VISIBLE else View.GONE);
                    dressLayout.thirdText.text = data.backpack?.name
                    dressLayout.firstImage.setImageResource(DrawableIds.icBackpack)
                    ViewClickUtils.setSafeClickListener(dressLayout.root, BackpackClick(data))
                } else {
                    dressLayout.root.setVisibility(View.GONE)
                }
                // 财富等级入口
                if (data.wealth_level != null) {
                    // Same rule as the backpack row: an existing wealth_level is shown only when
                    // is_open is true, with its right icon loaded from the bean.
                    wealthLayout.root.setVisibility(if (data.wealth_level?.is_open == true) View.VISIBLE else View.GONE);
                    wealthLayout.thirdText.text = data.wealth_level?.name
                    wealthLayout.firstImage.setImageResource(DrawableIds.icFensaRia)
                    wealthLayout.thirdImage.visibility = View.VISIBLE
                    ImageLoader.loadGifUrl(
                        wealthLayout.thirdImage,
                        data.wealth_level?.right_icon
                    )
                    ViewClickUtils.setSafeClickListener(wealthLayout.root, WealthLevelClick(data))
                } else {
                    wealthLayout.root.setVisibility(View.GONE)
                }
                // An empty string is passed when the member id is null.
                loadExclusiveSpaceView(data.id ?: "", data.exclusiveSpace)
                ImageLoader.loadGifUrl(
                    binding.layoutSvip.thirdImage,
                    data.permission?.svip?.icon
                )
                // The trailing svip icon hides when its URL is empty; the whole row depends only
                // on isOpen.
                binding.layoutSvip.thirdImage
                    .setVisibility(if (data.permission?.svip?.icon.isEmptyOrNull()) View.GONE else View.VISIBLE)
                binding.layoutSvip.root.setVisibility(
                    if (data.permission?.svip?.isOpen() == true) View.VISIBLE else View.GONE
                )
                binding.layoutSvip.root.setOnClickListener {
                    Router.navigate2("/feature/member/svip_center")
                }

                binding.deminBrush.root.setVisibility(
                    if (data.showCoinMerchant()) View.VISIBLE else View.GONE
                )
                binding.deminBrush.thirdText.setText(
                    I18nResources.getFragmentString(
                        this@MemberMineFragment,
                        StringIds.coinMerchantTitle
                    )
                )
                binding.deminBrush.firstImage.setImageResource(DrawableIds.icCoinMerchant)
                binding.deminBrush.thirdImage.setImageResource(DrawableIds.icCoinMerchantArrow)
                binding.deminBrush.thirdImage.visibility = View.VISIBLE
                // Shows the seller's bean count, or 0 when the coin-seller data is missing.
                binding.deminBrush.firstText.text =
                    (data.permission?.coinSeller?.gold_bean_count ?: 0).toString()
                binding.deminBrush.root.setOnClickListener {
                    startActivity(
                        Intent().setClassName(
                            requireContext(),
                            "com.jalralio.member_mine.ui.coins_seller.JaldeNixActivity"
                        )
                    )
                }
                binding.mineGames.setGameList(data.permission?.games)
            }
        }
    }

    /**
     * A null data hides the whole subscription block. The text fields are still assigned null-safe
     * values, and the click handlers dispatch whatever schema the data holds at click time.
     */
    private fun loadExclusiveSpaceView(memberId: String, data: ExclusiveSpace?) {
        binding?.let { binding ->
            binding.subscributionLayout.visibility = if (data == null) View.GONE else View.VISIBLE
            binding.titleSpace.text = data?.my_space?.title
            binding.descSpace.text = data?.my_space?.desc
            ImageLoader.loadGifUrl(
                binding.header,
                "https://cdn.example/upload/files/subscribe/res/subscribe_icon_2.png"
            )
            binding.space.setOnClickListener {
                RouteDispatcher.dispatchUrl(data?.my_space?.desc_schema)
            }
            binding.titleSubscription.text = data?.my_subscription?.title
            binding.descSubscription.text = data?.my_subscription?.desc
            ImageLoader.loadGifUrl(
                binding.iconSubscription,
                "https://cdn.example/upload/files/subscribe/res/subscribe_icon_3.png"
            )
            // The new label shows only when new_label is exactly true; false or null hides it.
            binding.textViewChartIncrease.visibility =
                if (data?.my_subscription?.new_label != true) View.GONE else View.VISIBLE
            binding.layoutSubscribe.setOnClickListener {
                RouteDispatcher.dispatchUrl(data?.my_subscription?.desc_schema)
            }
            // Without my_space, the space card is replaced by the header placeholder, and the
            // subscribe row shrinks from 78dp to 60dp.
            if (data?.my_space == null) {
                binding.space.visibility = View.GONE
                binding.headerSpace.visibility = View.VISIBLE
                binding.headerSpaceTitle.visibility = View.VISIBLE
                binding.layoutSubscribe.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = 60.dpToPx()
                }
            } else {
                binding.space.visibility = View.VISIBLE
                binding.headerSpace.visibility = View.GONE
                binding.headerSpaceTitle.visibility = View.GONE
                binding.layoutSubscribe.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = 78.dpToPx()
                }
            }
        }
    }


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result that is not OK, for any request code, deletes the file at the stored
        // avatarPath field, not a path from this result.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100 -> {
                    // This local value shadows the avatarPath field, which this branch leaves
                    // unchanged.
                    val avatarPath = data?.getStringExtra("result_path")
                    // A null path becomes File(""), which does not exist, so nothing happens for a
                    // missing extra.
                    if (File(avatarPath ?: "").exists()) {
                        // Member info is reloaded 500 ms later through the root view's message
                        // queue, and is skipped if the view is gone.
                        binding?.root?.postDelayed(
                            { viewModel.loadMyInfo("update_avatar") }, 500
                        )

                        ImageLoader.loadGifUrl(binding?.ivMePhoto, avatarPath, circle = true)
                        // The file is deleted right after its path is handed to the image loader.
                        FileUtil.deleteFile(avatarPath)
                    }
                }

                999 -> {
                    // Keeps only the first path of the picked list; an empty or missing list
                    // stores null, and uploadAvatar then returns early.
                    avatarPath = data?.getStringArrayListExtra("request_pick_result")?.firstOrNull()
                    LoggerFactory.getLogger()
                        .debug(TAG, "onActivityResult :: avatarPath = $avatarPath")
                    uploadAvatar()
                }
            }

        } else {
            FileUtil.deleteFile(avatarPath)
        }
    }

    /**
     * Uploads the file at avatarPath through the view model after showing the loading indicator.
     * An empty path or a file that does not exist does nothing. An exception is only logged, so no
     * error reaches the user from here.
     */
    private fun uploadAvatar() {
        if (avatarPath.isEmptyOrNull()) {
            return
        }

        try {
            val file = File(avatarPath ?: "")
            if (file.exists()) {
                binding?.progressLoading?.show()
                viewModel.updateAvatar(file)
            }
        } catch (e: Exception) {
            LoggerFactory.getLogger().info(TAG, "uploadAvatar :: error = ${e.message}")
        }
    }

    /**
     * Fixed screen name returned for the AlsScreen interface.
     */
    override val screenName: String
        get() = "我的页"
}
