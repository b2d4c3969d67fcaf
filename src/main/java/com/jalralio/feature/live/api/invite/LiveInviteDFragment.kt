/*
 * Shows a live-room invite as a non-modal card pinned to the top of the screen, counts it down,
 * and reports how the user answered. newInstance decides whether a card may appear and which class
 * to use. onCreateView inflates the view once, then runs initData and initView, which fill the
 * card, start the timer, listeners, entry animation and vibration. Every close goes through
 * hideView, which settles mAction, reports it through postInviteAction and
 * postRecommendRoomAction, then animates out and dismisses. The timer coroutine, click handlers
 * and network callbacks all read and write mAction and mTimerDuration.
 */
package com.jalralio.feature.live.api.invite

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.AccountManager
import app.binding2.AvatarListBinding
import app.core2.ActivityUtils
import app.core2.RouteUtils
import app.core2.ToastUtils
import app.i18n.I18nResources
import app.invite.ProhibitInviteDialogChecker
import app.live.api.LiveRoomApi
import app.network5.enqueueResponseBase
import app.res.logger
import app.res.R
import app.router.Router
import app.ui.adapter.ImageStripAdapter
import app.ui.adapter.TagAdapter
import app.util2.AppUtils
import app.util2.DisplayUtils
import app.util2.NumberParser
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.data.live.bean.EnterRoomExt
import com.jalralio.feature.live.api.LiveModule
import com.jalralio.feature.live.api.bean.HandleInviteBoy
import com.jalralio.feature.live.api.bean.InviteRequestBoy
import com.jalralio.feature.live.api.bean.LiveInviteData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.StorageManager
import text.isNullOrEmpty
import ui.click.DebouncedClickListener
import live.widget.SwipeTouchListener

/**
 * Open so that newInstance can return LiveInviteDFriendFragment for invites that carry a friend
 * tag.
 */
open class LiveInviteDFragment : DialogFragment() {
    /**
     * Non-null accessor that is valid only after onCreateView has inflated _binding; used earlier,
     * it throws.
     */
    private val mBinding get() = _binding!!
    private var _binding: AvatarListBinding? = null
    private var mInviteData: LiveInviteData? = null
    //-1 未操作，0 倒计时结束关闭，1 接受，2 拒绝
    var mAction = -1
    /**
     * Remaining time in milliseconds. initView replaces it with the invite's countdown, and the
     * timer loop subtracts 1000 after each one-second delay.
     */
    private var mTimerDuration = 60 * 1000L
    private var mDismissTimerJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this, LiveInviteDFragment::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireActivity()
        return ComponentDialog(ctx, R.style.style_fullscreen_dialog).apply {
            window?.apply {
                setGravity(Gravity.TOP)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Touches outside the card still reach the activity below, so the invite does not
                // block the screen.
                addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Because the binding is reused if the view is created again, data loading, listeners,
        // timer and vibration start only on the first pass.
        if (_binding == null) {
            _binding = AvatarListBinding.inflate(inflater, container, false)
            initData()
            initView()
        }
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Widens the window to the full screen width. The dialog's window exists by this point.
        dialog?.window?.attributes?.width = DisplayUtils.screenWidth
    }

    private fun initData() {
        if (mInviteData == null) {
            // Filled by newInstance. If the argument is missing or of another type, this stays
            // null and most setup and reporting steps return early.
            mInviteData = arguments?.getSerializable("invite_data") as? LiveInviteData
        }
    }


    private fun initView() {
        StorageManager.getPrimaryStore()
            .putInt(
                "recommend_dialog_popup_counts",
                StorageManager.getPrimaryStore().getInt(
                    "recommend_dialog_popup_counts"
                ) + 1
            )
        mInviteData?.apply {
            // The countdown is in seconds, so 15 becomes 15000 ms. Zero or a negative value keeps
            // the 60 s default.
            if (countdown > 0) {
                mTimerDuration = countdown * 1000L
            }
        }
        initMemberInfo()
        initDismissTimer()
        initListener()
        showEnterAnim()
        startVibrate()
    }

    private fun initDismissTimer() {
        // Ticks once a second and updates the label on the main thread. With 3000 ms it shows 3, 2
        // and 1, then at 0 it sets mAction to 0 and closes without showing 0. lifecycleScope
        // cancels the loop when the fragment is destroyed.
        mDismissTimerJob = lifecycleScope.launch(Dispatchers.IO) {
            while (true) {
                if (mTimerDuration <= 0) {
                    withContext(Dispatchers.Main) {
                        mAction = 0
                        hideView()
                    }
                    break
                }
                withContext(Dispatchers.Main) {
                    setCloseCountdownText()
                }
                delay(1000L)
                mTimerDuration -= 1000L
            }
            mDismissTimerJob?.cancel()
        }
    }

    private fun hideView(withAnim: Boolean = true) {
        logger.i(TAG, "hideView ::")
        // Stopping the timer first keeps it from closing the card a second time while the exit
        // animation runs.
        mDismissTimerJob?.cancel()
        // A close that came without any choice counts as a rejection.
        if (mAction == -1) mAction = 2
        // An accept has already sent its invite action from handleClickAccept, so it is not posted
        // again here.
        if (mAction != 1) {
            postInviteAction()
        }
        // Sent on every close, carrying the final mAction.
        postRecommendRoomAction()
        if (withAnim) {
            showExitAnim {
                mBinding.infoLayout.visibility = View.INVISIBLE//hide before dismiss
                dismissAllowingStateLoss()
            }
        } else {
            dismissAllowingStateLoss()
        }
    }

    private fun initListener() {
        // Tapping the cover, tapping the follow text, or swiping all count as a rejection and
        // close the card.
        mBinding.coverImage.setOnClickListener {
            mAction = 2
            hideView()
        }
        mBinding.followText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mAction = 2
                hideView()
            }
        })
        mBinding.actionText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                handleClickAccept()
            }
        })

        mBinding.infoLayout.setOnTouchListener(object : SwipeTouchListener() {
            override fun onTap() {
            }

            override fun onSwipe(
                isHorizontal: Boolean,
                distance: Float,
            ) {
                // Only a horizontal swipe with a negative distance closes the card. Taps do
                // nothing.
                if (isHorizontal && distance < 0) {
                    mAction = 2
                    hideView()
                }
            }

        })
    }

    /**
     * Accepting sets mAction to 1, asks postInviteAction for the room to enter, and closes only
     * from the callback. If the callback never comes, the card stays until the countdown closes
     * it.
     */
    private fun handleClickAccept() {
        val inviteData = mInviteData ?: return
        mAction = 1
        // If the timer fired while the request was pending, mAction is now 0, so the late result
        // neither enters a room nor closes again.
        postInviteAction { params ->
            if (mAction != 1) return@postInviteAction
            // A null result means no room was resolved, so the card just closes.
            if (params != null) {
                val (roomId, liveId, roomMode) = params
                val intent = Intent()
                intent.putExtra("check_living_status", false)
                val enterRoomExt = EnterRoomExt(//必要进入房间参数
                    source = if (inviteData.isAutoApplyMic) {
                        inviteData.source
                    } else "system_recommend_invite",
                    fromWhoId = inviteData.memberId,
                    recomId = inviteData.recomId
                )
                // Only a Boolean true from this route blocks entry and shows the toast. Any other
                // result enters the room.
                val picture = Router.navigate("/live/1v1_on_pip")
                if (picture !is Boolean || !picture) {
                    LiveModule.enterLiveRoom(activity, intent, roomId, liveId, roomMode, enterRoomExt)
                    // When the invite had no room ids, it stores the resolved ones, so the
                    // recommend report sent by the next hideView carries the live id and mode that
                    // were fetched.
                    if (inviteData.roomId.isNullOrEmpty() || inviteData.liveId.isNullOrEmpty()) {
                        inviteData.roomId = roomId
                        inviteData.liveId = liveId
                        inviteData.mode = roomMode

                    }
                } else {
                    //当前用户在1v1直播中
                    ToastUtils.showToastText(I18nResources.getFragmentString(this, R.string.string_three))
                }
            }
            // mAction is 1 at this point, so hideView skips a second invite post and only sends
            // the recommend report.
            hideView()
        }
    }


    /**
     * Each optional field overrides the layout's default text or reveals its list only when it is
     * present and non-empty.
     */
    private fun initMemberInfo() {
        val inviteData = mInviteData ?: return
        mBinding.avatarView.setAvatar(inviteData.avatarUrl, false)
        // A live member gets a border, a wave and a live-status badge on the avatar.
        if (inviteData.isLiving) {
            mBinding.avatarView.setAvatarBorderBackground(R.drawable.drawable_five)
            mBinding.avatarView.setWaveVisible(View.VISIBLE)
            mBinding.avatarView.setLivingStatusVisible(View.VISIBLE)
        }

        mBinding.countText.text = inviteData.nickname ?: ""
        if (inviteData.tags?.isNotEmpty() == true) {
            mBinding.gridView.visibility = View.VISIBLE
            mBinding.gridView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            mBinding.gridView.adapter = TagAdapter(inviteData.tags)
        }

        if (!inviteData.dialogDesc.isNullOrEmpty()) {
            mBinding.titleText.text = inviteData.dialogDesc
        }

        if (inviteData.otherAvatars?.isNotEmpty() == true) {
            mBinding.listView.visibility = View.VISIBLE
            mBinding.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            mBinding.listView.adapter = ImageStripAdapter(inviteData.otherAvatars)
        }
        if (!inviteData.dialogButton.isNullOrEmpty()) {
            mBinding.actionText.text = inviteData.dialogButton
        }
    }

    /**
     * Runs from the timer coroutine, so it checks the fragment is still alive and added before
     * touching the binding. 15000 ms is shown as 15.
     */
    internal fun setCloseCountdownText() {
        if (AppUtils.isFragmentAlive(this) && isAdded) {
            mBinding.nameText.text = I18nResources.getFormattedFragmentString(this, R.string.string_one, mTimerDuration / 1000)
        }
    }

    private fun showExitAnim(onEnd: (() -> Unit)? = null) {
        val view = mBinding.infoLayout
            // If infoLayout is not VISIBLE, no animation starts and onEnd is never called.
            if (view.visibility == View.VISIBLE) {
                view.clearAnimation()
                val exitAnim = AnimationUtils.loadAnimation(view.context, R.anim.anim_view_move_exit_top)
                exitAnim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        onEnd?.invoke()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
                view.startAnimation(exitAnim)
            }
    }

    private fun showEnterAnim(onEnd: (() -> Unit)? = null) {
        val view = mBinding.infoLayout
        view.clearAnimation()
        // Setting VISIBLE here is what lets showExitAnim run and call its onEnd later.
        view.visibility = View.VISIBLE
        val enterAnim = AnimationUtils.loadAnimation(view.context, R.anim.anim_view_move_enter_up)
        enterAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                onEnd?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        view.startAnimation(enterAnim)

    }


    /**
     * 邀请直播间操作
     * @param callback (roomId,liveId, mode)
     */
    private fun postInviteAction(callback: ((Triple<String?, String?, Int>?) -> Unit)? = null) {
        // The callback receives a Triple of room id, live id and mode, or null. On some error
        // codes it is never called.
        val inviteData = mInviteData ?: return
        val isAcceptAction = mAction == 1
        // An accept, other than an auto-apply-mic invite with a room id, fetches the target room
        // first. The room is entered only from the callback.
        if (isAcceptAction && !(inviteData.isAutoApplyMic && !inviteData.roomId.isNullOrEmpty())) {
            // Sends 1 for a friend invite and 0 otherwise.
            val isFriend = inviteData.getFriendTag() != null
            ApiService.createService(LiveRoomApi::class.java).getRecommendFriendInfo(inviteData.memberId, if (isFriend) 1 else 0)
                .enqueueResponseBase {
                    // A null response body does not call the callback.
                    onResponse { response ->
                        if (response != null) {
                            callback?.invoke(Triple(response.room_id, response.live_id, response.mode))
                        }
                    }

                    onError { error ->
                        if (error?.code == 501000) {
                            // Only error 501000 reports null. Other errors leave the callback
                            // uncalled.
                            callback?.invoke(null)
                        }
                    }
                }
        } else {
            //仅自动排麦的邀请需要上报处理结果
            if (inviteData.isAutoApplyMic && !inviteData.roomId.isNullOrEmpty()) {
                // Every non-accept, including a timeout (0), is sent as action 2. Room and live
                // ids are parsed from strings with a default on failure.
                val requestBody = HandleInviteBoy(
                    room_id = NumberParser.parseLongOrDefault(inviteData.roomId),
                    live_id = NumberParser.parseLongOrDefault(inviteData.liveId),
                    mode = inviteData.mode,
                    action = if (mAction == 1) 1 else 2,
                    target_ids = arrayOf(AccountManager.uid),
                    mic_id = inviteData.micId,
                    mic_type = inviteData.micType,
                    pay_mode = 1,
                    source = inviteData.source,
                    recommend_key = inviteData.recomId
                )

                val request = ApiService.createService(LiveRoomApi::class.java).handleInvite(requestBody)
                request.enqueueResponseBase(false) {
                    // On success it passes back the invite's own room ids, because the server
                    // already knows the room.
                    onResponse { _ ->
                        val roomId = inviteData.roomId
                        val liveId = inviteData.liveId
                        val mode = inviteData.mode
                        callback?.invoke(Triple(roomId, liveId, mode))
                    }
                    // Errors on an accept show a toast on the main thread through GlobalScope, so
                    // the toast does not depend on the fragment still existing.
                    onError { error ->
                        if (mAction == 1)//仅同意才展示
                        {
                            GlobalScope.launch(Dispatchers.Main) {
                                ToastUtils.showToastText(error?.error)
                            }
                            when (error?.code) {
                                500002 -> {
                                    // For code 500002 it opens the gold purchase route and does
                                    // not call the callback, so the card stays open.
                                    Router.navigate("/feature/products/purchase_gold_dialog")
                                }
                                501000 -> {
                                    callback?.invoke(null)
                                }
                            }
                        } else {
                            // After a reject or timeout, any error still calls back with null.
                            callback?.invoke(null)
                        }
                    }
                }
            } else {
                // Invites that are not auto-apply-mic have nothing to report when they are not
                // accepted.
                callback?.invoke(null)
            }
        }
    }

    /**
     * The final action goes out fire-and-forget, with an empty handler for the response.
     */
    private fun postRecommendRoomAction() {
        val inviteData = mInviteData ?: return
        val requestBody = InviteRequestBoy(
            live_id = NumberParser.parseLongOrDefault(inviteData.liveId),
            mode = inviteData.mode,
            mic_id = inviteData.micId,
            mic_type = inviteData.micType,
            action = mAction,
            source = inviteData.source,
            recommend_key = inviteData.recomId,
            test_group = inviteData.testGroup,
            follow_id = inviteData.memberId
        )
        val request = ApiService.createService(LiveRoomApi::class.java).responseInvite(requestBody)
        request.enqueueResponseBase(false) {}
    }

    /**
     * Uses the vibrator service that fits the API level and only VibrationEffect on O and later.
     * If there is no activity or service, the vibration is skipped.
     */
    private fun startVibrate(duration: Long = 300) {
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getActivity()?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)?.let {
                (it as? VibratorManager)?.defaultVibrator
            }
        } else {
            getActivity()?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator?.vibrate(duration)
        }
    }


    override fun onDestroy() {
        logger.i(TAG, "onDestroy ::")
        // Cancels the timer. Network requests already enqueued are not cancelled here.
        mDismissTimerJob?.cancel()
        super.onDestroy()
    }

    companion object {
        private val TAG = LiveInviteDFragment::class.java.simpleName
        /**
         * Returns null unless no room is active, the top activity is a FragmentActivity whose
         * simple name matches the "/home/main" route's activity, and its top fragment allows
         * invite dialogs.
         */
        fun newInstance(data: LiveInviteData?): LiveInviteDFragment? {
            logger.i(TAG, "newInstance :: isAppVisible = ${ActivityUtils.enabled}, inLiveMic = ${LiveModule.isRoomActive}")
            if (LiveModule.isRoomActive) return null //当前处于上麦状态时不弹出
            val topActivity = ActivityUtils.getTopActivity() //获取当前最上层界面
            if (topActivity == null || topActivity !is FragmentActivity) return null
            val mainActivityName = RouteUtils.findRouteActivity("/home/main")?.simpleName ?: return null
            val topActivityName = topActivity.javaClass.simpleName
            logger.i(TAG, "newInstance :: mainActivityName = $mainActivityName, topActivityName = $topActivityName")
            // The check compares simple class names, not class identity.
            if (mainActivityName != topActivityName) return null
            val isProhibitInvite = ProhibitInviteDialogChecker.isTopFragmentProhibitInviteDialog(topActivity)
            logger.i(TAG, "newInstance :: isTopFragmentProhibitInviteDialog = $isProhibitInvite")
            if (isProhibitInvite) return null
            // A non-null friend tag selects the friend subclass. Null data gives the base class.
            val fragment = if (data?.getFriendTag() == null) {
                LiveInviteDFragment()
            } else {
                LiveInviteDFriendFragment()
            }

            // With null data no arguments are set, so initData leaves mInviteData null.
            if (data != null) {
                fragment.arguments = Bundle().apply {
                    putSerializable("invite_data", data)
                }
            }
            return fragment
        }
    }
}
