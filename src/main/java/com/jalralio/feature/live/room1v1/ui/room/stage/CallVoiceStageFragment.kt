/*
 * Shows a two-avatar voice call stage, with the signed-in member on the left and the
 * argument-supplied target member on the right. The first onCreateView inflates the binding, reads
 * ids from the arguments and the shared LiveRoomViewModel, fills the left side, then starts
 * collectors. Each room emission refills the right side from the current seat list after 200 ms.
 * Seat-list emissions start a speaking wave on the matching avatar, and a main-looper Handler
 * stops that wave 3 seconds after the last speaking report. The room model is found lazily by
 * walking the parent fragments, so it can be reached only once this fragment is nested under a
 * parent that holds one or can create one.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room1v1.ui.room.stage

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.obrovan.base.media.imageloader.ImageScaleType
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import app.ui.binding9.AvatarPairBinding
import app.image.ImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.base.LiveBaseModule
import liveroom.LiveRoomViewModel
import call.CallLogger
import app.live.model2.Member2
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import vmstore.ViewModelStoreHelper
import app.util2.AppUtils

class CallVoiceStageFragment : Fragment() {
    companion object {
        const val TAG = "CallVoiceStageFragment"
        const val ARG_MEMBER_ID = "arg_member_id"
        /**
         * The id may be null; initData reads it back as mTargetMemberId, and a null id matches no
         * seat, so the right side is never filled.
         */
        fun newInstance(memberId: String?) : CallVoiceStageFragment {
            return CallVoiceStageFragment().apply {
                val arg = Bundle()
                arg.putString(ARG_MEMBER_ID, memberId)
                arguments = arg
            }
        }
    }

    /**
     * Resolved on first use, which is initData during the first onCreateView; NONE means
     * concurrent first access from other threads is not guarded.
     */
    private val mRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        findSharedRoomViewModel(this, null, null, null)
    }

    private var _binding: AvatarPairBinding? = null
    /**
     * Throws if read while _binding is null; nothing here clears the binding, so it lives as long
     * as the fragment instance.
     */
    private val mBinding get() = _binding!!

    private var mTargetMemberId: String? = null
    private var mCurrentMemberID : String? = null
    private var mCurrentMember : Member2?= null

    private var mHandler: Handler? = null

    init {
        // Created in the constructor on the main looper, so the stop-wave runnables always run on
        // the main thread.
        mHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Walks up the parent fragments looking for a [LiveRoomViewModel] in their stores; a
     * [BaseLiveContainerFragment] parent gets one created through Koin if none is found.
     */
    private fun findSharedRoomViewModel(
        fragment: Fragment,
        qualifier: Qualifier?,
        extrasProducer: (() -> CreationExtras)?,
        parameters: ParametersDefinition?
    ): LiveRoomViewModel {
        // Debug-only tracing, emitted only when the module's debug flag is set and the Koin logger
        // is at DEBUG; it has no effect on the lookup.
        if (LiveBaseModule.defaultConfig.debug) {
            val logger = fragment.getKoin().logger
            val message = "${ViewModelStoreHelper.logPrefix()}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.display(level, message)
            }
        }
        if (LiveBaseModule.defaultConfig.debug) {
            val logger = fragment.getKoin().logger
            val message = "${ViewModelStoreHelper.logPrefix()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.display(level, message)
            }
        }
        var parentFragment = fragment.parentFragment
        var viewModel: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                // With a qualifier, its value is used directly as the store key; an entry of
                // another type under that key counts as not found.
                viewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (LiveBaseModule.defaultConfig.debug) {
                    val logger = fragment.getKoin().logger
                    val message = "${ViewModelStoreHelper.logPrefix()}, getSharedViewModel:: by qualifier:$qualifier, currentFragment:$fragment,parent:$parentFragment, find targetViewModel:$viewModel"
                    val level = Level.DEBUG
                    if (logger.isAt(level)) {
                        logger.display(level, message)
                    }
                }
            } else {
                // A null key set skips the scan for this parent, which then counts as not found.
                val keys = ViewModelStoreHelper.keys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (LiveBaseModule.defaultConfig.debug) {
                            val logger = fragment.getKoin().logger
                            val message = "${ViewModelStoreHelper.logPrefix()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()},parent:$parentFragment,key:$key,value:$value"
                            val level = Level.DEBUG
                            if (logger.isAt(level)) {
                                logger.display(level, message)
                            }
                        }
                        // Every key is scanned without stopping, so when a store holds several
                        // LiveRoomViewModel entries the last one in key order wins.
                        if (value is LiveRoomViewModel) {
                            viewModel = value
                        }
                    }
                }
            }
            // When nothing matches and the parent is a BaseLiveContainerFragment, a model is
            // created in that parent's store through its Koin scope, and the loop stops there.
            if (viewModel == null) {
                if (parentFragment is BaseLiveContainerFragment) {
                    // Caller-supplied extras take precedence; otherwise this fragment's default
                    // creation extras are used.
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
                // Move up one level; if the root is passed with nothing found, the loop exits with
                // a null model and the exception below is thrown.
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (LiveBaseModule.defaultConfig.debug) {
                val logger = fragment.getKoin().logger
                val message = "${ViewModelStoreHelper.logPrefix()}, getSharedViewModel:: currentFragment:$fragment, find the targetModel:$viewModel from $parentFragment; break"
                val level = Level.DEBUG
                if (logger.isAt(level)) {
                    logger.display(level, message)
                }
            }
            // A found model ends the walk, so the nearest parent holding one wins over any further
            // up.
            break
        }
        if (viewModel == null) {
            throw IllegalStateException("$fragment can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}")
        }
        return viewModel as LiveRoomViewModel
    }

    private fun initData() {
        mTargetMemberId = arguments?.getString(ARG_MEMBER_ID)
        // A one-time snapshot of the current value; later changes to the self user are not
        // reflected, and a null member leaves the left avatar without an image and an empty name.
        mCurrentMember = mRoomViewModel.selfUserInfoFlow.value?.member
        mCurrentMemberID = mCurrentMember?.id
        CallLogger.logger.d(TAG, "initData: mTargetMemberId =  $mTargetMemberId  mCurrentMember = $mCurrentMemberID")
    }

    private fun initView() {
        mBinding.leftAvatar.setAvatar(mCurrentMember?.avatar, true)
        mBinding.leftAvatar.setAvatarBorderVisible(View.VISIBLE)
        mBinding.leftAvatar.setLivingStatusVisible(View.VISIBLE)

        var nickName = mCurrentMember?.nickname
        if (nickName == null) {
            nickName = ""
        }
        // Names longer than 10 UTF-16 chars are cut: a 12-character name becomes its first 10
        // chars plus "...", while a name of exactly 10 is shown unchanged.
        val finalName = if (nickName.length > 10) {
            nickName.substring(0, 10) + "..."
        } else {
            nickName
        }
        mBinding.leftNameText.text = finalName
    }

    private fun initViewModel() {

        // Both child collectors run in the fragment's lifecycleScope, suspended while the fragment
        // is below STARTED and cancelled when it is destroyed.
        lifecycleScope.launchWhenStarted {
            launch {
                mRoomViewModel.roomFlow.collect {
                    // The emitted room is ignored; after the delay, setTargetsInfo reads the seat
                    // list's current value instead.
                    delay(200)
                    setTargetsInfo()
                }
            }
            launch {
                mRoomViewModel.seatListFlow.collect {
                    // Every seat is passed on, but only speaking seats whose id matches self or
                    // target have any effect.
                    it.forEach { seat ->
                        CallLogger.logger.d(TAG,"micState :: id = ${seat.member.id}  speaking = ${seat.mic.speaking}")
                        startWave(seat.member.id, seat.mic.speaking)
                    }
                }
            }
        }
    }

    private fun setTargetsInfo() {
        // No seat with the target id leaves the right side unchanged.
        val seat = mRoomViewModel.seatListFlow.value.firstOrNull { it.member.id == mTargetMemberId }
        seat?.let {
            mBinding.rightAvatar.setAvatar(seat.member.avatar, true)
            mBinding.rightAvatar.setAvatarBorderVisible(View.VISIBLE)
            mBinding.rightAvatar.setLivingStatusVisible(View.VISIBLE)
            // Both waves are reset on every refresh, while any stop runnables already posted stay
            // queued.
            mBinding.rightAvatar.stopWave()
            mBinding.leftAvatar.stopWave()

            val nickName = seat.member.nickname
            val finalName = if (nickName.length > 10) {
                nickName.substring(0, 10) + "..."
            } else {
                nickName
            }
            mBinding.rightNameText.text = finalName

            // The target avatar URL gets an OSS resize suffix for a 50x50 fit, and a corner radius
            // of 25 (half of 50) makes it round.
            ImageLoader.loadUrlOptions(
                mBinding.heartIcon,
                it.member.avatar + "?x-oss-process=image/resize,m_lfit,h_50,w_50",
                cornerRadius = 25,
                scaleType = ImageScaleType.CENTER_CROP
            )
        }
    }

    private fun startWave(userId: String?, isSpeaking: Boolean) {
        // Each speaking report cancels and re-posts the stop, so the wave keeps running while
        // reports arrive within 3000 ms and stops 3000 ms after the last one. Not-speaking reports
        // do nothing. If self and target share an id, only the left branch runs.
        if (userId == mCurrentMemberID && isSpeaking) {
            mBinding.leftAvatar.startWave()
            mHandler?.removeCallbacks(selfRunnable)
            mHandler?.postDelayed(selfRunnable, 3000L)
        } else if (userId == mTargetMemberId && isSpeaking) {
            mBinding.rightAvatar.startWave()
            mHandler?.removeCallbacks(targetRunnable)
            mHandler?.postDelayed(targetRunnable, 3000L)
        }
    }


    private val selfRunnable = Runnable {
        // The binding is touched only while the fragment is still alive, since the runnable can
        // fire after the fragment has gone.
        if (!AppUtils.isFragmentAlive(this)) {
            return@Runnable
        }
        mBinding.leftAvatar.stopWave()
    }

    private val targetRunnable = Runnable {
        if (!AppUtils.isFragmentAlive(this)) {
            return@Runnable
        }
        mBinding.rightAvatar.stopWave()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so setup and collector launch happen only on
        // the first call and later calls return the same root view.
        if(null == _binding){
            _binding = AvatarPairBinding.inflate(inflater, container, false)
            initData()
            initView()
            initViewModel()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending stop-wave runnable so none fires after destruction.
        mHandler?.removeCallbacksAndMessages(null)
    }
}
