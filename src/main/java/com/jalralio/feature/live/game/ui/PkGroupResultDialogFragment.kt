/*
 * Shows a red-versus-blue group PK result dialog that stays hidden until the room's PK state first
 * delivers a success. The room view model is found by walking up this dialog's parent fragments.
 * The countdown view model is scoped to this dialog alone. Each success fills in the scores, the
 * progress split, the winner styling and each team's top-ranked member, then plays a 600 ms entry
 * animation. When the animation ends, a five-second countdown starts, and the dialog dismisses
 * itself at zero or when close is tapped.
 */
package com.jalralio.feature.live.game.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import live.effect.EffectCallback
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import databinding.LivePkGroupResultBinding
import kotlinx.coroutines.launch
import live.base.LiveBaseModule
import app.ui.LOGGER
import livegame.R
import viewmodel5.PkViewModel
import liveroom.LiveRoomViewModel
import live.repo.LiveStreamState
import org.koin.core.logger.Level
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import androidx.lifecycle.viewmodel.CreationExtras
import live.pk.PkRankBean
import app.live.pk.PkUiState
import app.util2.DisplayUtils
import app.util2.dpToPx
import app.core2.setSafeClickListener
import vmstore.ViewModelStoreHelper

class PkGroupResultDialogFragment : DialogFragment() {
    companion object {
        private val TAG = PkGroupResultDialogFragment::class.java.simpleName

        /**
         * Always creates a fresh instance and hands it to the overridden show below. That override
         * commits a plain transaction, so any exception it raises, for example after state is
         * saved, is caught here.
         */
        fun show(fragmentManager: FragmentManager) {
            try {
                PkGroupResultDialogFragment().show(fragmentManager, TAG)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Filled only on the first onCreateView call. The binding accessor below asserts non-null, so
     * reading it before then throws.
     */
    private var _binding: LivePkGroupResultBinding? = null

    // Looks up the room view model in the parent fragments' stores; creates it in the live container when missing
    @OptIn(KoinInternalApi::class)
    private val mRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // These four values are fixed to null, so the qualifier branch below never runs and every
        // parent's store is scanned by key. Creation extras fall back to this dialog's default
        // extras.
        val fragment: Fragment = this
        val qualifier: Qualifier? = null
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: (() -> Nothing)? = null
        // Each debug log is emitted only when the module config is in debug mode and the Koin
        // logger accepts DEBUG.
        if (LiveBaseModule.defaultConfig.debug) {
            val logger = fragment.getKoin().logger
            val message = ViewModelStoreHelper.logPrefix() + ", shareViewModel:: class:" + LiveRoomViewModel::class.simpleName +
                ", qualifier:" + qualifier + ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.display(level, message)
            }
        }
        if (LiveBaseModule.defaultConfig.debug) {
            val logger = fragment.getKoin().logger
            val message = ViewModelStoreHelper.logPrefix() + ", getSharedViewModel:: currentFragment:" + fragment +
                ", targetViewModel:" + LiveRoomViewModel::class.getFullName() + ", qualifier:" + qualifier +
                ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.display(level, message)
            }
        }
        // The search starts at the direct parent, not at this dialog's own store, so the instance
        // is the one shared with the enclosing fragments.
        var parentFragment = fragment.parentFragment
        var targetViewModel: LiveRoomViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                targetViewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (LiveBaseModule.defaultConfig.debug) {
                    val logger = fragment.getKoin().logger
                    val message = ViewModelStoreHelper.logPrefix() + ", getSharedViewModel:: by qualifier:" + qualifier +
                        ", currentFragment:" + fragment + ",parent:" + parentFragment +
                        ", find targetViewModel:" + targetViewModel
                    val level = Level.DEBUG
                    if (logger.isAt(level)) {
                        logger.display(level, message)
                    }
                }
            } else {
                // Keys can be null, in which case nothing matches in this parent. If several
                // entries hold a LiveRoomViewModel, the last one iterated wins, because the loop
                // keeps overwriting targetViewModel without breaking.
                val keys = ViewModelStoreHelper.keys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (LiveBaseModule.defaultConfig.debug) {
                            val logger = fragment.getKoin().logger
                            val message = ViewModelStoreHelper.logPrefix() + ", getSharedViewModel:: currentFragment:" +
                                fragment + ", targetViewModel:" + LiveRoomViewModel::class.getFullName() +
                                ",parent:" + parentFragment + ",key:" + key + ",value:" + value
                            val level = Level.DEBUG
                            if (logger.isAt(level)) {
                                logger.display(level, message)
                            }
                        }
                        if (value is LiveRoomViewModel) {
                            targetViewModel = value
                        }
                    }
                }
            }
            // When this parent has no match, a BaseLiveContainerFragment parent gets a new
            // instance created in its own store and Koin scope, and the walk stops. Any other
            // parent passes the search up to its own parent. Example: dialog, then fragment A,
            // then container C; if neither holds one, the instance is created in C and later
            // lookups under C find it.
            if (targetViewModel == null) {
                if (parentFragment is BaseLiveContainerFragment) {
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    targetViewModel = resolveViewModel(
                        LiveRoomViewModel::class,
                        viewModelStore,
                        null,
                        extras,
                        qualifier,
                        parentFragment.getKoinScope(),
                        parameters
                    )
                    break
                }
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (LiveBaseModule.defaultConfig.debug) {
                val logger = fragment.getKoin().logger
                val message = ViewModelStoreHelper.logPrefix() + ", getSharedViewModel:: currentFragment:" + fragment +
                    ", find the targetModel:" + targetViewModel + " from " + parentFragment + "; break"
                val level = Level.DEBUG
                if (logger.isAt(level)) {
                    logger.display(level, message)
                }
            }
            // A match in the current parent ends the walk, so nearer parents take precedence over
            // the container.
            break
        }
        // Reached only when the chain runs out without a match or a container. Because the
        // property is lazy, this throws at first access, which is inside the PK state collector.
        if (targetViewModel == null) {
            throw IllegalStateException("$fragment can not find sharedViewModel:" + LiveRoomViewModel::class.getFullName())
        }
        targetViewModel
    }

    /**
     * Resolved in this dialog's own store, so the close countdown belongs to this instance and is
     * cleared with it.
     */
    @OptIn(KoinInternalApi::class)
    private val viewModel: PkViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val qualifier: Qualifier? = null
        val ownerProducer: () -> Fragment = { this }
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: (() -> Nothing)? = null
        val viewModelStore = ownerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras
        resolveViewModel(PkViewModel::class, viewModelStore, null, extras, qualifier, this.getKoinScope(), parameters)
    }

    private val binding get() = _binding!!

    /**
     * Setup runs only while _binding is null. If the view is requested again, the existing root is
     * returned and the listeners and collectors are not registered a second time.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (_binding == null) {
            _binding = LivePkGroupResultBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initViewModel()
        }
        return _binding?.root
    }

    /**
     * This override and the following tracked overrides only call the superclass and forward the
     * lifecycle event to the analytics helper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        // The apply on the window returns the window itself, so attributes are changed only when a
        // dialog window exists. The result is a transparent, full-width window whose height
        // follows the content. Both the attributes and setLayout receive the same size.
        dialog?.window?.apply {
            // 设置窗口背景为透明色
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }?.attributes?.apply {
            val laytoutWith = WindowManager.LayoutParams.MATCH_PARENT
            val layoutHeight = WindowManager.LayoutParams.WRAP_CONTENT
            width = laytoutWith
            height = layoutHeight
            dialog?.window?.setLayout(laytoutWith, layoutHeight)
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Adds the fragment only when it is not yet added and has no dialog, so repeated calls on the
     * same instance do nothing. It uses commit rather than a state-loss variant, so it throws
     * after state is saved.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && dialog == null) {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        }
    }

    private fun initListener() {
        binding.closeIv.setSafeClickListener {
            // Dismissing with state loss allowed lets the close button work even after the host
            // has saved its state.
            dismissAllowingStateLoss()
        }
    }

    private fun initView() {
        // Hidden so nothing appears before the first success state; playAnimation makes the root
        // visible.
        binding.root.visibility = View.GONE
    }

    private fun initViewModel() {
        // Both collectors are children of this block, so they run concurrently and pause whenever
        // the dialog is not resumed.
        lifecycleScope.launchWhenResumed {
            launch {
                mRoomViewModel.pkInfoState.collect { pkState ->
                    handlePkState(pkState)
                }
            }
            launch {
                viewModel.closeCountdownFlow.collect { time ->
                    binding.countdownTv.text = "${time}s"
                    if (time <= 0) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * Error and Loading leave the view untouched. Every Success plays the animation and so
     * restarts the countdown, even when pkGroupInfo is null.
     */
    private fun handlePkState(pkState: PkUiState) {
        when (pkState) {
            is PkUiState.Error -> {

            }

            PkUiState.Loading -> {
            }

            is PkUiState.Success -> {
                if (pkState.data.pkGroupInfo != null) {
                    val groupInfo = pkState.data.pkGroupInfo
                    // A missing team or score counts as 0.
                    val redScore = groupInfo?.redTeam?.pkScore ?: 0L
                    val blueScore = groupInfo?.blueTeam?.pkScore ?: 0L
                    binding.redScoreTv.text = redScore.toString()
                    binding.blueScoreTv.text = blueScore.toString()
                    // Equal zero scores use an even split instead of dividing 0 by 0. Example: red
                    // 300 and blue 100 give 300 / 400 = 0.75.
                    val redScoreRatio: Float = if (redScore == 0L && blueScore == 0L) {
                        0.5f
                    } else {
                        redScore.toFloat() / (redScore + blueScore)
                    }
                    binding.pkProgressView.visibleRatio = redScoreRatio
                    // Posted so the progress view and tag have been measured. The tag's centre
                    // sits on the split point. Example: width 1000, ratio 0.75, tag width 40 gives
                    // 750 - 20 = 730 px. Half the tag width is integer-divided.
                    binding.pkProgressView.post {
                        val layoutParams = binding.progressTagIv.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.marginStart =
                            (binding.pkProgressView.width * redScoreRatio - binding.progressTagIv.width / 2).toInt()
                        binding.progressTagIv.layoutParams = layoutParams
                    }


                    // Equal scores, including both zero, fall through to the draw branch.
                    val isRedWin = redScore > blueScore
                    val isBlueWin = redScore < blueScore

                    val redFirstMember = groupInfo?.redTeam?.rank?.firstOrNull()
                    val blueFirstMember = groupInfo?.blueTeam?.rank?.firstOrNull()

                    // Red wins: the losing blue avatar container is set to 60 dp with a 40 dp
                    // avatar, and its first-place badge is moved down 8 dp. The result images keep
                    // their layout defaults here.
                    if (isRedWin) {
                        binding.redWinIv.visibility = View.VISIBLE
                        binding.blueFirstIv.visibility = View.VISIBLE
                        binding.blueAvatarFl.updateLayoutParams<LinearLayout.LayoutParams> {
                            height = 60.dpToPx()
                            width = 60.dpToPx()
                        }
                        binding.blueAvatarIv.updateLayoutParams<FrameLayout.LayoutParams> {
                            height = 60.dpToPx()
                            width = 60.dpToPx()
                        }
                        binding.blueFirstIv.updateLayoutParams<FrameLayout.LayoutParams> {
                            topMargin = 8.dpToPx()
                        }

                        binding.blueAvatarIv.setAvatarSize(40.dpToPx())
                        setFirstMemberInfo(redFirstMember, blueFirstMember)
                    } else if (isBlueWin) {
                        // Blue wins: mirrors the red case on the red side. It also raises the blue
                        // panel's elevation so it draws above red, and swaps both result images
                        // with their own width percentages and aspect ratios.
                        binding.blueWinIv.visibility = View.VISIBLE
                        binding.redFirstIv.visibility = View.VISIBLE
                        binding.blueResultCl.elevation = 1f
                        binding.redPkResultIv.setImageResource(R.mipmap.pk_result_red_lose)
                        binding.bluePkResultIv.setImageResource(R.mipmap.pk_result_blue_win)
                        binding.redPkResultIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            matchConstraintPercentWidth = 0.6f
                            dimensionRatio = "717:374"
                        }
                        binding.bluePkResultIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            topMargin = 40.dpToPx()
                            matchConstraintPercentWidth = 0.6f
                            dimensionRatio = "659:492"
                        }
                        binding.redAvatarFl.updateLayoutParams<LinearLayout.LayoutParams> {
                            height = 60.dpToPx()
                            width = 60.dpToPx()
                        }
                        binding.redAvatarIv.updateLayoutParams<FrameLayout.LayoutParams> {
                            height = 60.dpToPx()
                            width = 60.dpToPx()
                        }
                        binding.redFirstIv.updateLayoutParams<FrameLayout.LayoutParams> {
                            topMargin = 8.dpToPx()
                        }

                        binding.redAvatarIv.setAvatarSize(40.dpToPx())
                        setFirstMemberInfo(redFirstMember, blueFirstMember)
                    } else {
                        // Draw: both first-place badges are shown, and both sides get matching
                        // draw images at the same 58.7 percent width and ratio.
                        binding.redFirstIv.visibility = View.VISIBLE
                        binding.blueFirstIv.visibility = View.VISIBLE
                        binding.redPkResultIv.setImageResource(R.mipmap.pk_result_red_draw)
                        binding.bluePkResultIv.setImageResource(R.mipmap.pk_result_blue_draw)
                        binding.redPkResultIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            matchConstraintPercentWidth = 0.587f
                            dimensionRatio = "620:492"
                        }
                        binding.bluePkResultIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            matchConstraintPercentWidth = 0.587f
                            dimensionRatio = "620:492"
                        }
                        setFirstMemberInfo(redFirstMember, blueFirstMember)
                    }
                }
                playAnimation()
            }
        }
    }

    /**
     * Each start value is set before its animator is built, because the single-value ofFloat calls
     * animate from the view's current value to the given end.
     */
    private fun playAnimation() {
        binding.root.visibility = View.VISIBLE

        binding.resultTitleIv.scaleX = 0f
        binding.resultTitleIv.scaleY = 0f
        binding.resultBadgeIv.scaleX = 0f
        binding.resultBadgeIv.scaleY = 0f
        val titleScaleX = ObjectAnimator.ofFloat(binding.resultTitleIv, View.SCALE_X, 1f)
        val titleScaleY = ObjectAnimator.ofFloat(binding.resultTitleIv, View.SCALE_Y, 1f)
        val badgeScaleX = ObjectAnimator.ofFloat(binding.resultBadgeIv, View.SCALE_X, 1f)
        val badgeScaleY = ObjectAnimator.ofFloat(binding.resultBadgeIv, View.SCALE_Y, 1f)
        binding.resultContentLayout.alpha = 0f
        val contentAlpha = ObjectAnimator.ofFloat(binding.resultContentLayout, View.ALPHA, 1f)
        // Panels start 60 percent of the screen width off each side. Example: a 1080 px screen
        // puts red at -648 px and blue at +648 px, and both slide to 0.
        val screenWidth = DisplayUtils.screenWidth
        binding.redResultCl.translationX = -(screenWidth * 0.6f)
        val redTranslation = ObjectAnimator.ofFloat(binding.redResultCl, View.TRANSLATION_X, 0f)
        binding.blueResultCl.translationX = screenWidth * 0.6f
        val blueTranslation = ObjectAnimator.ofFloat(binding.blueResultCl, View.TRANSLATION_X, 0f)

        AnimatorSet().apply {
            playTogether(
                titleScaleX,
                titleScaleY,
                badgeScaleX,
                badgeScaleY,
                contentAlpha,
                redTranslation,
                blueTranslation,
            )
            // All seven animators share this 600 ms linear timing and run together.
            duration = 600
            interpolator = LinearInterpolator()
            start()
            // The listener is attached right after start(), on the same call.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Only a completed run starts the five-second countdown and shows its label. A
                // cancelled run leaves the countdown unstarted, so the dialog then closes only
                // through the close button.
                override fun onAnimationEnd(animation: Animator) {
                    binding.countdownTv.visibility = View.VISIBLE
                    viewModel.startCloseCountdown(5)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    /**
     * Called after the win/draw styling, so its visibility changes take effect last. Each side is
     * handled independently.
     */
    private fun setFirstMemberInfo(redFirstMember: PkRankBean?, blueFirstMember: PkRankBean?) {
        LOGGER.debug(TAG, "setAvatar redFirstMember:${redFirstMember?.specialEffect} blueFirstMember:${blueFirstMember?.specialEffect}")
        if (redFirstMember != null) {
            binding.redNicknameTv.text = redFirstMember.nickname
            binding.redAvatarIv.setAvatar(redFirstMember.avatarUrl, true)
            // Without an avatar frame, the gift id falls back to 0 and the key to an empty string.
            // Otherwise the key is "avatar_gift_id_" followed by the id. The event key combines
            // the current mode label with the avatar widget.
            binding.redAvatarIv.setWreath(
                EffectCallback.WreathRes(
                    redFirstMember.specialEffect?.avatar_frame?.gift_id ?: 0,
                    redFirstMember.specialEffect?.avatar_frame?.gift_id?.let {
                        "avatar_gift_id_${redFirstMember.specialEffect?.avatar_frame?.gift_id}"
                    } ?: "",
                    redFirstMember.specialEffect?.avatar_frame?.dynamic,
                    redFirstMember.specialEffect?.avatar_frame?.static,
                    EffectEventScene.buildEventKey(LiveStreamState.getModeLabel(), EffectEventScene.Widget.AVATAR)
                )
            )

        } else {
            // This hides the red first-place badge even if the blue-win or draw branch just made
            // it visible, and shows a fixed placeholder avatar.
            binding.redNicknameTv.visibility = View.GONE
            binding.redFirstIv.visibility = View.GONE
            binding.redAvatarIv.setAvatar("https://res.example/upload/files/empty.png", true)
        }
        if (blueFirstMember != null) {
            binding.blueNicknameTv.text = blueFirstMember.nickname
            binding.blueAvatarIv.setAvatar(blueFirstMember.avatarUrl, true)
            binding.blueAvatarIv.setWreath(
                EffectCallback.WreathRes(
                    blueFirstMember.specialEffect?.avatar_frame?.gift_id ?: 0,
                    blueFirstMember.specialEffect?.avatar_frame?.gift_id?.let {
                        "avatar_gift_id_${blueFirstMember.specialEffect?.avatar_frame?.gift_id}"
                    } ?: "",
                    blueFirstMember.specialEffect?.avatar_frame?.dynamic,
                    blueFirstMember.specialEffect?.avatar_frame?.static,
                    EffectEventScene.buildEventKey(LiveStreamState.getModeLabel(), EffectEventScene.Widget.AVATAR)
                )
            )
        } else {
            // This mirrors the red fallback: the blue badge set visible by the red-win or draw
            // branch is hidden again.
            binding.blueNicknameTv.visibility = View.GONE
            binding.blueFirstIv.visibility = View.GONE
            binding.blueAvatarIv.setAvatar("https://res.example/upload/files/empty.png", true)
        }
    }
}
