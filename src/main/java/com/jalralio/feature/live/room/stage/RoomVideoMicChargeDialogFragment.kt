/*
 * Shows a bottom-sheet dialog with the gold cost of taking a video mic seat, then either opens the
 * gold purchase screen or, once microphone and camera permissions are granted, applies for the
 * seat or moves the user's current seat to it. showDialog packs the ids into arguments, onCreate
 * reads them, and onCreateView inflates the layout once and starts collecting the room view
 * model's pay-info flow. Each emission updates the loading view, the cost texts and the
 * hasEnoughGold flag, which the footer click handler reads to choose its route. The room view
 * model is found lazily by walking up the parent fragments, and the lookup throws if none holds or
 * can create one.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room.stage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.binding5.LoadingStateBinding
import liveroom.LiveRoomViewModel
import app.res.primary.PermissionModule
import app.permission3.CameraPermissionModule
import app.permission3.RecordAudioPermissionGroup
import app.live.stage.LiveRoomStageModule
import livestage.LiveStageDrawables
import livestage.LiveStageResources
import app.live.stage.StringRes
import app.core2.recomIdFromFragment
import app.core2.setSafeClickListener
import app.router.Router
import app.i18n.I18nResources
import app.util2.AppUtils
import app.util2.dpToPx
import liveroom.mic.MicVideoOperation
import live.base.LiveBaseModule as DebugLogConfig
import viewmodelext.SharedViewModelUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.core.common.bean.ExtBean
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

internal class RoomVideoMicChargeDialogFragment : BaseBottomDialogFragment() {

    /**
     * These are filled from the arguments in onCreate and stay 0 when the arguments are missing.
     */
    private var roomId: Long = 0
    private var liveId: Long = 0
    private var liveMode: Int = 0
    private var micId: Int = 0
    /**
     * Starts as true, so a footer click before any pay info arrives goes to the permission
     * request, not the purchase screen.
     */
    private var hasEnoughGold = true

    private var _binding: LoadingStateBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView has inflated the layout.
     */
    private val mBinding get() = _binding!!

    /**
     * Resolved on first use, from the flow collector or a click callback; NONE skips locking, so
     * first access must come from one thread.
     */
    private val mRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        findSharedRoomViewModel(this, null, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the ids are in place before any listener can use them.
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // When a binding already exists, its root is returned again and the init steps are
        // skipped, so listeners and the collector are set up once per fragment instance.
        if (_binding == null) {
            _binding = LoadingStateBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initViewModel()
        }
        return _binding?.root
    }

    private fun initData() {
        // getLong already yields 0 for a missing key; the elvis covers a null arguments bundle.
        roomId = arguments?.getLong(ROOM_ID) ?: 0L
        liveId = arguments?.getLong(LIVE_ID) ?: 0L
        liveMode = arguments?.getInt(LIVE_MODE) ?: 0
        micId = arguments?.getInt(MIC_ID) ?: 0
    }

    private fun initListener() {
        // The route depends on the last pay info received: not enough gold opens the purchase
        // dialog, otherwise the mic request starts.
        mBinding.footerText.setSafeClickListener {
            if (!hasEnoughGold) {
                Router.navigate("/feature/products/purchase_gold_dialog")
            } else {
                applyMicWithRequestPermission()
            }
        }
    }

    private fun initView() {
        // The cost label gets ": " appended so it reads as a prefix.
        mBinding.subtitleView.text = I18nResources.getString(
            this@RoomVideoMicChargeDialogFragment,
            StringRes.costLabel
        ) + ": "
    }

    private fun initViewModel() {
        // The collector lives in the fragment's lifecycleScope, so it stops when the fragment is
        // destroyed.
        lifecycleScope.launchWhenCreated {
            launch {
                mRoomViewModel.micVideoPayInfoFlow.collect { state ->
                    if (mRoomViewModel.isHost()) {
                        return@collect
                    }
                    handleVideoPayInfoUI(state)
                }
            }
        }
    }

    /**
     * Maps each pay-info state onto the layout; only VideoOperation changes hasEnoughGold.
     */
    private fun handleVideoPayInfoUI(state: MicVideoOperation) {
        when (state) {
            is MicVideoOperation.VideoOperation -> {
                LiveRoomStageModule.logger.i(
                    TAG,
                    "micVideoPayInfoState :: ${state.data}"
                )
                mBinding.loadingView.hide()
                // The per-use gold cost goes into hintText, with the gold icon drawn at its end.
                mBinding.hintText.text = "${state.data.goldConsumePer}"
                val goldIcon = ContextCompat.getDrawable(
                    requireContext(),
                    LiveStageDrawables.goldIcon
                )
                // Bounds are required because setCompoundDrawablesRelative draws with the
                // drawable's current bounds; without this the icon has zero size.
                goldIcon?.setBounds(0, 0, 16.dpToPx(), 16.dpToPx())
                mBinding.hintText.setCompoundDrawablesRelative(
                    null, null, goldIcon, null
                )
                mBinding.hintText.compoundDrawablePadding = 3.dpToPx()

                // actionText shows the user's gold count.
                mBinding.actionText.text = "${state.data.goldCount}"
                // The footer label and the click route both follow this check, and they are
                // updated together so they stay consistent.
                if (state.data.hasEnoughGold()) {
                    hasEnoughGold = true
                    mBinding.footerText.text = I18nResources.getString(
                        this@RoomVideoMicChargeDialogFragment,
                        StringRes.confirmText
                    )
                } else {
                    hasEnoughGold = false
                    mBinding.footerText.text = I18nResources.getString(
                        this@RoomVideoMicChargeDialogFragment,
                        StringRes.insufficientText
                    )
                }
            }

            is MicVideoOperation.Message2 -> {
                // On an error only the loader is hidden; the texts and hasEnoughGold keep their
                // previous values.
                LiveRoomStageModule.logger.e(
                    TAG, "error ${state.msg}"
                )
                mBinding.loadingView.hide()
            }

            is MicVideoOperation.Empty -> {
                // Empty means pay info is not loaded yet, so the loader is shown.
                mBinding.loadingView.show()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Drops the window dim and background, so the only visible backdrop is the sheet's own
        // background set below.
        val dialog = dialog as? BottomSheetDialog
        dialog?.window?.setDimAmount(0f)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Posted so the view has been measured before its height is read.
        view?.post {
            // set bottom sheet behavior
            val parent = (view?.parent as? View)
            val behavior =
                (parent?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
            // Not hideable, so the sheet cannot be swiped away; a peek height equal to the content
            // height opens it fully.
            behavior?.setHideable(false)
            behavior?.setPeekHeight(this.view?.measuredHeight ?: 0)

            parent?.setBackgroundResource(
                LiveStageResources.defaultBottomSheetDialogBackgroundRes
            )
        }
    }

    /**
     * Adds the fragment only when it is not added and has no dialog yet, so a second show on the
     * same instance does nothing. commit throws if the manager's state has already been saved.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && dialog == null) {
            val fragmentTransaction = manager.beginTransaction()
            fragmentTransaction.add(this, tag)
            fragmentTransaction.commit()
        }
    }

    /**
     * stable is passed on to applyForMic; a value of 1 also forces the apply path even when the
     * user already holds a seat.
     */
    private fun applyMicWithRequestPermission(stable: Int = 0) {
        // Skips the request once the fragment is no longer alive or attached, since requireContext
        // would throw.
        if (!AppUtils.isFragmentAlive(this) || !isAdded) {
            return
        }
        // 申请麦克风权限
        PermissionModule.getPermissionManager()
            .requestModulePermissions(
                requireContext(),
                arrayOf(
                    RecordAudioPermissionGroup.RecordAudioLiveGroup,
                    CameraPermissionModule.LivePermission2
                )
            ) {
                onGranted {
                    // This local shadows the liveMode field and holds micId, so the target sent to
                    // the view model is the MIC_ID argument.
                    val liveMode = micId
                    // Example: the user sits on mic 2 and the dialog was opened for mic 5, so
                    // changeMicSeat(2, type, 5, "video") runs. If the user's seat is not in the
                    // seat list, -1 and "" are passed.
                    if (stable != 1 && mRoomViewModel.hasSelfSeat()) {
                        val selfSeat = mRoomViewModel.seatListFlow.value.firstOrNull {
                            it.member.id == mRoomViewModel.userRepo.currentUser().member.id
                        }
                        val oMicId = selfSeat?.mic?.micId ?: -1
                        mRoomViewModel.changeMicSeat(
                            oMicId,
                            selfSeat?.mic?.micType ?: "",
                            liveMode,
                            "video"
                        )
                        // The state-loss variant is used because the permission callback can
                        // arrive after the fragment's state has been saved.
                        dismissAllowingStateLoss()
                    } else {
                        // The recommendation id of this fragment travels with the request in an
                        // ExtBean.
                        mRoomViewModel.applyForMic(
                            liveMode,
                            "video",
                            stable,
                            ExtBean(this@RoomVideoMicChargeDialogFragment.recomIdFromFragment)
                        )
                        dismissAllowingStateLoss()
                    }
                }
                onDenied {
                    // Checked again because the permission UI can outlast the fragment.
                    if (!AppUtils.isFragmentAlive(this@RoomVideoMicChargeDialogFragment) || !isAdded) {
                        return@onDenied
                    }
                    PermissionModule.getPermissionManager()
                        .showDefaultDeniedDialog(requireContext(), it)
                }
            }
    }

    // Walks up the parent fragments looking for a LiveRoomViewModel in their stores; a
    // BaseLiveContainerFragment without one gets it created through Koin.
    private fun findSharedRoomViewModel(
        fragment: Fragment,
        qualifier: Qualifier?,
        extrasProducer: (() -> CreationExtras)?,
        parameters: ParametersDefinition?,
    ): LiveRoomViewModel {
        // Both entry logs, like every log below, are built only when the debug config is on and
        // the Koin logger accepts DEBUG.
        if (DebugLogConfig.config().isEnabled) {
            val logger = fragment.getKoin().logger
            val message = SharedViewModelUtils.logTag() + ", shareViewModel:: class:" +
                LiveRoomViewModel::class.getFullName() + ", qualifier:" + qualifier + ",extrasProducer:" +
                extrasProducer + ",parameters:" + parameters
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.display(level, message)
            }
        }
        if (DebugLogConfig.config().isEnabled) {
            val logger = fragment.getKoin().logger
            val message = SharedViewModelUtils.logTag() + ", getSharedViewModel:: currentFragment:" + fragment +
                ", targetViewModel:" + LiveRoomViewModel::class.getFullName() + ", qualifier:" + qualifier +
                ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.display(level, message)
            }
        }
        // The search starts at the parent, so this fragment's own ViewModelStore is never
        // searched.
        var parentFragment = fragment.parentFragment
        var viewModel: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                // With a qualifier, only the store entry under qualifier.value is checked.
                viewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (DebugLogConfig.config().isEnabled) {
                    val logger = fragment.getKoin().logger
                    val message = SharedViewModelUtils.logTag() + ", getSharedViewModel:: by qualifier:" +
                        qualifier + ", currentFragment:" + fragment + ",parent:" + parentFragment +
                        ", find targetViewModel:" + viewModel
                    val level = Level.DEBUG
                    if (logger.isAt(level)) {
                        logger.display(level, message)
                    }
                }
            } else {
                // Without a qualifier every key is scanned and the loop does not stop early, so
                // the last LiveRoomViewModel found in a store is the one kept.
                val keys = SharedViewModelUtils.viewModelKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (DebugLogConfig.config().isEnabled) {
                            val logger = fragment.getKoin().logger
                            val message = SharedViewModelUtils.logTag() + ", getSharedViewModel:: currentFragment:" +
                                fragment + ", targetViewModel:" + LiveRoomViewModel::class.getFullName() +
                                ",parent:" + parentFragment + ",key:" + key + ",value:" + value
                            val level = Level.DEBUG
                            if (logger.isAt(level)) {
                                logger.display(level, message)
                            }
                        }
                        if (value is LiveRoomViewModel) {
                            viewModel = value
                        }
                    }
                }
            }
            if (viewModel == null) {
                // The first BaseLiveContainerFragment above that lacks the model gets one created
                // in its store and Koin scope, which ends the walk.
                if (parentFragment is BaseLiveContainerFragment) {
                    // When no producer is given, the extras come from this dialog fragment, not
                    // from the parent that owns the store.
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    val scope = parentFragment.getKoinScope()
                    viewModel = resolveViewModel(
                        LiveRoomViewModel::class,
                        viewModelStore,
                        extras = extras,
                        qualifier = qualifier,
                        scope = scope,
                        parameters = parameters
                    )
                    break
                }
                // The walk moves up one level when no model was found or created here.
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (DebugLogConfig.config().isEnabled) {
                val logger = fragment.getKoin().logger
                val message = SharedViewModelUtils.logTag() + ", getSharedViewModel:: currentFragment:" + fragment +
                    ", find the targetModel:" + viewModel + " from " + parentFragment + "; break"
                val level = Level.DEBUG
                if (logger.isAt(level)) {
                    logger.display(level, message)
                }
            }
            // A model found in a store ends the walk at the nearest parent that holds one.
            break
        }
        // Reached when no parent held the model and none was a BaseLiveContainerFragment.
        if (viewModel == null) {
            val targetName = LiveRoomViewModel::class.getFullName()
            throw IllegalStateException("$fragment can not find sharedViewModel:$targetName")
        }
        return viewModel as LiveRoomViewModel
    }

    companion object {

        /**
         * Bundle keys shared by showDialog and initData; renaming one side alone would make the
         * dialog read zeros.
         */
        private const val ROOM_ID = "room_id"
        private const val LIVE_ID = "live_id"
        private const val LIVE_MODE = "live_mode"
        private const val TAG = "PkSettingDialogFragment"
        private const val MIC_ID = "mic_id"


        /**
         * A null manager means nothing is shown, although the fragment and its bundle are still
         * built.
         */
        fun showDialog(
            roomId: Long,
            liveId: Long,
            liveMode: Int,
            micId: Int,
            manager: FragmentManager?
        ) {
            val dialog = RoomVideoMicChargeDialogFragment()
            val bundle = Bundle()
            bundle.putLong(ROOM_ID, roomId)
            bundle.putLong(LIVE_ID, liveId)
            bundle.putInt(LIVE_MODE, liveMode)
            bundle.putInt(MIC_ID, micId)
            dialog.arguments = bundle
            manager?.let { dialog.show(it, TAG) }
        }
    }

}
