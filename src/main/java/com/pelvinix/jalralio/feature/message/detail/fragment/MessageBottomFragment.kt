/*
 * Drives the message-detail input bar: it shows text, voice, image and video input, quick-reply
 * chips, a reply preview, the gift panel and the 1v1 audio/video call entries, and hands every
 * send or call request to MessageBottomViewModel. Once the view is inflated, initData starts flows
 * inside a single launchWhenStarted block: the conversation state fills the shared fields (target
 * id, nickname, avatar, group flags), and later flows and click handlers read those fields. A call
 * follows call1v1, then requestPermission, then live1v1Match, then the view model; the result
 * comes back through observeMessageEvents, which navigates or tracks using mCallMode and
 * mCallOperate as set at grant time. EventBus events fill in reply previews, mentions, coin
 * refreshes and call invites from elsewhere, and registration lasts from the first onCreateView
 * until onDestroy.
 */
package com.pelvinix.jalralio.feature.message.detail.fragment

import app.message.ui.AiHelloAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.bean.AiHelloResult
import app.chat.bean.ConversationInfoBean
import app.chat.bean.Message1v1TipsBean
import app.base.EventBusUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.luck.picture.lib.MediaSelectUtil
import com.pelvinix.jalralio.feature.message.detail.bean.CallVideoInviteEvent
import com.pelvinix.jalralio.feature.message.detail.dialog.Message1v1TipsDialog
import com.pelvinix.jalralio.feature.message.detail.view.AudioRecordButton
import com.pelvinix.jalralio.feature.message.detail.view.MessageInputView
import com.obrovan.core.uikit.component.UikitBottomMoreDialog
import com.obrovan.data.message.bean.ConversationMsgExt
import com.obrovan.data.message.bean.im.IMMessage
import com.jalralio.data.wallet.event.RefreshCoinEven
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.config3.AppRuntime
import app.databinding.ChatInputBaseBinding
import app.feature.core.MessageDetailLog
import app.res.primary.StringIds
import event.MemberSelectEvent
import event.HideInputEvent
import msg.reference.ReferenceFlagEvent
import msg.reference.ReferenceMsgEvent
import app.gift.model.GiftScene
import app.core2.HtmlUtils
import app.message2.MessageManager
import java.io.File
import kotlinx.coroutines.launch
import app.member.info.MemberInfoManager
import ui.popupmenu.BottomMoreItem
import app.permission3.CameraPermissionModule
import app.permission3.PicturePermissionGroup
import app.permission3.RecordAudioPermissionGroup
import app.transition.TransitionExtra
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.primary.PermissionModule
import app.base.BaseEvent
import i18n.getFormattedFragmentString
import resource.getFragmentString
import app.router.Router
import storage.StorageManager
import text.StringUtils
import app.core2.ToastUtils
import app.util2.AppUtils
import app.pelvato.CallVideoResult
import app.live.analytics.CallTracker
import message.detail.viewmodel.MessageBottomViewModel

@SensorsDataIgnoreTrackAppViewScreen
class MessageBottomFragment : Fragment() {

    /**
     * Used as the log tag for every MessageDetailLog call in this class.
     */
    private val TAG = MessageBottomFragment::class.java.simpleName

    private val viewModel: MessageBottomViewModel by viewModel()

    /**
     * Kept across view recreation: onCreateView reuses it, so initialization runs only once per
     * fragment instance.
     */
    private var binding: ChatInputBaseBinding? = null
    private var conversationInfo: ConversationInfoBean? = null
    /**
     * Public so a host can set it. live1v1Match prefers it over the "conversation_msg_ext"
     * argument.
     */
    var conversationMsgExt: ConversationMsgExt? = null

    private val conversationId by lazy {
        arguments?.getString("conversation_id")
    }

    private val targetId by lazy {
        arguments?.getString("target_id")
    }

    /**
     * Read once; combined with mHasOpenGiftPanel so the panel opens automatically at most once
     * even though conversation state can emit many times.
     */
    private val openGiftPanel by lazy {
        arguments?.getBoolean("open_gift_panel") ?: false
    }

    private var mHasOpenGiftPanel = false
    private var mNickName = ""
    private var mAvatar = ""
    private var mTargetId = ""

    /**
     * Mode of the last permitted call, 1001 for the audio entry and 1002 for video.
     * observeMessageEvents reads it to track or launch the match screen.
     */
    private var mCallMode = 1001

    /**
     * Operation of the last permitted call; getActionDescription and the "user_role" route
     * parameter branch on whether it equals 1.
     */
    private var mCallOperate = 1

    /**
     * Both per-minute rates come from the latest call video info and feed the tips dialog, the
     * invite subtitle and the action description.
     */
    private var mDiamondsEarnedPerMinute = 0

    private var mCoinsSpentPerMinute = 0

    private var isGroupMode = false

    private var isNormalGroup = false

    private var familyId = ""

    /**
     * Id of the message being replied to, or 0 when no reply preview is shown; it is passed as
     * extra with every send.
     */
    private var replyMsgId = 0

    private var isNorMalConversation = false

    /**
     * Starts true so the video menu is offered until call video info says otherwise.
     */
    private var mCallVideoUnlock = true

    /**
     * Evaluated once at construction from the runtime settings; any missing link in the chain
     * yields false, which makes the video entry call directly without menus or tips.
     */
    val callVideoCharge: Boolean =
        AppRuntime.instance.store.setting.modules?.live?.live_1v1_config?.call_video_charge ?: false

    /**
     * Every collector runs inside one launchWhenStarted block, so they pause while the fragment is
     * below STARTED and resume afterward rather than being cancelled.
     */
    private fun initData() {
        MessageDetailLog.logger.d(
            TAG,
            "initData :: conversationId = $conversationId, targetId = $targetId, openGiftPanel = $openGiftPanel"
        )
        lifecycleScope.launchWhenStarted {
            launch {
                viewModel.observeConversationState().collect {
                    MessageDetailLog.logger.v(TAG, "initData :: conversationState = $it")
                    // A null state is ignored, so the fields keep their previous values until a
                    // real conversation arrives.
                    if (it != null) {
                        conversationInfo = it
                        mNickName = it.nickname
                        mAvatar = it.avatarUrl
                        mTargetId = it.targetId

                        // System conversations hide the input and never get listeners. Each
                        // non-system emission installs fresh listener objects on the input view.
                        binding?.messageInput?.visibility = if (it.isSystem()) View.GONE else View.VISIBLE
                        if (!it.isSystem()) inputListener()

                        if (it.isGroup()) {
                            isGroupMode = true
                            // A group is "normal" only for the "ctmatchmakergroup" type;
                            // openGiftPanel uses this to choose the "group" or "family" scene.
                            isNormalGroup = it.conversationType == "ctmatchmakergroup"
                            familyId = it.targetId
                            binding?.messageInput?.showGiftEntry()
                        }

                        isNorMalConversation = it.isNormal()
                        // true asks the view model for the initial quick replies; later refreshes
                        // after sends or incoming messages pass false.
                        getBubbleHello(it.validRound, true)

                        if (openGiftPanel && !mHasOpenGiftPanel) {
                            openGiftPanel()
                        }
                    }
                }
            }
            launch {
                // After a confirmed send the text box is cleared (text messages only), quick
                // replies refresh, the reply preview closes with replyMsgId reset, and a
                // ReferenceFlagEvent(true) is posted.
                viewModel.observeCallEvents().collect {
                    if (it.msgType == "Text") {
                        if (it.isSent) {
                            binding?.messageInput?.editView?.setText("")
                        }
                    }
                    if (it.isSent) {
                        getBubbleHello(it.validRound, currentDetermination = false)
                    }
                    if (it.isSent) {
                        binding?.quickReplyContainer?.visibility = View.GONE
                        replyMsgId = 0
                    }
                    if (it.isSent) {
                        EventBusUtil.post(ReferenceFlagEvent(true))
                    }
                }
            }
            launch {
                // messageService may be null, in which case this collector never starts; incoming
                // IM messages for this conversation refresh the quick replies using their own
                // validRound.
                MessageManager.messageService?.fetchLatestMessage()?.collect {
                    when (it) {
                        is IMMessage -> {
                            val conversationId = it.conversationId
                            if (conversationId == conversationInfo?.conversationId) {
                                getBubbleHello(it.validRound, currentDetermination = false)
                            }
                        }
                        else -> {}
                    }
                }
            }
            launch {
                viewModel.observeBubbleHello().collect {
                    val list = it.helloMsg
                    // An empty list hides the chips and skips building an adapter, so the previous
                    // adapter stays attached but invisible.
                    if (list.isEmpty()) {
                        binding?.quickReplyRecyclerView?.visibility = View.GONE
                        return@collect
                    } else {
                        binding?.quickReplyRecyclerView?.visibility = View.VISIBLE
                    }
                    // A new adapter is built on each emission, bound to the current conversation
                    // and target ids.
                    val adapter = AiHelloAdapter(
                        conversationInfo?.conversationId ?: "",
                        conversationInfo?.targetId ?: ""
                    )
                    binding?.quickReplyRecyclerView?.adapter = adapter
                    adapter.submitList(list)
                    // Only the initial fetch posts ReferenceFlagEvent(false); refreshes leave the
                    // flag alone.
                    if (it.isInit) {
                        EventBusUtil.post(ReferenceFlagEvent(false))
                    }
                }
            }
            launch {
                viewModel.observeCallVideoInfo().collect {
                    when (it) {
                        is CallVideoResult.Success -> {
                            val data = it.videoInfo
                            // A Success without video info changes nothing, leaving the lock state
                            // and rates as they were.
                            if (data == null) return@collect

                            mCallVideoUnlock = data.callVideoUnlock == 1
                            mDiamondsEarnedPerMinute = data.diamondsEarnedPerMinute
                            mCoinsSpentPerMinute = data.coinsSpentPerMinute

                            // The lock icon shows exactly when callVideoUnlock is not 1, matching
                            // mCallVideoUnlock.
                            binding?.messageInput?.`1v1VideoLockView`?.visibility =
                                if (data.callVideoUnlock == 1) View.GONE else View.VISIBLE
                            // Runs on every successful info fetch, but showVideoTipsDialog keeps
                            // its own stored flag so it shows at most once.
                            if (isNorMalConversation && callVideoCharge) {
                                showVideoTipsDialog(
                                    data.avatarVerified == 1,
                                    data.coinsSpentPerMinute,
                                    data.diamondsEarnedPerMinute
                                )
                            }
                        }

                        else -> {

                        }
                    }
                }
            }
            launch {
                viewModel.observeMessageEvents().collect {
                    when (it) {
                        is AiHelloResult.Fail -> {
                            // Failure is tracked with the mode and operation stored when
                            // permission was granted, not with the current click.
                            CallTracker.track1v1Call(
                                mCallMode.toString(),
                                mCallOperate.toString(),
                                mTargetId,
                                mNickName,
                                false,
                                it.error
                            )
                        }
                        AiHelloResult.Success -> {
                            // On success the match screen opens; "user_role" is 1 when
                            // mCallOperate is 1 and 2 otherwise, for example 2 for the female
                            // invite operation 5.
                            Router.navigateWithParams(
                                "/live/launch_1v1_match",
                                "mode" to mCallMode,
                                "call_type" to 1,
                                "nickname" to mNickName,
                                "avatar" to mAvatar,
                                "target_id" to mTargetId,
                                "user_role" to (if (mCallOperate == 1) 1 else 2),
                                "action_description" to getActionDescription()
                            )

                            Router.buildRoute("/live/1v1/invite_type")
                                .addParameter("key_invite_type", 1)
                                .build()

                            CallTracker.track1v1Call(
                                mCallMode.toString(),
                                mCallOperate.toString(),
                                mTargetId,
                                mNickName,
                                true,
                                "success"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * validRound above 3 hides the chips without a request; for example validRound 4 hides them,
     * while 3 still asks the view model. The id sent is the target id, not the conversation id.
     */
    private fun getBubbleHello(validRound: Int, currentDetermination: Boolean = false) {
        MessageDetailLog.logger.d(TAG, "getBubbleHello :: validRound = $validRound")
        if (validRound > 3) {
            binding?.quickReplyRecyclerView?.visibility = View.GONE
        } else {
            val conversationId = conversationInfo?.targetId

            viewModel.getBubbleHello(conversationId ?: "", currentDetermination)
        }
    }

    private fun initView() {
        // Horizontal layout so quick-reply chips scroll sideways in one row.
        binding?.quickReplyRecyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    private fun inputListener() {
        binding?.messageInput?.let {
            it.listener = object : MessageInputView.Listener {
                override fun onAudioClick() {
                    call1v1(1001, 1)
                }

                override fun onPictureClick() {
                    // The picker opens only after storage permission is granted; a denial shows
                    // the default dialog only while the context is still alive.
                    PermissionModule.logger.requestModulePermissions(
                        requireContext(),
                        arrayOf(PicturePermissionGroup.PictureStorageGroup)
                    ) {
                        onGranted {
                            pickImage()
                        }
                        onDenied {
                            if (AppUtils.isContextAlive(requireContext())) {
                                PermissionModule.logger.showDefaultDeniedDialog(requireContext(), it)
                            }
                        }
                    }
                }

                override fun onEmojiInput(s: String) {

                }

                // Without charging, video always calls directly with operation 1. With charging,
                // an unlocked state offers the menu, and a locked state calls directly with
                // operation 5 for female members and 1 otherwise.
                override fun onVideoClick() {
                    if (!callVideoCharge) {
                        call1v1(1002, 1)
                        return
                    }

                    val member = MemberInfoManager.getCurrentMember()
                    // A missing current member counts as not female.
                    val isFemale = member?.isFemale() ?: false

                    if (mCallVideoUnlock) {
                        UikitBottomMoreDialog.show(getCallList(isFemale), childFragmentManager)
                    } else {
                        if (isFemale) {
                            call1v1(1002, 5)
                        } else {
                            call1v1(1002, 1)
                        }
                    }
                }

                override fun onMentionRequested() {
                    // Mentions apply only to group conversations; the route result is shown only
                    // if it resolves to a DialogFragment.
                    if (conversationInfo?.isGroup() == true) {
                        val dialog = Router.navigateWithParams(
                            "/message/family/at_members_dialog",
                            "conversation_id" to conversationInfo?.conversationId,
                            "is_normal_group" to (conversationInfo?.conversationType == "ctmatchmakergroup")
                        ) as? DialogFragment
                        dialog?.show(childFragmentManager, "AtMembersDialogFragment")
                    }
                }

                override fun onGiftClick() {
                    openGiftPanel()
                }

                override fun onSendMessage(content: String) {
                    viewModel.sendMessageText(content, extra = replyMsgId)
                }
            }
            // Posts ReferenceFlagEvent(false) only when the callback reports true.
            it.inputUpListener = {
                if (it) {
                    EventBusUtil.post(ReferenceFlagEvent(false))
                }
            }

            it.audioView.setListener(object : AudioRecordButton.Listener {
                // Always returns true, so recording is never blocked here.
                override fun onRecordStart(): Boolean = true
                override fun onRecordFinished(uri: Uri?, duration: Int) {
                    val audioFile = if (uri.toString().startsWith("file://")) {
                        File(uri.toString().replace("file://", ""))
                    } else {
                        File(uri?.path ?: "")
                    }
                    MessageDetailLog.logger.d(
                        TAG,
                        "onSendMessageAudio :: uri = ${audioFile.absoluteFile}, duration = $duration"
                    )

                    viewModel.sendMessageAudio(audioFile, duration, extra = replyMsgId)
                }

                override fun onTypeChanged(type: AudioRecordButton.Type) {

                }
            })
        }
    }

    /**
     * Reads the fields captured from conversation state; the message extension comes from the
     * public property or, when that is null, from the fragment arguments.
     */
    private fun live1v1Match(mode: Int, callOperate: Int) {
        // 待启动的对话信息
        val conversationInfo = conversationInfo
        viewModel.live1v1Call(
            targetId = mTargetId,
            msgSubType = mode,
            msgType = callOperate,
            conversationId = conversationInfo?.conversationId ?: "",
            conversationMsgExt = conversationMsgExt
                ?: arguments?.getParcelable<ConversationMsgExt>("conversation_msg_ext")
        )
    }

    @SuppressLint("StringFormatInvalid")
    private fun getActionDescription(): String {
        var description = ""
        try {
            if (callVideoCharge) {
                description = when (mCallOperate) {
                    1 -> getFormattedFragmentString(StringIds.video_charge_coins, mCoinsSpentPerMinute)
                    else -> getFormattedFragmentString(StringIds.video_charge_diamonds, mDiamondsEarnedPerMinute)
                }
            }
        } catch (e: Exception) {

        }
        return description
    }

    /**
     * Checks run in order and each can stop the call: picture-in-picture live room, status 1
     * (busy), status 2 (in progress), then permissions.
     */
    private fun call1v1(mode: Int, callOperate: Int) {
        MessageDetailLog.logger.i(
            TAG,
            "initListener :: 1v1Call, member_status = ${viewModel.observeConversationState().value?.status}"
        )
        // The route result counts only if it is a Boolean true; anything else lets the call
        // continue.
        val isLiveRoomPip = Router.buildRoute("/live/is_live_room_pip").build() as? Boolean
        if (isLiveRoomPip == true) {
            ToastUtils.showText(getFragmentString(StringIds.live_room_pip))
            return
        }
        val callState = viewModel.observeConversationState().value?.status
        if (callState == 1) {
            ToastUtils.show(StringIds.call_busy)
            return
        }
        if (callState == 2) {
            ToastUtils.show(StringIds.call_in_progress)
            return
        }
        // mode and operation are stored only on grant, so a denied attempt leaves the previous
        // values for later result tracking.
        requestPermission(mode) { granted ->
            if (granted) {
                mCallMode = mode
                mCallOperate = callOperate
                live1v1Match(mode, callOperate)
            } else {
                CallTracker.track1v1Call(
                    mode.toString(),
                    callOperate.toString(),
                    mTargetId,
                    mNickName,
                    false,
                    "do not have permission"
                )
            }
        }
    }

    /**
     * Mode 1002 needs record-audio and camera permission, and every other mode needs record-audio
     * only. On denial the callback gets false before the dialog is considered.
     */
    private fun requestPermission(mode: Int, result: (Boolean) -> Unit) {
        PermissionModule.logger.requestModulePermissions(
            requireContext(),
            if (mode == 1002) {
                arrayOf(
                    RecordAudioPermissionGroup.RecordAudioLiveGroup,
                    CameraPermissionModule.LivePermission2
                )
            } else {
                arrayOf(RecordAudioPermissionGroup.RecordAudioLiveGroup)
            }
        ) {
            onGranted {
                result.invoke(true)
            }
            onDenied {
                result.invoke(false)
                if (AppUtils.isContextAlive(context)) {
                    PermissionModule.logger.showDefaultDeniedDialog(requireContext(), it)
                }
            }
        }
    }

    /**
     * Sets the flag before building the dialog, so the automatic open from arguments is not
     * repeated on later state emissions even if the route returns no dialog.
     */
    private fun openGiftPanel() {
        mHasOpenGiftPanel = true
        val giftScene = if (isGroupMode) {
            GiftScene(
                sceneType = if (isNormalGroup) "group" else "family",
                familyId = familyId,
            )
        } else {
            GiftScene(
                sceneType = "conversation",
                targetId = mTargetId,
                avatarUrl = mAvatar,
                chatId = conversationInfo?.conversationId,
            )
        }

        // The panel is shown only if the route builds a BottomSheetDialogFragment; otherwise
        // nothing appears, but the scene is still logged.
        val dialog = Router
            .buildRoute("route://gift/gift_panel_message")
            .addParameter("gift_scene", giftScene)
            .build() as? BottomSheetDialogFragment

        MessageDetailLog.logger.d(TAG, "giftScene :: $giftScene")
        dialog?.show(childFragmentManager, "message_gift_panel")
    }

    private fun pickImage() {
        // Uses request code 999, which onActivityResult handles. The camera callback asks for chat
        // camera permission before clickCamera.
        MediaSelectUtil.selectPhotoAndVideos(
            fragment = this@MessageBottomFragment,
            videoRequestCode = 999,
            maxCount = 9,
            needCamera = true
        ) {
            PermissionModule.logger.requestModulePermissions(
                requireContext(),
                arrayOf(CameraPermissionModule.ChatPermission)
            ) {
                onGranted {
                    clickCamera()
                }
                onDenied {
                    if (AppUtils.isContextAlive(requireContext())) {
                        PermissionModule.logger.showDefaultDeniedDialog(requireContext(), it)
                    }
                }
            }
            false
        }
    }

    private fun clickCamera() {
        // Request code 100 matches REQUEST_CAMERA, so the captured file comes back through
        // onActivityResult.
        Router.buildRoute("/moment/photograph_and_video")
            .addParameter("photo_only", false)
            .addExtra(TransitionExtra(requestCode = 100, resultReceiver = this@MessageBottomFragment))
            .build()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MessageDetailLog.logger.v(
            TAG,
            "onActivityResult :: requestCode = $requestCode, resultCode = $resultCode, data = $data"
        )

        // Only RESULT_OK is handled; cancelled results and unknown request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // A missing "face_unity_file" extra becomes empty and is then skipped by the
                // isEmpty check.
                val cameraPath = data?.getStringExtra("face_unity_file") ?: ""
                MessageDetailLog.logger.v(TAG, "onActivityResult :: cameraPath = $cameraPath")
                if (!StringUtils.isEmpty(cameraPath)) {
                    // The file is scanned into the media store first; the send happens in the scan
                    // callback, and a ".mp4" suffix decides between a video message and a
                    // single-image message.
                    MediaScannerConnection.scanFile(
                        context, arrayOf(cameraPath), null
                    ) { path, uri ->
                        MessageDetailLog.logger.v(TAG, "onActivityResult :: path = $path  uri = $uri")
                        if (path.endsWith(".mp4")) {
                            viewModel.sendMessageVideo(path, extra = replyMsgId)
                        } else {
                            viewModel.sendMessageImages(listOf(path), extra = replyMsgId)
                        }
                    }
                }
            } else if (requestCode == 999) {
                val videoPath = MediaSelectUtil.getSelectedVideo(data)
                MessageDetailLog.logger.v(TAG, "onActivityResult :: videoPath = $videoPath")
                // A selected video takes precedence and returns early; the image list is sent only
                // when no video path came back.
                if (!StringUtils.isEmpty(videoPath)) {
                    viewModel.sendMessageVideo(videoPath ?: "", extra = replyMsgId)
                    return
                }
                val imageList = MediaSelectUtil.getSelectedImages(data)
                MessageDetailLog.logger.v(TAG, "onActivityResult :: imageList = $imageList")
                viewModel.sendMessageImages(imageList, extra = replyMsgId)
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun getCallList(isFemale: Boolean): ArrayList<BottomMoreItem> {
        return if (isFemale) {
            val list = arrayListOf(
                BottomMoreItem(
                    itemId = 1,
                    title = getFragmentString(StringIds.call_video),
                    contentDescription = "拨打视频通话"
                ).apply {
                    clickListener = {
                        call1v1(1002, 1)
                    }
                },
                BottomMoreItem(
                    itemId = 2,
                    title = getFragmentString(StringIds.invite_video),
                    subTitle = if (mDiamondsEarnedPerMinute > 0) getFormattedFragmentString(StringIds.invite_video_diamonds, mDiamondsEarnedPerMinute) else "",
                    contentDescription = "邀请视频通话"
                ).apply {
                    clickListener = {
                        call1v1(1002, 5)
                    }
                })
            arrayListOf(*list.toTypedArray())
        } else {
            val list = arrayListOf(
                BottomMoreItem(
                    itemId = 1,
                    title = getFragmentString(StringIds.call_video),
                    contentDescription = "拨打视频通话"
                ).apply {
                    clickListener = {
                        call1v1(1002, 1)
                    }
                })
            arrayListOf(*list.toTypedArray())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReferenceMsgEvent(event: ReferenceMsgEvent) {
        // Events for other conversations are dropped, and nothing happens before the view exists.
        if (event.conversationId != conversationInfo?.conversationId) {
            return
        }
        MessageDetailLog.logger.d(TAG, "onReceiveReferenceMsgEvent :: event = $event")
        val binding = binding ?: return
        // Later text, audio, image and video sends carry this id as extra until a send succeeds or
        // the close icon is tapped.
        replyMsgId = event.msgId.toInt()
        binding.quickReplyContainer.visibility = View.VISIBLE
        // Text shows its content, images show a bracketed label, and any other type shows only the
        // prefix.
        val msgContent = when (event.msgType) {
            "Text" -> event.msgContent
            "Image" -> {
                "[${getFragmentString(StringIds.image)}]"
            }

            else -> ""
        }

        // In groups the sender nickname is prefixed with a full-width colon; for example member
        // "Ann" sending "hi" gives "| Ann：hi".
        val content =
            "| ${if (event.isGroup) event.memberNickname + "：" else ""}$msgContent"
        binding.replyText.text = if (event.isHtmlContent) {
            HtmlUtils.fromHtml(content)
        } else {
            content
        }

        binding.quickReplyContainer.setNormalBackgroundColor(Color.parseColor(if (event.isGroup) "#99ffffff" else "#0d000000"))

        // The close icon hides the preview and clears replyMsgId so later sends are no longer
        // replies.
        binding.imageView.setOnClickListener {
            binding.quickReplyContainer.visibility = View.GONE
            replyMsgId = 0
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration and initialization happen only on the first inflation, pairing the single
        // register with the unregister in onDestroy.
        if (binding == null) {
            binding = ChatInputBaseBinding.inflate(inflater, container, false)
            EventBus.getDefault().register(this)

            initView()

            initData()
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Refreshes call video info whenever the fragment resumes, so lock state and rates stay
        // current.
        viewModel.getCallVideoInfo()
    }

    // 视频通话提示弹窗只显示一次
    @SuppressLint("StringFormatInvalid")
    private fun showVideoTipsDialog(isAvatarVerified: Boolean, callCoins: Int, inviteDiamonds: Int) {
        // The stored flag is set only after the dialog shows without an exception, so a failed
        // attempt can try again on the next fetch.
        if (!StorageManager.getPrimaryStore().getBoolean("has_show_video_dialog", false)) {
            if (AppUtils.isFragmentAlive(this) && MemberInfoManager.getCurrentMember() != null) {
                val isFemale = MemberInfoManager.getCurrentMember()?.isFemale() ?: false
                // Female members with a verified avatar never see the tips, and the flag stays
                // unset for them.
                if (isFemale && isAvatarVerified) {
                    return
                } else {
                    try {
                        val message = if (isFemale) {
                            getFormattedFragmentString(StringIds.video_tips_female, inviteDiamonds)
                        } else {
                            getFormattedFragmentString(StringIds.video_tips_male, callCoins)
                        }
                        val data = Message1v1TipsBean(
                            isFemale,
                            message
                        ).apply {
                            // The confirm action opens "/member/alive_detected" for female members
                            // and starts a direct video call with operation 1 for others.
                            callback = {
                                if (isFemale) {
                                    Router.navigate("/member/alive_detected")
                                } else {
                                    call1v1(1002, 1)
                                }
                            }
                        }

                        Message1v1TipsDialog.show(childFragmentManager, data)
                        StorageManager.getPrimaryStore()
                            .putBoolean("has_show_video_dialog", true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared with clickCamera's request code so onActivityResult can tell camera results from
         * picker results (999).
         */
        const val REQUEST_CAMERA = 100

        /**
         * Packs the arguments under the keys the lazy properties and live1v1Match read back.
         */
        fun newInstance(
            conversationId: String,
            targetId: String? = null,
            msgExt: ConversationMsgExt? = null,
            openGiftPanel: Boolean = false
        ): MessageBottomFragment {
            val fragment = MessageBottomFragment()
            val args = Bundle().apply {
                putString("conversation_id", conversationId)
                putString("target_id", targetId)
                putParcelable("conversation_msg_ext", msgExt)
                putBoolean("open_gift_panel", openGiftPanel)
            }
            fragment.arguments = args
            return fragment
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: BaseEvent) {
        // Any BaseEvent refetches quick replies with the default currentDetermination of false and
        // without the validRound check that getBubbleHello applies.
        viewModel.getBubbleHello(conversationInfo?.targetId ?: "")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun customEvent(refreshCoinEvent: RefreshCoinEven) {
        // A coin refresh refetches call video info so the lock state and rates follow balance
        // changes.
        viewModel.getCallVideoInfo()
    }

    /**
     * Declared without a thread mode, so it runs on the posting thread; errors while collapsing
     * are swallowed.
     */
    @Subscribe
    fun onHideInputEvent(event: HideInputEvent) {
        try {
            binding?.messageInput?.collapseInput()
        } catch (e: Exception) {

        }
    }

    @Subscribe
    fun onAtMemberEvent(event: MemberSelectEvent) {
        try {
            binding?.messageInput?.insertMention(event.member)
        } catch (e: Exception) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistration waits for onDestroy because registration is tied to the retained binding
        // rather than to each view.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoInviteEvent(event: CallVideoInviteEvent) {
        call1v1(event.mode, event.operate)
    }

    /**
     * Has no effect before the view is created, because the binding is still null.
     */
    fun setFamilyEntrance(
        showFamilyEntrance: Boolean,
        showBanedEntrance: Boolean,
        onClickBaned: () -> Unit,
        onIncomeClick: () -> Unit
    ) {
        binding?.messageInput?.bindBannedAndIncome(
            showFamilyEntrance,
            showBanedEntrance,
            onClickBaned,
            onIncomeClick
        )
    }
}
