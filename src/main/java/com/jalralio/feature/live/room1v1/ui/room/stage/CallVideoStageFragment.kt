/*
 * Shows a one-to-one call as two video frames: one CallVideoFrameFragment for the other member in
 * the target container and one for the current user in the self container. The other member's id
 * comes from the argument bundle. The current user's id comes from a shared LiveRoomViewModel,
 * which is found lazily by walking up the parent fragment chain. onCreateView inflates the binding
 * once and then runs initData, initView and initListener in that order, because the frames need
 * both ids before they are created. Tapping the self container swaps which member each frame
 * renders, and mIsNormalVideoStage tracks the current arrangement.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room1v1.ui.room.stage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.binding9.CardFrameBinding
import call.CallLogger
import app.res.primary.ViewIds
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import app.util2.isFragmentAlive
import live.base.LiveBaseModule
import liveroom.LiveRoomViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import sharedvm.getSharedViewModelTag
import sharedvm.getViewModelKeys
import app.core2.setSafeClickListener

class CallVideoStageFragment : Fragment(){

    /**
     * Assigned only in onCreateView and never cleared here, so mBinding throws if it is read
     * before the first inflation.
     */
    private var _binding: CardFrameBinding? = null
    private val mBinding: CardFrameBinding
        get() = _binding!!

    /**
     * Both ids stay null until initData runs, and either can remain null if its source yields
     * none.
     */
    private var mCurrentMemberId: String? = null
    private var mTargetMemberId: String? = null

    // 沿父 Fragment 链查找共享的房间 ViewModel，找不到时在 BaseLiveContainerFragment 中创建
    private val mRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // qualifier, extrasProducer and parameters are fixed to null, so the qualifier branch
        // below never runs and creation falls back to defaultViewModelCreationExtras.
        val fragment: Fragment = this
        val qualifier: Qualifier? = null
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null
        if (LiveBaseModule.defaultConfig.debug) {
            val logger = fragment.getKoin().logger
            val msg = getSharedViewModelTag() + ", shareViewModel:: class:" + LiveRoomViewModel::class.simpleName +
                    ", qualifier:" + qualifier + ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.log(level, msg)
            }
        }
        if (LiveBaseModule.defaultConfig.debug) {
            val logger = fragment.getKoin().logger
            val tag = getSharedViewModelTag()
            val targetName = LiveRoomViewModel::class.getFullName()
            val msg = tag + ", getSharedViewModel:: currentFragment:" + fragment + ", targetViewModel:" + targetName +
                    ", qualifier:" + qualifier + ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.log(level, msg)
            }
        }
        // The search starts at the direct parent, so this fragment's own ViewModelStore is never
        // checked.
        var parentFragment = fragment.parentFragment
        var viewModel: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                viewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (LiveBaseModule.defaultConfig.debug) {
                    val logger = fragment.getKoin().logger
                    val msg = getSharedViewModelTag() + ", getSharedViewModel:: by qualifier:" + qualifier +
                            ", currentFragment:" + fragment + ",parent:" + parentFragment +
                            ", find targetViewModel:" + viewModel
                    val level = Level.DEBUG
                    if (logger.isAt(level)) {
                        logger.log(level, msg)
                    }
                }
            } else {
                // Without a qualifier, every key in the parent's store is scanned. The loop does
                // not break on a match, so if one store holds several LiveRoomViewModels, the last
                // one iterated is kept.
                val keys = getViewModelKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (LiveBaseModule.defaultConfig.debug) {
                            val logger = fragment.getKoin().logger
                            val tag = getSharedViewModelTag()
                            val targetName = LiveRoomViewModel::class.getFullName()
                            val msg = tag + ", getSharedViewModel:: currentFragment:" + fragment + ", targetViewModel:" +
                                    targetName + ",parent:" + parentFragment + ",key:" + key + ",value:" + value
                            val level = Level.DEBUG
                            if (logger.isAt(level)) {
                                logger.log(level, msg)
                            }
                        }
                        if (value is LiveRoomViewModel) {
                            viewModel = value
                        }
                    }
                }
            }
            // When nothing was found here but this parent is a BaseLiveContainerFragment, a
            // LiveRoomViewModel is created in that parent's store, and the loop stops there.
            if (viewModel == null) {
                if (parentFragment is BaseLiveContainerFragment) {
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    val scope = parentFragment.getKoinScope()
                    viewModel = resolveViewModel(
                        LiveRoomViewModel::class,
                        viewModelStore,
                        null,
                        extras,
                        qualifier,
                        scope,
                        parameters
                    )
                    break
                }
                // Moves one level up. For example, with this fragment inside X inside a
                // BaseLiveContainerFragment and no match anywhere, X is scanned and skipped, then
                // the container is scanned and the model is created in its store using its Koin
                // scope.
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (LiveBaseModule.defaultConfig.debug) {
                val logger = fragment.getKoin().logger
                val msg = getSharedViewModelTag() + ", getSharedViewModel:: currentFragment:" + fragment +
                        ", find the targetModel:" + viewModel + " from " + parentFragment + "; break"
                val level = Level.DEBUG
                if (logger.isAt(level)) {
                    logger.log(level, msg)
                }
            }
            break
        }
        // Reached only when the parent chain ends with no match and no BaseLiveContainerFragment
        // ancestor, including when this fragment has no parent at all.
        if (viewModel == null) {
            val targetName = LiveRoomViewModel::class.getFullName()
            throw IllegalStateException("$fragment can not find sharedViewModel:$targetName")
        }
        viewModel as LiveRoomViewModel
    }

    private var mTargetFragment: CallVideoFrameFragment? = null
    private var mSelfFragment: CallVideoFrameFragment? = null

    /**
     *  true 双方画面在原位置
     *  false 双方画面已互换
     */
    private var mIsNormalVideoStage = true

    /**
     * The first read of mRoomViewModel happens here, so the parent lookup runs during
     * onCreateView, when the fragment is attached to its parents.
     */
    private fun initData() {
        mTargetMemberId = arguments?.getString(ARG_MEMBER_ID)
        mCurrentMemberId = mRoomViewModel.selfUser.id
        CallLogger.logger.d(TAG, "mTargetMemberId=$mTargetMemberId  mCurrentMemberId=$mCurrentMemberId")
    }


    private fun initListener() {

        mBinding.live1v1RoomSelfVideoFl.setSafeClickListener {

            // The tap is ignored unless isFragmentAlive holds for this fragment and for both
            // frames, so no swap is issued to a frame that is not alive.
            if (!this.isFragmentAlive() || !mTargetFragment.isFragmentAlive() || !mSelfFragment.isFragmentAlive()){
                return@setSafeClickListener
            }
            // Trace: in the normal state, the target frame shows mTargetMemberId and the self
            // frame shows mCurrentMemberId. The first tap makes the target frame show
            // mCurrentMemberId and the self frame show mTargetMemberId, and the next tap puts them
            // back.
            if (mIsNormalVideoStage){ //互换双方画面
                mIsNormalVideoStage = false

                mTargetFragment?.handleStageMemberRtc(mCurrentMemberId)

                mSelfFragment?.handleStageMemberRtc(mTargetMemberId)

            }else{ //恢复双方画面
                mIsNormalVideoStage = true
            mTargetFragment?.handleStageMemberRtc(mTargetMemberId)

                mSelfFragment?.handleStageMemberRtc(mCurrentMemberId)

            }
        }
    }

    private fun initModules() {
        // Fresh instances are built on every call, but each is replaced below by an already-added
        // fragment with the same tag. This way the swap calls reach the frames that are actually
        // on screen, such as ones the child FragmentManager has restored.
        mTargetFragment = CallVideoFrameFragment.newInstance(mTargetMemberId)
        mSelfFragment = CallVideoFrameFragment.newInstance(mCurrentMemberId)

        var fragment = childFragmentManager.findFragmentByTag("Live1v1RoomVideoFrameFragment_target")
        if (fragment == null || !fragment.isAdded) {
            // commit() is asynchronous, so the frame is attached to its container after this
            // method returns.
            childFragmentManager.beginTransaction().add(ViewIds.targetVideoContainer, mTargetFragment!!, "Live1v1RoomVideoFrameFragment_target").commit()
        } else {
            // The cast throws if the tag is held by a fragment of another type.
            mTargetFragment = fragment as CallVideoFrameFragment
        }

        fragment = childFragmentManager.findFragmentByTag("Live1v1RoomVideoFrameFragment_self")
        if (fragment == null || !fragment.isAdded) {
            childFragmentManager.beginTransaction().add(ViewIds.selfVideoContainer, mSelfFragment!!, "Live1v1RoomVideoFrameFragment_self").commit()
        } else {
            mSelfFragment = fragment as CallVideoFrameFragment
        }

    }


    private fun initView() {

        initModules()

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Because of this guard, a repeated onCreateView skips the initialisation steps and
        // returns the root from the first inflation.
        if (_binding == null) {
            _binding = CardFrameBinding.inflate(inflater, container, false)
            initData()
            initView()
            initListener()
        }
        return _binding?.root
    }


    companion object {
        /**
         * Used as the tag for CallLogger output.
         */
        const val TAG = "Live1v1RoomVideoFragment"

        /** 成员 */
        const val ARG_MEMBER_ID = "arg_member_id"

        /**
         * memberId may be null. It is stored under ARG_MEMBER_ID and read back into
         * mTargetMemberId by initData.
         */
        fun newInstance(memberId: String?): CallVideoStageFragment {
            return CallVideoStageFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_MEMBER_ID, memberId)
                }
            }
        }
    }

}
