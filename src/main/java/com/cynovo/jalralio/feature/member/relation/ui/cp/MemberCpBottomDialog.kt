/*
 * Shows a bottom-anchored activity with the CP relation between the current member and a target
 * member. The ViewModel is keyed by targetId and loads the CP info. Two flow collectors,
 * MemberCpStateConsumer and MemberCpGuardConsumer, call back into bindMembers and
 * handleGuardStatus to render the result. handleGuardStatus picks one of three guard layouts, and
 * only the opened case runs bindCpInfo, which stores the live status later read by joinLiveRoom.
 * Guard-update events from EventBus trigger a reload, and switchTab toggles the two tab panes on
 * its own.
 */
package com.cynovo.jalralio.feature.member.relation.ui.cp

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.cynovo.jalralio.feature.member.relation.repo.bean.MemberCpBean
import com.cynovo.jalralio.feature.member.relation.repo.bean.MemberGiftMemberBean
import com.cynovo.jalralio.feature.member.relation.repo.bean.MemberCpMemberBean
import com.obrovan.data.member_info.bean.LiveStatus
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.foundation.event.EvenUpdateGuardInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.base.EventBusUtil
import app.core2.setSafeClickListener
import app.image.ImageLoader
import app.member.info.MemberInfoManager
import app.router.Router
import app.util2.AppUtils
import app.util2.DisplayUtils
import telnerel.GiftMemberAdapter
import cpmodel.SuperRedPacketConfigVo
import databinding.MemberCpDialogCpBinding
import kotlinx.coroutines.launch
import live.effect.EffectCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import relation.RelationFeatureTag

class MemberCpBottomDialog : AppCompatActivity() {

    /**
     * Internal so the consumer classes can log under the same tag.
     */
    internal val tag: String = MemberCpBottomDialog::class.java.simpleName
    private var _binding: MemberCpDialogCpBinding? = null
    /**
     * Throws if read before onCreate inflates the layout; internal so the consumers can reach the
     * views.
     */
    internal val binding: MemberCpDialogCpBinding
        get() = _binding!!

    // —— 传参 ——
    var chatId: String? = null
    var sceneType: String? = null
    var targetId: String? = null
    /**
     * A value of 2 opens the guard tab; any other value opens the normal tab (see switchTab).
     */
    var defaultSelectTab: Int = 1

    // —— ViewModel ——
    private val viewModel: SuperRedPacketConfigVo by viewModel {
        // Koin evaluates this only when the ViewModel is first accessed, in initView, so the
        // ViewModel keeps the targetId that was set at that moment.
        parametersOf(targetId)
    }

    // —— Adapter ——
    private var adapter: GiftMemberAdapter? = null

    // —— 是否已开通守护 —
    private var hasGuard = false

    // —— 帮助说明页面链接 ——
    private var ruleUrl: String? = null

    // —— 当前 CP 目标的直播状态和目标 ID ——
    private var liveStatus: LiveStatus? = null
    /**
     * Filled by bindCpInfo with the target's id, or "" when it is absent; passed to the more
     * dialog and the join-room route.
     */
    private var followWhoId: String? = null

    // Activity 创建
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and is paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        Router.initialize4(this)

        // Registration is undone in onDestroy; receiveUpdateGuardEvent is the subscriber.
        EventBusUtil.register(this)

        // The portrait lock is skipped only on API 26 (VERSION_CODES.O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window?.setGravity(Gravity.BOTTOM)

        _binding = MemberCpDialogCpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Forces the sheet to span the full screen width.
        binding.root.layoutParams.width = DisplayUtils.screenWidth

        initView()
        initViewModel()
    }

    private fun initView() {
        RelationFeatureTag.feature.d(
            tag,
            "initView: mTargetId = $targetId, mSceneType = $sceneType, mChatId = $chatId, mDefaultSelectTab = $defaultSelectTab",
        )

        // A null or empty target id closes the activity.
        if (targetId.isNullOrEmpty()) finish()

        // This is the first ViewModel access, so it also creates the ViewModel with targetId.
        viewModel.loadCpInfo(targetId.orEmpty())
        // The tab is applied before any data arrives, so the layout is correct while loading.
        switchTab(defaultSelectTab)

        // Caps the content at 75% of screen height; for example, a 2400px screen gives 1800px.
        binding.contentLayout.maxHeight = (DisplayUtils.screenHeight * 0.75).toInt()

        // RecyclerView adapter
        adapter = GiftMemberAdapter { targetId ->
            viewModel.inviteGuard(targetId, "invite")
        }
        binding.giftMemberRv.adapter = adapter

        binding.dismissView.setOnClickListener { onDismissClick(it) }
        binding.closeIv.setOnClickListener { onCloseClick(it) }
        binding.toGuardTv.setSafeClickListener {
            // Opens the guard for the current member's own id, not the dialog's targetId; "" when
            // no member is known.
            val followWho = MemberInfoManager.getCurrentMember()
            viewModel.toGuard(
                followWho?.id ?: "",
                "invite"
            )
        }

        binding.moreIv.setSafeClickListener {
            // Passes hasGuard and ruleUrl as last set by handleGuardStatus; before data loads
            // these are false and "".
            MemberCpMoreDialog.show(supportFragmentManager, hasGuard, ruleUrl ?: "", followWhoId ?: "")
        }

        binding.tabOneTv.setOnClickListener { onNormalTabClick(it) }
        binding.tabTwoTv.setOnClickListener { onGuardTabClick(it) }

        // 邀请守护者
        binding.inviteGuardTv.setOnClickListener { onInviteGuardClick(it) }

        // 进入直播间
        binding.joinRoomTv.setOnClickListener { onJoinRoomClick(it) }
        binding.giftTaskCompleteTv.setSafeClickListener {
            // Same path as joinRoomTv, but without click tracking.
            joinLiveRoom()
        }
    }

    /**
     * Each tracked handler performs its action first, then reports the click to the analytics
     * helper.
     */
    @SensorsDataInstrumented
    private fun onDismissClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onCloseClick(v: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onNormalTabClick(view: View) {
        switchTab(1); SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onGuardTabClick(view: View) {
        switchTab(2); SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onInviteGuardClick(view: View) {
        // Opens the live-room share route with the invite_guard flag set.
        Router.navigateWithParams(
            "/live/live_room_share",
            "invite_guard" to true
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onJoinRoomClick(view: View) {
        joinLiveRoom()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun initViewModel() {
        // Each collector runs in its own child coroutine so neither blocks the other; both end
        // with the lifecycle scope.
        lifecycleScope.launchWhenCreated {
            launch { viewModel.cpState.collect(MemberCpStateConsumer(this@MemberCpBottomDialog)) }
            launch { viewModel.openGuardEvent.collect(MemberCpGuardConsumer(this@MemberCpBottomDialog)) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
        XmlStringResourceProcessor.removeContext(this)
    }

    // 守护信息更新后重新加载
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveUpdateGuardEvent(event: EvenUpdateGuardInfo) {
        // Events that arrive after AppUtils reports the activity not alive are ignored.
        if (!AppUtils.isActivityAlive(this)) return

        // An "open_guard" event retargets the dialog to the current member before reloading; other
        // event types reload the same target.
        if (event.type == "open_guard") {
            val member = MemberInfoManager.getCurrentMember()
            targetId = member?.id
        }
        viewModel.loadCpInfo(targetId.orEmpty())
    }

    fun joinLiveRoom() {
        // Joins only when the stored status reports living. Otherwise, including before any CP
        // data has loaded, the activity just closes.
        if (liveStatus?.isLiving() == true) {
            try {
                Router.navigateWithParams(
                    "/live/join_live_room",
                    "room_id" to liveStatus?.roomId,
                    "live_id" to liveStatus?.liveId,
                    "mode" to liveStatus?.mode,
                    "source" to "cp",
                    "follow_who" to followWhoId,
                    "sensors_prop.recom_id" to (liveStatus?.recomId ?: ""),
                )
            } catch (e: Exception) {
                // Navigation errors are printed and swallowed, leaving the dialog open.
                e.printStackTrace()
            }
        } else {
            finish()
        }
    }

    // —— 渲染本人头像 & 目标头像 ——
    fun bindMembers(
        member: MemberCpMemberBean?,
        target: MemberCpMemberBean?
    ) {
        binding.memberAvatarView.setAvatar(member?.avatar_url, true)
        // Uses the first avatar effect with a positive id, or 0. For example, ids [0, 12] give 12
        // and the file "avatar_gift_id_12.svga"; 0 gives no file.
        val memberAvatarId =
            member?.special_effect?.avatar?.firstOrNull { it.id > 0 }?.id ?: 0

        binding.memberAvatarView.setWreath(
            EffectCallback.WreathRes(
                memberAvatarId,
                if (memberAvatarId > 0) "avatar_gift_id_${memberAvatarId}.svga" else null,
                null,
                null,
                "member_cp_dialog_target_avatar"
            )
        )

        binding.targetAvatarView.setAvatar(target?.avatar_url, true)
        // Same selection rule as the member avatar above.
        val targetAvatarId =
            target?.special_effect?.avatar?.firstOrNull { it.id > 0 }?.id ?: 0
        binding.targetAvatarView.setWreath(
            EffectCallback.WreathRes(
                targetAvatarId,
                if (targetAvatarId > 0) "avatar_gift_id_${targetAvatarId}.svga" else null,
                null,
                null,
                "member_cp_dialog_target_avatar"
            )
        )
    }

    fun bindCpInfo(bean: MemberCpBean) {
        // —— 当前直播状态
        liveStatus = bean.target?.live_status
        followWhoId = bean.target?.id ?: ""

        // —— 绑定规则图
        ImageLoader.customLoadUrl(
            this,
            bean.rule_img
        ) { bitmap ->
            onRuleImageLoaded(bean, bitmap)
        }

        // —— 绑定点数
        binding.pointTv.text = bean.point.toString() + "/" + bean.next_point
        binding.relegationPointTv.text = bean.relegation_point ?: "0"
        binding.currentLevelTv.text = bean.current_level
        binding.nextLevelTv.text = bean.next_level

        // —— 绑定任务进度
        if (bean.mic_task_progress.isNullOrEmpty()) {
            binding.micTaskProgressTv.visibility = View.GONE
        } else {
            binding.micTaskProgressTv.visibility = View.VISIBLE
            binding.micTaskProgressTv.text = bean.mic_task_progress
        }
        binding.micTaskTv.text = bean.mic_task
        binding.giftTaskTv.text = bean.gift_task

        // For example, 30/100 gives 0.3 and 150/100 is clamped to 0.95. With next_point 0, any
        // positive point gives 0.95 and otherwise 0.05. The clamp keeps the tag from sitting at
        // either end of the bar.
        val targetRatio = when {
            bean.next_point != 0 -> (bean.point.toFloat() / bean.next_point.toFloat())
            bean.point > 0 -> 0.95f
            else -> 0.05f
        }.coerceIn(0.05f, 0.95f)

        binding.progressView.visibleRatio = targetRatio

        // Posted so both views have been measured before their widths are read.
        binding.progressView.post {
            updateProgressTagPosition(targetRatio)
        }
    }

    private fun onRuleImageLoaded(
        data: MemberCpBean,
        bitmap: Bitmap?
    ) {
        RelationFeatureTag.feature.d(
            tag,
            "width = ${bitmap?.width}, height = ${bitmap?.height}",
        )
        // A 750x300 bitmap sets the dimension ratio to "2.5". A null or zero-sized bitmap falls
        // back to loading the URL straight into the view.
        if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
            val ratio = bitmap.width.toFloat() / bitmap.height
            binding.levelIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = "$ratio"
            }
            binding.levelIv.setImageBitmap(bitmap)
        } else {
            ImageLoader.loadUrl(binding.levelIv, data.rule_img)
        }
    }

    private fun updateProgressTagPosition(targetRatio: Float) {
        binding.progressTagIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Centres the tag on the ratio point; for example, a 600px bar, ratio 0.3 and a 40px
            // tag give 180 - 20 = 160.
            marginStart = (binding.progressView.width * targetRatio -
                    binding.progressTagIv.width / 2).toInt()
        }
    }

    // —— 处理守护状态（未开通 / 开通但无人领取 / 已开通）——
    fun handleGuardStatus(data: MemberCpBean) {
        // Stored for the more dialog opened from moreIv.
        hasGuard = data.isHasGuard()
        ruleUrl = data.rule_url

        val selfGuard = data.isSelfGuard()

        RelationFeatureTag.feature.d(
            tag,
            "handleGuardStatus: hasGuard = $hasGuard, selfGuard = $selfGuard",
        )

        // The else branch covers every case where hasGuard is true, whatever selfGuard is. Only
        // that branch calls bindCpInfo, so points, liveStatus and followWhoId stay unset in the
        // other two branches.
        when {
            !hasGuard && !selfGuard -> {
                // 未开通    『去开通』
                binding.guardNotOpenedLayout.visibility = View.VISIBLE
                binding.guardGiftLayout.visibility = View.GONE
                binding.guardOpenedLayout.visibility = View.GONE

                binding.targetAvatarView.visibility = View.GONE
                binding.targetAvatarEmptyIv.visibility = View.VISIBLE
            }

            !hasGuard && selfGuard -> {
                // 开通但无人领取  「邀请守护者一起领取」
                binding.guardNotOpenedLayout.visibility = View.GONE
                binding.guardGiftLayout.visibility = View.VISIBLE
                binding.guardOpenedLayout.visibility = View.GONE

                // A null list is treated as empty, which shows the placeholder.
                bindGiftMembers(data.receive_gift_members ?: emptyList())

                binding.targetAvatarView.visibility = View.GONE
                binding.targetAvatarEmptyIv.visibility = View.VISIBLE
            }

            else -> {
                binding.guardNotOpenedLayout.visibility = View.GONE
                binding.guardGiftLayout.visibility = View.GONE
                binding.guardOpenedLayout.visibility = View.VISIBLE

                binding.targetAvatarView.visibility = View.VISIBLE
                binding.targetAvatarEmptyIv.visibility = View.GONE

                bindCpInfo(data)
            }
        }
    }

    // —— 绑定礼物领取人列表
    fun bindGiftMembers(gifts: List<MemberGiftMemberBean>) {
        // Both branches submit the list so the adapter is cleared when it is empty.
        if (gifts.isEmpty()) {
            binding.placeholderView.visibility = View.VISIBLE
            binding.placeholderView.setPlaceholderType(0)
            adapter?.submitList(gifts)
        } else {
            binding.placeholderView.visibility = View.GONE
            adapter?.submitList(gifts)
        }
    }


    /** 切换 Tab UI */
    fun switchTab(position: Int) {
        // Every branch sets all tab views, so the result does not depend on the previous tab.
        // levelIv is shown only on tab 2.
        if (position == 2) {
            binding.tabOneSelectedBg.visibility = View.GONE
            binding.tabOneSelectedLine.visibility = View.GONE
            binding.tabOneSelectedIcon.visibility = View.GONE
            binding.tabOneTv.setTypeface(null, Typeface.NORMAL)
            binding.tabOneTv.setTextColor(Color.parseColor("#FF5F0079"))

            binding.tabTwoSelectedBg.visibility = View.VISIBLE
            binding.tabTwoSelectedLine.visibility = View.VISIBLE
            binding.tabTwoSelectedIcon.visibility = View.VISIBLE
            binding.tabTwoTv.setTypeface(null, Typeface.BOLD)
            binding.tabTwoTv.setTextColor(Color.parseColor("#FFBE00A5"))

            binding.tabOneContentLayout.visibility = View.GONE
            binding.tabOneFooterLayout.visibility = View.GONE

            binding.levelIv.visibility = View.VISIBLE
        } else {
            binding.tabOneSelectedBg.visibility = View.VISIBLE
            binding.tabOneSelectedLine.visibility = View.VISIBLE
            binding.tabOneSelectedIcon.visibility = View.VISIBLE
            binding.tabOneTv.setTypeface(null, Typeface.BOLD)
            binding.tabOneTv.setTextColor(Color.parseColor("#FFBE00A5"))

            binding.tabTwoSelectedBg.visibility = View.GONE
            binding.tabTwoSelectedLine.visibility = View.GONE
            binding.tabTwoSelectedIcon.visibility = View.GONE
            binding.tabTwoTv.setTypeface(null, Typeface.NORMAL)
            binding.tabTwoTv.setTextColor(Color.parseColor("#FF5F0079"))

            binding.tabOneContentLayout.visibility = View.VISIBLE
            binding.tabOneFooterLayout.visibility = View.VISIBLE

            binding.levelIv.visibility = View.GONE
        }
    }
}
