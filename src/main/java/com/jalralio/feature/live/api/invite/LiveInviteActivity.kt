/*
 * Shows a full-screen invite card for a live room, built from the LiveInviteData extra. The card
 * counts down, closes itself and reports the user's choice to the server. start() decides whether
 * to open a card at all and which of three activity classes to use. onCreate reads the countdown,
 * binds the card, starts the timer and wires the buttons. The shared state field records the
 * outcome (-1 pending, 1 accepted, 2 refused, 0 timed out). acceptInvite, the postInviteAction
 * callbacks and finish() all read it, so callbacks that arrive after the card has closed do
 * nothing.
 */
package com.jalralio.feature.live.api.invite

import app.account.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import app.annotation2.RuntimeTypeMarker
import app.binding2.UserCardBinding
import ui.click.DebouncedClickListener
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.live.api.LiveModule
import com.jalralio.feature.live.api.bean.HandleInviteBoy
import com.jalralio.feature.live.api.bean.InviteRequestBoy
import com.jalralio.feature.live.api.bean.LiveInviteData
import com.jalralio.feature.live.api.bean.RecommendRoomsResponse
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import app.core2.ActivityUtils
import app.core2.ColorUtils
import app.core2.ToastUtils
import app.i18n.I18nResources
import image.loadGifUrl
import app.invite.ProhibitInviteDialogChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.live.api.LiveRoomApi
import app.network5.enqueueResponseBase
import org.json.JSONObject
import app.res.primary.PermissionModule
import app.permission3.CameraPermissionModule
import app.permission3.RecordAudioPermissionGroup
import live.evaluate.DrawableIds
import app.res.logger as liveApiLogger
import app.res.primary.StringIds
import app.router.Router
import storage.StorageManager
import text.isNullOrEmpty
import app.util2.AppUtils
import app.util2.DisplayUtils
import app.util2.NumberParser
import live.view.ViewVisibilityUtils

@RuntimeTypeMarker
open class LiveInviteActivity : AppCompatActivity(), AlsScreen {
    /**
     * Null until onCreate inflates the layout; requireBinding throws if read earlier, so every
     * view access must happen after onCreate.
     */
    private var binding: UserCardBinding? = null
    private val requireBinding get() = binding!!
    private var dismissJob: Job? = null
    /**
     * Reads the Serializable extra once; the value is null when the extra is missing or of another
     * type. Later reads return the same object, so the ids that acceptInvite writes back are seen
     * by reportInviteClosed.
     */
    private val inviteDataLazy = lazy {
        this.intent?.getSerializableExtra("invite_data") as? LiveInviteData
    }
    private val inviteData get() = inviteDataLazy.value
    /**
     * Outcome code: -1 while nothing is chosen, 1 after accept, 2 after refuse or an untouched
     * close, 0 when the countdown runs out. It is also sent as the report action.
     */
    private var state = -1
    /**
     * Milliseconds left on the auto-dismiss timer; 60 s unless initData finds a positive countdown
     * in the invite.
     */
    private var countdownMillis = 60 * 1000L

    companion object {
        private val TAG = LiveInviteActivity::class.java.simpleName

        /**
         * Gatekeeper for every invite card: each failed check returns silently, so the caller gets
         * no signal that nothing was shown.
         */
        fun start(context: Context?, data: LiveInviteData?) {
            context ?: return
            val isActivityVisible = ActivityUtils.enabled
            val isInMicInner = LiveModule.isRoomActive
            val isInLiveVideoMic = LiveModule.isRoomOpen
            liveApiLogger.info(TAG, "start :: isAppVisible = $isActivityVisible, inLiveMic = $isInMicInner, inLiveVideoMic = $isInLiveVideoMic")
            // Shows nothing while ActivityUtils.enabled is false.
            if (!ActivityUtils.enabled) {
                return
            }
            // Shows nothing while LiveModule reports an open room.
            if (LiveModule.isRoomOpen) {
                return
            }
            val activityExist = ActivityUtils.hasActivity(LiveInviteActivity::class.java)
            val activityBExist = ActivityUtils.hasActivity(LiveInviteBActivity::class.java)
            val activityBFriendExist = ActivityUtils.hasActivity(LiveInviteBFriendActivity::class.java)
            liveApiLogger.info(TAG, "start :: activityExist = $activityExist, activityBExist = $activityBExist, activityBFriendExist = $activityBFriendExist")
            // Only one card from the three variants may exist at a time; a second invite is
            // dropped, not queued.
            if (activityExist) {
                return
            }
            if (activityBExist) {
                return
            }
            if (activityBFriendExist) {
                return
            }
            val topActivity = ActivityUtils.getTopActivity()
            val isTopFragmentProhibitInviteDialog = ProhibitInviteDialogChecker.isTopFragmentProhibitInviteDialog(topActivity)
            liveApiLogger.info(TAG, "start :: isTopFragmentProhibitInviteDialog = $isTopFragmentProhibitInviteDialog")
            // Lets the current top screen block the card through ProhibitInviteDialogChecker.
            if (isTopFragmentProhibitInviteDialog) {
                return
            }
            // Group B with a friend tag opens LiveInviteBFriendActivity, and group B without one
            // opens LiveInviteBActivity. Null data or any other group opens this class.
            val cls = if (data != null && data.isTestGroupB() && data.getFriendTag() != null) {
                LiveInviteBFriendActivity::class.java
            } else if (data != null && data.isTestGroupB()) {
                LiveInviteBActivity::class.java
            } else {
                LiveInviteActivity::class.java
            }
            context.startActivity(Intent(context, cls).apply {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context such as an application context.
                if (context !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // With null data no extra is put, so the card opens with inviteData null and the
                // accept and report paths do nothing.
                data?.let {
                    putExtra("invite_data", data)
                }
            })
        }
    }

    /**
     * Asks for the live audio and camera permission groups together. The callback gets true when
     * they are granted; on denial the default denied dialog is shown first and the callback then
     * gets false.
     */
    private fun requestModulePermissions(callback: ((Boolean) -> Unit)?) {
        PermissionModule.logger.requestModulePermissions(
            this@LiveInviteActivity,
            arrayOf(RecordAudioPermissionGroup.RecordAudioLiveGroup, CameraPermissionModule.LivePermission2)
        ) {
            onGranted { permissions ->
                callback?.invoke(true)
            }
            onDenied { permissions ->
                PermissionModule.logger.showDefaultDeniedDialog(this@LiveInviteActivity, permissions)
                callback?.invoke(false)
            }
        }
    }

    /**
     * Sets state to 1 before any asynchronous work, so finish() skips the decline call. Each
     * callback checks state again, because the timer may have set it to 0 in the meantime.
     */
    private fun acceptInvite() {
        val inviteData = inviteData
        if (inviteData != null) {
            state = 1
            // Auto apply mic from a live room needs the audio and camera permissions first
            if (inviteData.isAutoApplyMic && inviteData.source == "live_room") {
                requestModulePermissions { granted ->
                    // The countdown may have closed the dialog while the prompt was up.
                    if (state != 1) return@requestModulePermissions
                    // Denial puts the card back to pending, so the user can tap again, and a later
                    // close is reported as a refusal.
                    if (!granted) {
                        state = -1
                        return@requestModulePermissions
                    }
                    // Here roomId is usually present, so postInviteAction calls handleInvite with
                    // action 1. On success it returns Triple(null, null, 0), and every argument
                    // falls back to the invite: for example room_id becomes inviteData.roomId and
                    // mode becomes inviteData.mode.
                    postInviteAction { result ->
                        if (state != 1) return@postInviteAction
                        // A null result (error 501000) closes the card without navigating; other
                        // errors never call back, so the card stays open.
                        if (result != null) {
                            Router.navigateWithParams(
                                "/live/join_live_room",
                                "room_id" to (result.first ?: inviteData.roomId),
                                "live_id" to (result.second ?: inviteData.liveId),
                                "mode" to (if (result.third > 0) result.third else inviteData.mode),
                                "sensors_prop.recom_id" to inviteData.recomId,
                                "follow_who" to (inviteData.memberId ?: "")
                            )
                        }
                        // Finishing with state 1 sends only the closing report, not a decline.
                        finish()
                    }
                }
            } else {
                // Group B always asks the recommend endpoint for the room to enter, even when the
                // invite already carries ids.
                if (inviteData.isTestGroupB()) {
                    postInviteAction { result ->
                        if (state != 1) return@postInviteAction
                        if (result != null) {
                            val intent = Intent().apply {
                                putExtra("check_living_status", false)
                            }
                            val enterRoomExt = EnterRoomExt(
                                source = if (inviteData.isAutoApplyMic) inviteData.source else "system_recommend_invite",
                                fromWhoId = inviteData.memberId,
                                recomId = inviteData.recomId
                            )
                            // When the router reports a 1v1 call in picture-in-picture, the user
                            // gets a toast and no room is entered, but the card still closes
                            // below.
                            val isOn1v1 = Router.navigate("/live/1v1_on_pip") as? Boolean
                            if (isOn1v1 == true) {
                                ToastUtils.showToastText(I18nResources.getString(this@LiveInviteActivity, StringIds.in_1v1_call_tip))
                            } else {
                                LiveModule.enterLiveRoom(
                                    this@LiveInviteActivity,
                                    intent,
                                    result.first ?: inviteData.roomId,
                                    result.second ?: inviteData.liveId,
                                    if (result.third > 0) result.third else inviteData.mode,
                                    enterRoomExt
                                )
                                // Writes the fetched ids into the shared invite object, so the
                                // report sent from finish() carries the room that was really
                                // entered.
                                if (inviteData.roomId.isNullOrEmpty() || inviteData.liveId.isNullOrEmpty()) {
                                    inviteData.roomId = result.first
                                    inviteData.liveId = result.second
                                    inviteData.mode = result.third
                                }
                            }
                        }
                        finish()
                    }
                } else {
                    // Other groups make no API call and enter the room with the ids carried by the
                    // invite.
                    val enterRoomExt = EnterRoomExt(
                        source = if (inviteData.isAutoApplyMic) inviteData.source else "system_recommend_invite",
                        fromWhoId = inviteData.memberId,
                        recomId = inviteData.recomId
                    )
                    val isOn1v1 = Router.navigate("/live/1v1_on_pip") as? Boolean
                    if (isOn1v1 == true) {
                        ToastUtils.showToastText(I18nResources.getString(this@LiveInviteActivity, StringIds.in_1v1_call_tip))
                        // Returns without finishing, so the card stays open with state 1 and the
                        // countdown keeps running; at zero the state becomes 0.
                        return
                    }
                    LiveModule.enterLiveRoom(
                        this@LiveInviteActivity,
                        null,
                        inviteData.roomId,
                        inviteData.liveId,
                        inviteData.mode,
                        enterRoomExt
                    )
                    finish()
                }
            }
        }
    }

    /**
     * Runs on the lifecycle scope, so it stops when the activity is destroyed. With 60000 ms the
     * label reads 60s, then 59s, and so on down to 1s; after the 60th one-second delay the value
     * reaches 0. The loop then marks the timeout and closes the card.
     */
    private fun initDismissTimer() {
        dismissJob = lifecycleScope.launch(Dispatchers.Main) {
            while (countdownMillis > 0) {
                runOnUiThread {
                    // The label is written only while the activity is still alive.
                    if (AppUtils.isActivityAlive(this@LiveInviteActivity)) {
                        requireBinding.nameText.text = "${(countdownMillis / 1000)}s"
                    }
                }
                delay(1000)
                countdownMillis -= 1000
            }
            // Setting 0 here also overrides an accept that is still waiting on a callback; those
            // callbacks then see state != 1 and return.
            state = 0
            finish()
            dismissJob?.cancel()
        }
    }

    private fun bindButtonActions() {
        requireBinding.run {
            // Content descriptions are set only when testGroup is empty or equals "1"; other
            // groups keep whatever the layout defines.
            if (!inviteData?.testGroup.isNullOrEmpty()) {
                if (inviteData?.testGroup == "1") {
                    actionButton.contentDescription = "接受"
                    refuseButton.contentDescription = "拒绝"
                }
            } else {
                actionButton.contentDescription = "接受"
                refuseButton.contentDescription = "拒绝"
            }
            refuseButton.setOnClickListener {
                // Refuse marks 2; finish() then sends the decline through postInviteAction and the
                // closing report.
                state = 2
                finish()
            }
            // Debounced, so repeated taps do not start several accept requests.
            actionButton.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    acceptInvite()
                }
            })
        }
    }

    private fun initViews() {
        // Views must be bound before the timer starts writing its label; initData has already set
        // countdownMillis by this point.
        bindInviteData()
        initDismissTimer()
        bindButtonActions()
    }

    /**
     * Chooses the server call from state and invite data and passes (roomId, liveId, mode) or null
     * to doApi. An accept in group B, or an accept with no room id, queries the recommend
     * endpoint. An auto-apply-mic invite with a room id calls handleInvite. Anything else calls
     * back with null at once. The finish() decline passes no callback.
     */
    private fun postInviteAction(doApi: ((Triple<String?, String?, Int>?) -> Unit)? = null) {
        val inviteData = inviteData
        if (inviteData != null) {
            if (state == 1 && (inviteData.isTestGroupB() || inviteData.roomId.isNullOrEmpty())) {
                // 接受
                ApiService.createService(LiveRoomApi::class.java)
                    .getRecommendFriendInfo(
                        inviteData.memberId,
                        if (inviteData.getFriendTag() == null) 0 else 1
                    )
                    .enqueueResponseBase<RecommendRoomsResponse>(false) {
                        // A null response never calls back, so the accept path leaves the card
                        // open.
                        onResponse { response ->
                            if (response != null) {
                                doApi?.invoke(
                                    Triple(
                                        response.room_id,
                                        response.live_id,
                                        response.mode
                                    )
                                )
                            }
                        }
                        // The error text is always shown; only code 501000 hands null back so the
                        // accept path can close the card.
                        onError { throwable ->
                            GlobalScope.launch(Dispatchers.Main) {
                                ToastUtils.showToastText(throwable?.error)
                            }
                            if (throwable?.code == 501000) {
                                doApi?.invoke(null)
                            }
                        }
                    }
            } else {
                // Also reached for declines (state 0 or 2), so handleInvite doubles as the refusal
                // call with action 2.
                if (inviteData.isAutoApplyMic && !inviteData.roomId.isNullOrEmpty()) {
                    // 上麦
                    ApiService.createService(LiveRoomApi::class.java).handleInvite(
                        HandleInviteBoy(
                            room_id = NumberParser.parseLongOrDefault(inviteData.roomId),
                            live_id = NumberParser.parseLongOrDefault(inviteData.liveId),
                            mode = inviteData.mode,
                            action = if (state == 1) 1 else 2,
                            target_ids = arrayOf(AccountManager.uid),
                            mic_id = inviteData.micId,
                            mic_type = inviteData.micType,
                            pay_mode = 1,
                            source = inviteData.source,
                            recommend_key = inviteData.recomId
                        )
                    ).enqueueResponseBase<Any>(false) {
                        onResponse { response ->
                            doApi?.invoke(Triple(null, null, 0))
                        }
                        // While accepting, errors show a toast: 500002 opens the purchase dialog
                        // without closing the card, and 501000 lets the card close. For declines,
                        // every error silently passes null.
                        onError { throwable ->
                            if (state == 1) {
                                GlobalScope.launch(Dispatchers.Main) {
                                    ToastUtils.showToastText(throwable?.error)
                                }
                                when (throwable?.code) {
                                    500002 -> {
                                        Router.navigate("/feature/products/purchase_gold_dialog")
                                    }

                                    501000 -> {
                                        doApi?.invoke(null)
                                    }
                                }
                            } else {
                                doApi?.invoke(null)
                            }
                        }
                    }
                } else {
                    // Nothing to send to the server, e.g. a plain invite with a room id, or a
                    // decline of one.
                    doApi?.invoke(null)
                }
            }
        }
    }

    /**
     * Sends the final state as the action, so the server sees 0, 1 or 2. The callback block is
     * empty, so the result and any error are ignored.
     */
    private fun reportInviteClosed() {
        val inviteData = inviteData
        if (inviteData != null) {
            ApiService.createService(LiveRoomApi::class.java).responseInvite(
                InviteRequestBoy(
                    live_id = NumberParser.parseLongOrDefault(inviteData.liveId),
                    mode = inviteData.mode,
                    mic_id = inviteData.micId,
                    mic_type = inviteData.micType,
                    action = state,
                    source = inviteData.source,
                    recommend_key = inviteData.recomId,
                    test_group = inviteData.testGroup,
                    follow_id = inviteData.memberId
                )
            ).enqueueResponseBase<Any>(false) {
            }
        }
    }

    /**
     * Fills the card from the invite; fields that are absent keep the layout defaults, except
     * nickname and location, which become empty strings.
     */
    private fun bindInviteData() {
        requireBinding.run {
            val inviteData = inviteData
            if (inviteData != null) {
                if (inviteData.isAutoApplyMic) {
                    iconImage.setImageResource(DrawableIds.ic_close_mic)
                }
                avatarView.setAvatar(inviteData.avatarUrl, false)
                countText.text = inviteData.nickname ?: ""
                sexAgeView.updateSexAge(inviteData.sex, inviteData.age)
                subtitleText.text =
                    if (!inviteData.location.isNullOrEmpty()) inviteData.location else ""
                if (!inviteData.dialogDesc.isNullOrEmpty()) {
                    titleText.text = inviteData.dialogDesc
                }
                if (!inviteData.dialogButton.isNullOrEmpty()) {
                    actionButton.text = inviteData.dialogButton
                }
                val friendTag = inviteData.getFriendTag()
                val liveLabel = inviteData.liveLabel
                // A group-B friend tag replaces the live label; its background is tinted only when
                // ColorUtils accepts the string, since Color.parseColor throws on malformed
                // colors.
                if (inviteData.isTestGroupB() && friendTag != null) {
                    tagLayout.visibility = View.GONE
                    followText.visibility = View.VISIBLE
                    followText.text = friendTag.content ?: ""
                    if (ColorUtils.isColorString(friendTag.color)) {
                        followText.setNormalBackgroundColor(Color.parseColor(friendTag.color))
                    }
                } else {
                    followText.visibility = View.GONE
                    if (liveLabel != null) {
                        tagLayout.visibility = View.VISIBLE
                        timeText.text = liveLabel.content
                        backgroundImage.loadGifUrl(liveLabel.icon)
                    } else {
                        tagLayout.visibility = View.GONE
                    }
                }
                // For a live host, the animated status view is used when a tag or follow label is
                // showing; otherwise the avatar's own living indicator is used.
                if (inviteData.isLiving) {
                    avatarView.setAvatarBorderBackground(DrawableIds.bg_select_avatar_border)
                    avatarView.setWaveVisible(View.VISIBLE)
                    if (tagLayout.visibility == View.VISIBLE || followText.visibility == View.VISIBLE) {
                        livingStatusView.visibility = View.VISIBLE
                        livingStatusView.setAssets("live_status_light_new.svga")
                    } else {
                        avatarView.setLivingStatusVisible(View.VISIBLE)
                    }
                }
                // The badge is shown only when isFaceAuth() is true and is gone otherwise.
                ViewVisibilityUtils.setVisibleOrGone(badgeImage, inviteData.isFaceAuth())
            }
        }
    }

    /**
     * countdown is in seconds: 15 gives 15000 ms and labels from 15s down to 1s. Zero or negative
     * values keep the 60 s default.
     */
    private fun initData() {
        inviteData?.let {
            if (it.countdown > 0) {
                countdownMillis = it.countdown * 1000L
            }
        }
    }

    /**
     * Single exit for the refuse, timeout and accept paths. An untouched card (-1) counts as
     * refused. For example, on timeout (state 0) an auto-apply-mic invite first sends handleInvite
     * with action 2, then the report with action 0.
     */
    override fun finish() {
        liveApiLogger.info(TAG, "finish ::")
        if (state == -1) state = 2
        if (state != 1) {
            postInviteAction()
        }
        reportInviteClosed()
        super.finish()
    }

    /**
     * The first label is used only when source is "live_room", the same source that routes accept
     * through the permission prompt.
     */
    override val screenName: String get() {
        val inviteData = inviteData
        return if(inviteData?.source == "live_room") {
            "邀请上麦弹窗（手动）"
        } else {
            "邀请上麦弹窗"
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registers this context with the string processor before super.onCreate; onDestroy
        // removes it again.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        // Portrait is locked on every API level except 26.
        if (!(Build.VERSION.SDK_INT == 26)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding = UserCardBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)
        // Tags each direct child view with the recommendation id for analytics, using an empty
        // string when there is none.
        binding?.root?.children?.forEach {
            SensorsDataAPI.sharedInstance().setViewProperties(it, JSONObject().put("recom_id", inviteData?.recomId ?: ""))
        }
        // Centres the window and sizes it to the full screen width and height.
        window?.run {
            setGravity(Gravity.CENTER)
            attributes?.width = DisplayUtils.screenWidth
            attributes?.height = DisplayUtils.getScreenHeight()
        }
        // Touches outside the card do not close it; only the buttons, the timer or the accept
        // paths do.
        setFinishOnTouchOutside(false)
        // Persistent count of card openings, incremented on every onCreate, including
        // re-creations.
        val popCount = StorageManager.primaryStore.getInt("recommend_dialog_popup_counts")
        StorageManager.primaryStore.putInt(
            "recommend_dialog_popup_counts",
            popCount + 1
        )
        // initData must run before initViews so the timer starts from the invite's countdown
        // rather than the default.
        initData()
        initViews()
    }

    override fun onDestroy() {
        liveApiLogger.info(TAG, "onDestroy ::")
        // Stops the countdown so it cannot call finish() on a destroyed activity.
        dismissJob?.cancel()
        super.onDestroy()
        XmlStringResourceProcessor.removeContext(this)
    }
}
