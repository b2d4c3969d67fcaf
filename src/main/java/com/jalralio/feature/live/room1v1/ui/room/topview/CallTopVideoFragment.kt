/*
 * Shows the top bar of a one-to-one call room. It displays the other member's profile, the running
 * call duration and, for one user role, the diamonds earned, with buttons for picture-in-picture,
 * member details, beauty settings and reporting. The member id and role arrive through the
 * arguments bundle built by newInstance. Two view models are shared with ancestor fragments
 * through shareViewModel, which searches the parent view model stores and otherwise creates the
 * instance in the nearest BaseLiveContainerFragment. Once the view exists, coroutines collect the
 * call info, duration and room flows and write them into the binding; call info starts the
 * duration timer in the view model, whose duration flow feeds the text back.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room1v1.ui.room.topview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import call.viewmodel.CallViewModel
import ui.state2.CallState
import ui.state2.LoadState
import app.core2.setSafeClickListener
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.data.live.constant.LiveMode
import app.image.ImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.base.LiveBaseModule
import liveroom.LiveRoomViewModel
import call.CallLogger.logger
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import app.live.pip.LiveRoomPipUtils
import app.router.Router
import sharedvm.SharedViewModelUtils
import app.ui.binding9.UserProfileBinding

class CallTopVideoFragment : Fragment(){

    private var _binding: UserProfileBinding? = null
    /**
     * Valid only after onCreateView has inflated the binding; reading it earlier throws.
     */
    private val mBinding get() = _binding!!
    /**
     * Both are resolved lazily on first use from an ancestor fragment's view model store, so they
     * need a parent fragment chain; with no ancestor that holds or can create them, the first
     * access throws IllegalStateException.
     */
    private val mRoomViewModel: LiveRoomViewModel by shareViewModel()
    private val mLive1v1RoomViewModel: CallViewModel by shareViewModel()
    private var mUserRole: Int = 0


    /**
     * Becomes true once a duration other than "0" is shown; while false, every Loaded call info
     * with a non-negative duration asks the view model to start the timer again.
     */
    private var mStartTimer: Boolean = false
    private var mTargetMemberId: String? = null

    companion object {
        const val TAG = "CallTopVideoFragment"
        const val ARG_MEMBER_ID = "arg_member_id"
        const val ARG_USER_ROLE = "arg_user_role"
        fun newInstance(memberId: String?, role: Int): CallTopVideoFragment {
            return CallTopVideoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_MEMBER_ID, memberId)
                    putInt(ARG_USER_ROLE, role)
                }
            }
        }
    }

    private fun initData() {
        mTargetMemberId = arguments?.getString(ARG_MEMBER_ID)
        // getInt returns 0 for a missing key, and the elvis covers a missing bundle, so the role
        // defaults to 0 either way.
        mUserRole = arguments?.getInt(ARG_USER_ROLE) ?: 0
        logger.d(TAG, "initData: mTargetMemberId = $mTargetMemberId " +
                " mUserRole = $mUserRole")
    }

    private fun initListener() {
        mBinding.live1v1RoomTopInfoLl.setSafeClickListener {
            // The member detail route is opened right after picture-in-picture is requested; the
            // target id passed along may be null if none was given.
            LiveRoomPipUtils.enterPip(activity, 120, 161)
            Router.navigateWithParams(
                "/member/member_detail",
                    "target_id" to mTargetMemberId,
                    "source" to "1v1_room"
            )
        }
        mBinding.minIcon.setSafeClickListener {
            LiveRoomPipUtils.enterPip(activity, 120, 161)
        }
        // The route result is shown as a dialog only when it is a DialogFragment; any other result
        // is ignored, and routing exceptions are caught and printed inside the click handler.
        mBinding.beautyIcon.setSafeClickListener {
            //美颜
            try{
                (Router.navigateWithParams(
                    "/live/processor/setting",
                    "live_mode" to LiveMode.LIVE_1V1_VIDEO.value.toString(),
                    "processor_type" to "faceunity"
                ) as? DialogFragment)?.show(childFragmentManager, "BeautySettingFragment")
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        mBinding.reportIcon.setSafeClickListener {
            // A missing room snapshot yields an empty scene id and mode 0; the snapshot is read
            // twice, so the two values come from separate calls.
            val sceneId = mRoomViewModel.currentRoomSnapshot()?.liveId?.toString() ?: ""
            val mode = mRoomViewModel.currentRoomSnapshot()?.mode ?: 0
            Router.buildRoute("/member/report")
                .addParameter("target_id", mTargetMemberId)
                .addParameter("source", "live_room")
                .addParameter("scene_id", sceneId)
                .addParameter("mode", mode)
                .build()
        }
    }

    private fun initView() {
        // Top padding equals the system bar inset top, e.g. a 24px status bar gives 24px of
        // padding; the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, statusBarInsets.top, 0, 0)
            insets
        }
    }

    private fun initViewModel() {
        // Three collectors run as child coroutines of one launch that launchWhenStarted suspends
        // while the lifecycle is below STARTED.
        lifecycleScope.launchWhenStarted {
            launch {
                mLive1v1RoomViewModel.callInfoFlow.collect { callInfoState ->
                    logger.d(TAG, "callInfoState :: $callInfoState")
                    when (callInfoState) {
                        is LoadState.Loaded -> {
                            // A Loaded state with null data skips only this emission; collection
                            // continues with the next one.
                            val callInfo = callInfoState.data ?: return@collect
                            setDiamondEarn(callInfo.currentDiamondEarn)
                            logger.i(TAG, "callInfoState :: callDuration = ${callInfo.callDuration}" +
                                    "  mStartTimer = $mStartTimer")
                            // Example: callDuration 35 with mStartTimer false reveals the duration
                            // text and starts the view model timer at 35; a duration of -1 leaves
                            // both untouched.
                            if (callInfo.callDuration >= 0 && !mStartTimer) {
                                mBinding.nameText.visibility = View.VISIBLE
                                mLive1v1RoomViewModel.startCallDuration(callInfo.callDuration.toLong())
                            }
                        }

                        is LoadState.Failure -> {
                            logger.d(TAG, "callInfoState :: ${callInfoState.message}")
                        }

                        else -> Unit
                    }
                }
            }

            launch {
                mLive1v1RoomViewModel.durationFlow.collect { durationState ->
                    logger.d(TAG, "callDurationState :: $durationState" +
                            "  mStartTimer = $mStartTimer")
                    when (durationState) {
                        is CallState.Ongoing -> {
                            // Any duration text other than "0" marks the timer as running, which
                            // stops later call info from restarting it; a "0" text keeps the flag
                            // false.
                            mStartTimer = durationState.callDuration != "0"
                            mBinding.nameText.text = durationState.callDuration
                        }

                        else -> Unit
                    }
                }
            }
            launch {
                mRoomViewModel.roomFlow.collect {
                    // Each room emission waits 200 ms and then reads the seat list's current
                    // value, not the emitted room, before updating the profile.
                    delay(200)
                    setTargetsInfo()
                }
            }
        }
    }

    /**
     * Only role 2 shows earnings.
     */
    private fun isRoleEarn() = (mUserRole == 2)

    private fun setDiamondEarn(diamond: Int) {
        logger.d(TAG, "setDiamondEarn :: diamond = $diamond" +
                "  mUserRole = $mUserRole")
        // A zero or negative amount, or any other role, leaves the layout as it was; this method
        // never hides it.
        if (isRoleEarn() && diamond > 0) {
            mBinding.detailLayout.visibility = View.VISIBLE
            mBinding.ageText.text = "$diamond"
        }
    }

    private fun setTargetsInfo() {
        // Only the first seat whose member id equals the target id is used; with no match, nothing
        // in the profile changes.
        mRoomViewModel.seatListFlow.value.firstOrNull { it.member.id == mTargetMemberId }?.let { livePerson ->
            val memberInfo = livePerson.member
            mBinding.nicknameText.text = memberInfo.nickname
            mBinding.sexAgeView.updateSexAge(memberInfo.gender, memberInfo.age)

            val tag = memberInfo.tag
            // A null or empty tag hides the tag row; otherwise the row is shown with the tag text.
            if (!tag.isNullOrEmpty()) {
                mBinding.tagLayout.visibility = View.VISIBLE
                mBinding.tagText.text = tag
            } else {
                mBinding.tagLayout.visibility = View.GONE
            }
            mBinding.introText.text = memberInfo.intro
            ImageLoader.loadGifUrl(mBinding.sexIcon, memberInfo.avatar, circle = true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated and the init steps run once per fragment instance; when the view
        // is requested again the same root is returned, so listeners and collectors are not
        // registered a second time.
        if (_binding == null) {
            _binding = UserProfileBinding.inflate(inflater, container, false)
            initData()
            initView()
            initViewModel()
            initListener()
        }
        return _binding?.root
    }
}

/**
 * Looks for a view model of type [T] in the view model stores of the ancestor fragments; when
 * none is found yet, it is created in the first [BaseLiveContainerFragment] ancestor reached.
 */
private inline fun <reified T : ViewModel> Fragment.shareViewModel(
    qualifier: Qualifier? = null,
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // This runs on the delegate's first access, without synchronization because of
    // LazyThreadSafetyMode.NONE.
    val fragment = this
    // Debug messages are built only when the module's debug config is on and are printed only at
    // the Koin DEBUG level.
    if (LiveBaseModule.defaultConfig.debug) {
        val koinLogger = fragment.getKoin().logger
        val message = "${SharedViewModelUtils.tag()}, shareViewModel:: class:${T::class.simpleName}" +
                ", qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
        if (koinLogger.isAt(Level.DEBUG)) {
            koinLogger.display(Level.DEBUG, message)
        }
    }
    if (LiveBaseModule.defaultConfig.debug) {
        val koinLogger = fragment.getKoin().logger
        val message = "${SharedViewModelUtils.tag()}, getSharedViewModel:: currentFragment:$fragment" +
                ", targetViewModel:${T::class.getFullName()}, qualifier:$qualifier" +
                ",extrasProducer:$extrasProducer,parameters:$parameters"
        if (koinLogger.isAt(Level.DEBUG)) {
            koinLogger.display(Level.DEBUG, message)
        }
    }
    // The walk starts at the parent, so the calling fragment's own store is never searched.
    var parentFragment = fragment.parentFragment
    var viewModel: ViewModel? = null
    while (parentFragment != null) {
        val viewModelStore = parentFragment.viewModelStore
        if (qualifier != null) {
            // With a qualifier, the store is looked up using the qualifier's value as the key, and
            // a stored value of another type counts as not found.
            viewModel = viewModelStore.get(qualifier.value) as? T
            if (LiveBaseModule.defaultConfig.debug) {
                val koinLogger = fragment.getKoin().logger
                val message = "${SharedViewModelUtils.tag()}, getSharedViewModel:: by qualifier:$qualifier" +
                        ", currentFragment:$fragment,parent:$parentFragment, find targetViewModel:$viewModel"
                if (koinLogger.isAt(Level.DEBUG)) {
                    koinLogger.display(Level.DEBUG, message)
                }
            }
        } else {
            // Without a qualifier every stored key is checked; when several hold a T, the last one
            // iterated wins because the loop does not stop at a match. Null keys skip the search
            // for this ancestor.
            val keys = SharedViewModelUtils.getKeys(viewModelStore)
            if (keys != null) {
                for (key in keys) {
                    val value = viewModelStore.get(key as String)
                    if (LiveBaseModule.defaultConfig.debug) {
                        val koinLogger = fragment.getKoin().logger
                        val message = "${SharedViewModelUtils.tag()}, getSharedViewModel:: currentFragment:$fragment" +
                                ", targetViewModel:${T::class.getFullName()},parent:$parentFragment" +
                                ",key:$key,value:$value"
                        if (koinLogger.isAt(Level.DEBUG)) {
                            koinLogger.display(Level.DEBUG, message)
                        }
                    }
                    if (value is T) {
                        viewModel = value
                    }
                }
            }
        }
        // Creation ends the walk.
        if (viewModel == null) {
            // Example: child, then a plain fragment, then a BaseLiveContainerFragment, with no T
            // anywhere. The plain fragment is passed over, and T is then created in the
            // container's store with the container's Koin scope, so later children of that
            // container find it there.
            if (parentFragment is BaseLiveContainerFragment) {
                // Creation extras come from the calling fragment unless a producer is given.
                val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                val scope = parentFragment.getKoinScope()
                viewModel = resolveViewModel(
                    T::class,
                    viewModelStore,
                    extras = extras,
                    qualifier = qualifier,
                    scope = scope,
                    parameters = parameters
                )
                break
            }
            parentFragment = parentFragment.parentFragment
            continue
        }
        if (LiveBaseModule.defaultConfig.debug) {
            val koinLogger = fragment.getKoin().logger
            val message = "${SharedViewModelUtils.tag()}, getSharedViewModel:: currentFragment:$fragment" +
                    ", find the targetModel:$viewModel from $parentFragment; break"
            if (koinLogger.isAt(Level.DEBUG)) {
                koinLogger.display(Level.DEBUG, message)
            }
        }
        break
    }
    // Reached only when no ancestor held a T and none was a BaseLiveContainerFragment, including
    // when there is no parent fragment at all.
    if (viewModel == null) {
        throw IllegalStateException("$fragment can not find sharedViewModel:${T::class.getFullName()}")
    }
    viewModel as T
}
