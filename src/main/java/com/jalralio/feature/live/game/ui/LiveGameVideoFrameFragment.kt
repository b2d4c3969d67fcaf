/*
 * Renders one mic seat of a live game room: the guest's RTC video, an empty-seat hint showing
 * whether joining is free or paid, the PK score and seat effect animations. onCreate reads the mic
 * id, and the mode is read lazily from the arguments. onCreateView inflates the binding, sizes the
 * empty icon and wires the taps. onViewCreated starts six concurrent collectors, each handed this
 * fragment, which can drive the internal members such as updateVideoSubscribe, handlePkState and
 * showMicEffect. A tap on an empty seat either opens the member dialog for the host or asks the
 * room view model for join-mic pay info.
 */
package com.jalralio.feature.live.game.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import binding.FrameBinding
import com.obrovan.core.liveroom.constant.VideoOperationType
import com.obrovan.core.liveroom.ui.dialog.LiveBasePaidHintDialog
import com.obrovan.core.rtc.RtcService
import com.obrovan.data.live.config.PaidHintDialogConfig
import com.obrovan.data.live.constant.LiveMode
import app.core2.decodeText
import app.core2.setSafeClickListener
import viewmodel5.LiveGameGuestViewModel
import app.i18n.I18nResources
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.LOGGER
import app.ui.MipmapIds
import app.ui.PluralIds
import liveroom.LiveRoomViewModel
import app.live.model2.LiveMember
import app.live.JoinMicEffectState as MicEffectState
import liveroom.mic.MicVideoOperation
import com.jalralio.feature.live.room.stage.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permission3.CameraPermissionModule.LivePermission2
import app.permission3.RecordAudioPermissionGroup.RecordAudioLiveGroup
import app.res.primary.PermissionModule
import app.live.pk.PkUiState
import app.router.Router
import text.isNullOrEmpty
import app.util2.AppUtils
import app.util2.NumberParser
import app.util2.dpToPx

class LiveGameVideoFrameFragment : Fragment() {

    /**
     * Filled once in onCreateView; the effect methods read it through safe calls so they do
     * nothing when no view exists.
     */
    private var _binding: FrameBinding? = null

    /**
     * Throws if read before onCreateView has inflated the binding.
     */
    internal val mBinding: FrameBinding get() = _binding!!

    internal val mRoomViewModel: LiveRoomViewModel by sharedViewModel()

    internal val mGameViewModel: LiveGameGuestViewModel by viewModel()

    /**
     * Zero until onCreate reads the argument; it drives the log tag, the seat index label and the
     * mic id sent with requests.
     */
    internal var mMicId: Int = 0

    /**
     * A getter rather than a stored value, so the tag always reflects the current mMicId.
     */
    internal val TAG: String get() = "RoomVideoFrame(${mMicId})"

    /**
     * clickVideoStage treats null as an empty seat.
     */
    internal var mMemberInfo: LiveMember? = null

    /**
     * Id of the member whose video is shown, or empty for no one; it is also the key for the PK
     * score lookup.
     */
    internal var mCurrMemberId = ""

    // 免费上麦的标志
    private var isFreeJoinMic: Boolean = true

    /**
     * Falls back to LIVE_ROOM both when there are no arguments and when the key is absent.
     */
    private val mode: Int by lazy {
        arguments?.getInt(ARG_MODE, LiveMode.LIVE_ROOM.c()) ?: LiveMode.LIVE_ROOM.c()
    }

    private fun applyMicWithRequestPaid() {
        // Each field falls back to 0 when there is no room snapshot; the request is sent even
        // then.
        val sid = mRoomViewModel.currentRoomSnapshot()?.roomId ?: 0L
        val lid = mRoomViewModel.currentRoomSnapshot()?.liveId ?: 0L
        val mode = mRoomViewModel.currentRoomSnapshot()?.mode ?: 0
        val micId = mMicId
        // Only sends the request for pay info on a join-mic video operation; the response is not
        // handled in this method.
        mRoomViewModel.requestMicVideoPayInfo(sid, lid, mode, "video", micId, VideoOperationType.JOIN_MIC)
    }

    internal fun applyMicWithRequestPermission(coupon: Int = 0) {
        // Returns early when the fragment is detached, because requireContext below would throw.
        if (!AppUtils.isFragmentAlive(this) || !isAdded) return
        PermissionModule.logger.requestModulePermissions(
            requireContext(),
            arrayOf(RecordAudioLiveGroup, LivePermission2)
        ) {
            // The permission callback passes the coupon count on to VideoPermissionRequester,
            // which receives this fragment.
            VideoPermissionRequester(coupon, this@LiveGameVideoFrameFragment).requestVideoPermission(this)
        }
    }

    private fun clickVideoStage() {
        // 空麦位，点击申请上麦
        if (mMemberInfo == null) {
            if (mRoomViewModel.isHost()) { // 主播点击空麦位上麦
                showMembersDialog()
            } else { // 申请上麦
                applyMicWithRequestPaid()
            }
        } else {
            // An occupied seat does not start a join; it refreshes room state for the seated
            // member's id.
            mRoomViewModel.refreshRoomState(mMemberInfo?.member?.id)
        }
    }

    private fun handleApplyMicPaid(price: Int = 0, maxCouponCount: Int = 0, currentCouponCount: Int = 0) {
        // A positive price shows the confirm dialog as type 2 with the join-mic text as its
        // content; zero or less goes straight to the permission request, carrying the current
        // coupon count.
        if (price > 0) {
            showPriceHintDialog("", 2, I18nResources.getFragmentString(this, PluralIds.joinMicConfirm), price, maxCouponCount, currentCouponCount)
        } else {
            applyMicWithRequestPermission(currentCouponCount)
        }
    }

    internal fun handleVideoPayInfoUI(micVideoPayInfoState: MicVideoOperation?) {
        // Three cases: open and free, open and paid, or closed. Error messages are only logged,
        // and any other state leaves the views unchanged.
        when (micVideoPayInfoState) {
            is MicVideoOperation.VideoOperation ->  {
                LOGGER.i(TAG, "micVideoPayInfoState :: ${micVideoPayInfoState.data}")
                if (micVideoPayInfoState.data.open) {
                    if (micVideoPayInfoState.data.isFree()) {
                        isFreeJoinMic = true
                        mBinding.paidTagView.visibility = View.GONE
                        mBinding.emptyHintText.text = micVideoPayInfoState.data.freeDesc
                        mBinding.roomStageGuestEmptyIv.setImageResource(MipmapIds.freeJoinMic)
                    } else {
                        isFreeJoinMic = false
                        // The host never sees the paid tag, even on a paid seat.
                        if (mRoomViewModel.isHost()) {
                            mBinding.paidTagView.visibility = View.GONE
                        } else {
                            mBinding.paidTagView.visibility = View.VISIBLE
                        }
                        mBinding.roomStageGuestEmptyIv.setImageResource(MipmapIds.paidJoinMic)
                        mBinding.emptyHintText.text = I18nResources.getFragmentString(this, PluralIds.paidJoinMic)
                    }
                } else {
                    // A closed seat only changes the hint text; the icon and paid tag keep
                    // whatever the last open state set.
                    mBinding.emptyHintText.text = I18nResources.getFragmentString(this, PluralIds.micNotOpen)
                }
            }
            is MicVideoOperation.Message2 -> {
                LOGGER.e(TAG, "error ${micVideoPayInfoState.msg}")
            }
            else -> {}
        }
    }

    internal fun handlePkState(state: PkUiState) {
        when(state) {
            is PkUiState.Success -> {
                // The score is shown only while a PK is running and someone is on this seat.
                if (state.data.isInPk && mCurrMemberId.isNotEmpty()) {
                    mBinding.pkScoreLayout.visibility = View.VISIBLE
                    // Looks up this seat's member in the rank list by id; if no entry matches,
                    // "0k" is shown.
                    mBinding.pkScoreText.text = state.data.pkRank.find { it.id == mCurrMemberId }?.pkScore ?: "0k"
                } else {
                    mBinding.pkScoreLayout.visibility = View.GONE
                }
            }

            is PkUiState.Error -> mBinding.pkScoreLayout.visibility = View.GONE
            else -> {}
        }
    }

    private fun initListener() {
        mBinding.root.setSafeClickListener {
            clickVideoStage()
        }

        mBinding.roomStageGuestInfo.setSafeClickListener {
            mRoomViewModel.refreshRoomState(mMemberInfo?.member?.id)
        }

        // Seat labels are one less than the mic id: mic 1 gives 0, which is hidden, and mic 3
        // gives "2", which is shown, but only in LIVE_ROOM_SEVEN mode.
        val id = mMicId - 1
        mBinding.micIndexText.visibility = if (id > 0 && mode == LiveMode.LIVE_ROOM_SEVEN.c()){
            View.VISIBLE
        } else {
            View.GONE
        }
        // The text is set even when the label is hidden.
        mBinding.micIndexText.text = id.toString()

    }

    private fun initView() {
        // The empty-seat icon is 48dp in LIVE_ROOM mode and 36dp in every other mode.
        if (mode == LiveMode.LIVE_ROOM.c()) {
            mBinding.roomStageGuestEmptyIv.layoutParams = mBinding.roomStageGuestEmptyIv.layoutParams.apply {
                this.width = 48.dpToPx()
                this.height = 48.dpToPx()
            }
        } else {
            mBinding.roomStageGuestEmptyIv.layoutParams = mBinding.roomStageGuestEmptyIv.layoutParams.apply {
                this.width = 36.dpToPx()
                this.height = 36.dpToPx()
            }
        }
    }

    private fun initViewModel() {
        // Scoped to the view lifecycle, so all six child coroutines are cancelled together when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // A mutable Job holder given to the RTC observer, letting it keep a handle on a job it
            // starts.
            val rtcSateJob = Ref.ObjectRef<Job?>()
            launch {

                RtcStateObserveCoroutine(this@LiveGameVideoFrameFragment, rtcSateJob).observe(this)
            }
            launch {
                PkStateObserveCoroutine(this@LiveGameVideoFrameFragment).observe(this)
            }
            launch {
                TitleTextCoroutine(this@LiveGameVideoFrameFragment).observe(this)
            }
            launch {
                RoomStateCollector(this@LiveGameVideoFrameFragment)()
            }
            launch {
                GameStateCollector(this@LiveGameVideoFrameFragment)()
            }
            launch {
                StageMemberFlowCollector(this@LiveGameVideoFrameFragment)()
            }
        }

    }

    internal fun playCpEffect(videoUrl: String) {
        // An empty or null URL leaves the player as it is.
        if (isNullOrEmpty(videoUrl)) return
        _binding?.playerView?.visibility = View.VISIBLE
        _binding?.playerView?.playWithCallbacks(
           PlayVideoEffectConfigurator(videoUrl)::configure,
            null
        )
    }

    internal fun stopCpEffect() {
        // Uses INVISIBLE rather than GONE, so the player keeps its layout space.
        _binding?.playerView?.cancel()
        _binding?.playerView?.visibility = View.INVISIBLE
    }


    internal fun playImgCpEffect(videoUrl: String) {
        // Unlike playCpEffect, this checks only for an empty string.
        if (videoUrl.isEmpty()) return
        _binding?.playerView?.visibility = View.VISIBLE
        _binding?.playerView?.playWithCallbacks(PlayImageEffectConfigurator(videoUrl)::configure, null)
    }

    /**
     * 订阅新的流
     */
    internal fun updateVideoSubscribe(memberId: String) {
        // Repeating the same non-blank member is ignored, but a blank id always goes on to clear
        // the seat.
        if (mCurrMemberId == memberId && memberId.isNotBlank()) {
            LOGGER.w(TAG, "addTextureView :: same user ignored, memberId = $memberId")
            return
        }

        LOGGER.v(TAG, "addTextureView :: memberId = $memberId, current = $mCurrMemberId")
        mCurrMemberId = memberId
        // Clears the container first so at most one video view sits in it.
        removeTextureView("clear last user")
        if (memberId.isNotBlank()) {
            LOGGER.i(TAG, "addTextureView :: switch to micId = $mMicId, memberId = $mCurrMemberId")
            if (mMicId == 1) {
                mBinding.emptyHintText.visibility = View.GONE
            }

            mBinding.roomStageGuestEmptyIv.visibility = View.GONE
            mBinding.emptyHintText.visibility = View.GONE

            // 发起订阅
            val agoraUid = NumberParser.parseIntOrDefault(decodeText(memberId))
            if (agoraUid > 0) {
                val textureView = RtcService.getSharedInstance()?.getTextureView(agoraUid)
                if (textureView != null) {
                    LOGGER.i(TAG, "addTextureView :: added memberId = $mCurrMemberId")
                    // Match-parent sizing makes the video fill the seat.
                    textureView.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    mBinding.videoContainer.addView(textureView)
                } else {
                    LOGGER.e(TAG, "addTextureView :: get agora texture failed for memberId = $memberId ")
                }
            } else {
                LOGGER.e(TAG, "addTextureView :: empty mic")
            }

            // 从这里可以进行厅内麦位pk刷新最新打分
            handlePkState(mRoomViewModel.pkInfoState.value)
        } else {
            // A blank member puts the empty-seat icon and hint back and hides the PK score.
            mBinding.roomStageGuestEmptyIv.visibility = View.VISIBLE

            mBinding.pkScoreLayout.visibility = View.GONE

            mBinding.emptyHintText.visibility = View.VISIBLE

            LOGGER.e(TAG, "addTextureView :: empty mic")
        }
    }

    // 清空麦位的Texture View
    internal fun removeTextureView(source: String) {
        LOGGER.v(TAG, "removeTextureView :: source = $source")
        mBinding.videoContainer.removeAllViews()
    }

    private fun setPresenterInfo(presenterId: String?, memberInfo: LiveMember?) {
        val memberInfo = memberInfo?.member
        // A presenter who is on a seat shows the presenter view and hides the guest info;
        // otherwise the guest info is shown only when member data exists.
        if (mRoomViewModel.isUserOnSeat(presenterId)) {
            mBinding.presenterView.visibility = View.VISIBLE
            mBinding.roomStageGuestInfo.visibility = View.GONE
        } else {
            mBinding.presenterView.visibility = View.GONE
            if (memberInfo != null) {
                mBinding.roomStageGuestInfo.visibility = View.VISIBLE
                mBinding.avatarView.setAvatar(memberInfo.avatar, true)
                mBinding.nicknameText.text = memberInfo.nickname ?: ""
                mBinding.ageText.text = I18nResources.getFormattedFragmentString(this, PluralIds.ageFormat, memberInfo.age)
            } else {
                mBinding.roomStageGuestInfo.visibility = View.GONE
            }
        }
    }

    /**
     * 显示多人的麦位列表
     */
    private fun showMembersDialog() {
        // Also returns early when detached, because parentFragmentManager needs an attached
        // fragment.
        if (!AppUtils.isFragmentAlive(this) || !isAdded) return
        // If the route does not resolve to a DialogFragment, nothing is shown.
        val fragment = Router.navigateWithParams("/live/live_room_members_dialog", "mic_id" to mMicId.toString()) as? DialogFragment
        fragment?.show(parentFragmentManager, "LiveRoomMembersDialog")
    }


    /**
     * The stage list from the last comparison, kept as the old list for hasStageMembersChanged.
     */
    internal var lastStageMembers: List<LiveMember> = emptyList()

    /**
     * Compares by position, so [A, B] against [B, A] counts as changed. Only id, mic open state,
     * mic id, title, avatar frame, nameplate and their levels are checked, so changes to other
     * fields return false.
     */
    internal fun hasStageMembersChanged(oldList: List<LiveMember>, newList: List<LiveMember>): Boolean {
        if (oldList.size != newList.size) return true
        for (i in newList.indices) {
            val oldMember = oldList[i]
            val newMember = newList[i]
            if (oldMember.member.id != newMember.member.id ||
                oldMember.mic.isOpen != newMember.mic.isOpen || oldMember.mic.micId != newMember.mic.micId ||
                oldMember.member.title != newMember.member.title || oldMember.member.avatarFrameLevel != newMember.member.avatarFrameLevel ||
                oldMember.member.avatarFrame != newMember.member.avatarFrame || oldMember.member.nameplateLevel != newMember.member.nameplateLevel || oldMember.member.nameplate != newMember.member.nameplate) {
                return true
            }
        }
        return false
    }

    internal fun showMicEffect(state: MicEffectState) {
        mBinding.micEffectView.visibility = View.VISIBLE
        // Errors are logged by EffectErrorLogger with the state, and completion goes to
        // EffectCompletionHandler.
        mBinding.micEffectView.playWithCallbacks(
            PlayGuestEffectConfigurator(state)::configure
        ) {
            setErrorCallback(EffectErrorLogger(this@LiveGameVideoFrameFragment, state)::onError)
            setSuccessCallback(EffectCompletionHandler(this@LiveGameVideoFrameFragment)::onComplete)
        }
    }

    private fun showPriceHintDialog(action: String, type: Int, price: String, maxCouponCount: Int, currentCouponCount: Int = 0, myTotalCoupon: Int = 0) {
        // Needs the fragment to be visible, not only added, before it shows the dialog.
        if (!AppUtils.isFragmentAlive(this) || !isVisible) return
        // Type 1 gets no icon and its own screen name. The string argument becomes the dialog
        // content, and maxCouponCount fills the dialog's price field.
        val paidHintDialogConfigData = PaidHintDialogConfig(
            iconResId = if (type == 1) 0 else MipmapIds.joinMicIcon,
            content = price,
            price = maxCouponCount,
            screenName = if (type == 1) "付费打招呼弹窗" else "上麦确认弹窗"
        )
        // The dialog result goes to MicPermissionCallback along with the type and myTotalCoupon,
        // which defaults to 0.
        LiveBasePaidHintDialog.show(
            parentFragmentManager,
            paidHintDialogConfigData,
            MicPermissionCallback(type, this, myTotalCoupon)::onPermissionResult
        )
    }


    override

    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read here, before any view exists, so that TAG and initListener see the real mic id.
        mMicId = arguments?.getInt(ARG_MIC_ID, 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing binding is reused rather than inflated again.
        if (_binding == null) {
            _binding = FrameBinding.inflate(inflater, container, false)
        }

        // Both setup steps read mBinding, so they must run after inflation.
        initView()
        initListener()
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started here because viewLifecycleOwner is only available once the view exists.
        initViewModel()
    }

    companion object {
        private const val ARG_MODE = "mode"
        private const val ARG_MIC_ID = "mic_id"

        /**
         * The mode defaults to LIVE_ROOM; both values are stored as arguments and read back in
         * onCreate and by the lazy mode.
         */
        fun newInstance(micId: Int, mode: Int = LiveMode.LIVE_ROOM.c()): LiveGameVideoFrameFragment {
            val fragment = LiveGameVideoFrameFragment()
            val args = Bundle()
            args.putInt(ARG_MIC_ID, micId)
            args.putInt(ARG_MODE, mode)
            fragment.arguments = args
            return fragment
        }
    }
}
