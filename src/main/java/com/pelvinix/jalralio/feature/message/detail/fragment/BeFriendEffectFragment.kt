/*
 * Shows a "be friend" effect for two members. Effect data can come from router injection, from the
 * fragment arguments or from an EventBeFriendEffect. showBeFriendEffect resolves the effect's
 * resource and either loads it as a still image or plays it through effectPlayer. It then fills in
 * the avatars, gender icons, names and content, and slides both avatars in before fading in the
 * labels. A coroutine held in hideJob fades the footer out after the effect's duration, and
 * endEffect then resets every view. onCreate injects fields and registers for events, onCreateView
 * inflates once and starts the effect, and onDestroy stops the player and unregisters.
 */
package com.pelvinix.jalralio.feature.message.detail.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.base.EventBusUtil
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.data.message.bean.BeFriendEffectData
import app.databinding.ChatRoomItemBinding
import effect.BaseEffectRes
import effect.EffectRequest
import app.event3.EventBeFriendEffect
import feature.AnimIds
import live.evaluate.DrawableIds
import app.feature.core.MessageDetailLog
import gift.res.GiftResRepository
import app.image.ImageLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.request.RequestHandler
import app.router.Router
import text.isNullOrEmpty
import app.util2.AppUtils

class BeFriendEffectFragment : Fragment() {

    /**
     * Tag passed to every MessageDetailLog call in this fragment.
     */
    private val TAG = BeFriendEffectFragment::class.java.simpleName

    /**
     * Inflated once in onCreateView and never set back to null, so later onCreateView calls reuse
     * the same view tree.
     */
    private var _binding: ChatRoomItemBinding? = null

    /**
     * Non-null accessor that throws if it is read before onCreateView has inflated the binding.
     */
    private val mBinding get() = _binding!!

    /**
     * May be set by the route injector or by initData, and is replaced by each accepted
     * EventBeFriendEffect.
     */
    var effectData: BeFriendEffectData? = null

    /**
     * When non-empty, this fragment only reacts to events whose source matches it.
     */
    var source: String? = null

    /**
     * Each showBeFriendEffect call cancels and replaces this job, so only the latest effect
     * schedules the fade-out.
     */
    private var hideJob: Job? = null

    /**
     * Reads the "effect_data" and "source" arguments only for values that injection in onCreate
     * left empty.
     */
    private fun initData() {
        if (effectData == null) {
            effectData = arguments?.getParcelable("effect_data")
        }
        if (source.isNullOrEmpty()) {
            source = arguments?.getString("source")
        }
    }

    private fun initListener() {
       mBinding.effectPlayer.setListener(mEffectListener)
    }

    private fun initView() {
        showBeFriendEffect()

        initListener()
    }

    /**
     * Only the success callback does more than the base behaviour: once the player succeeds, it
     * fills the avatars and text through initViewData.
     */
    private val mEffectListener = object : RequestHandler.RequestListener {
        override fun onStart(effectRequest: EffectRequest, baseEffectRes: BaseEffectRes?) {
            super.onStart(effectRequest, baseEffectRes)
        }

        override fun onError(throwable: Throwable, effectRequest: EffectRequest, baseEffectRes: BaseEffectRes?) {
            super.onError(throwable, effectRequest, baseEffectRes)
        }

        override fun onFinish(effectRequest: EffectRequest, baseEffectRes: BaseEffectRes?) {
            super.onSuccess(effectRequest, baseEffectRes)
        }

        override fun onSuccess(request: EffectRequest, baseEffectRes: BaseEffectRes?) {
            super.onFinish(request, baseEffectRes)

            initViewData()
        }
    }

    /**
     * Does nothing when effectData is null. Null names and content become empty text. The male
     * icon is used when isLeftMale or isRightMale is true, otherwise the female icon. The method
     * ends by starting both avatar slide animations.
     */
    private fun initViewData() {
        effectData?.let {
            ImageLoader.loadUrl(mBinding.stateIcon, it.leftMemberAvatar, isCircle = true)
            ImageLoader.loadUrl(mBinding.stateBadge, it.rightMemberAvatar, isCircle = true)

            val leftMaleRes = if (it.isLeftMale()) DrawableIds.uisdk_male_icon else DrawableIds.uisdk_female_icon
            mBinding.moreIcon.setImageResource(leftMaleRes)

            val rightMaleRes = if (it.isRightMale()) DrawableIds.uisdk_male_icon else DrawableIds.uisdk_female_icon
            mBinding.arrowIcon.setImageResource(rightMaleRes)

            mBinding.beFriendLeftNickname.text = it.leftMemberName ?: ""
            mBinding.beFriendRightNickname.text = it.rightMemberName ?: ""
            mBinding.titleText.text = it.content ?: ""

            ImageLoader.loadUrl(mBinding.imageBackground, it.contentBg)

            showDoubleAvatarAnimation(mBinding.beFriendLeftLl, true)
            showDoubleAvatarAnimation(mBinding.beFriendRightLl, false)
        }
    }

    /**
     * A later call returns the kept binding without replaying the effect.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (_binding == null) {
            _binding = ChatRoomItemBinding.inflate(inflater, container, false)

            initData()
            initView()
        }

        return _binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before onCreateView, so initData sees injected values first and reads arguments
        // only for the gaps.
        Router.inject2(this, BeFriendEffectFragment::class.java)

        // Paired with the unregister call in onDestroy.
        EventBusUtil.register(this)
    }

    override fun onDestroy() {
        // The listener is detached before cancel so that no player callback reaches initViewData
        // during teardown.
        mBinding.effectPlayer.setListener(null)
        mBinding.effectPlayer.cancel()

        endEffect()

        super.onDestroy()

        EventBusUtil.unregister(this)
    }

    /**
     * Hides every animated view and the footer, and restores the footer alpha to 1 so the next
     * effect starts fully opaque. Runs when the fade-out ends and on destroy.
     */
    private fun endEffect() {
        MessageDetailLog.logger.i(TAG, "endEffect ::")

        //Resets the beFriendLeftLl
        mBinding.beFriendLeftLl.clearAnimation()
        mBinding.beFriendLeftLl.visibility = View.INVISIBLE

        mBinding.beFriendLeftNickname.clearAnimation()
        mBinding.beFriendLeftNickname.visibility = View.INVISIBLE
        mBinding.beFriendRightLl.clearAnimation()
        mBinding.beFriendRightLl.visibility = View.INVISIBLE
        mBinding.beFriendRightNickname.clearAnimation()
        mBinding.beFriendRightNickname.visibility = View.INVISIBLE
        mBinding.beFriendRelationIcon.clearAnimation()
        mBinding.beFriendRelationIcon.visibility = View.INVISIBLE
        mBinding.beFriendDescCl.clearAnimation()
        mBinding.beFriendDescCl.visibility = View.INVISIBLE

        //Resets the footerLayout
        mBinding.footerLayout.visibility = View.GONE
        mBinding.footerLayout.alpha = 1f
    }

    /**
     * Delivered on the main thread because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverBeFriendEffectEvent(event: EventBeFriendEffect) {
        MessageDetailLog.logger.i(TAG, "receiverBeFriendEffectEvent :: effectId = ${event.effectData?.effectId}" +
                ", event_source = ${event.source}, source = $source")

        // Events that arrive after the fragment is detached or no longer alive are ignored.
        if (!AppUtils.isFragmentAlive(this) || !isAdded) {
            return
        }

        // For example, a source of "chat" ignores an event whose source is "room"; a null or empty
        // source accepts every event.
        if (!source.isNullOrEmpty() && source != event.source) {
            return
        }

        // Events without effectData are dropped. Otherwise the effect restarts with the new data,
        // which also cancels the earlier hide job.
        event.effectData?.let {
            effectData = it

            showBeFriendEffect()
        }
    }

    /**
     * Tries a local MP4, a remote MP4, a local SVGA, a remote SVGA and then the gift image, in
     * that order. It returns the URL and whether the result must be shown as a still image. An id
     * of "0" skips every lookup and returns a null URL with the image flag set.
     */
    private fun optEffectInfoById(effectId: String) : Pair<String?, Boolean> {
        var isImgEffect = false
        var effectUrl: String? = null
        if (effectId != "0") {
            effectUrl = GiftResRepository.getMp4ResPath(effectId)

            if (effectUrl.isNullOrEmpty()) {
                effectUrl = GiftResRepository.getMp4Url(effectId)
            }

            if (effectUrl.isNullOrEmpty()) {
                effectUrl = GiftResRepository.getSvgaResPath(effectId)
            }

            if (effectUrl.isNullOrEmpty()) {
                effectUrl = GiftResRepository.getSvgaUrl(effectId)
            }

            if (effectUrl.isNullOrEmpty()) {
                // Falling back to the gift image sets the duration to 3000 ms, so the hide job
                // waits 2700 ms.
                effectUrl = GiftResRepository.getGiftImage(effectId)

                // 默认3秒
                effectData?.effectDuration = 3000L
            }

            // Only a .jpg or .png suffix, in any letter case, sets the image flag; a URL with any
            // other suffix goes to the player.
            if (effectUrl != null
                && (effectUrl.endsWith(".jpg", true) ||
                        effectUrl.endsWith(".png", true))) {
                isImgEffect = true
            }

            MessageDetailLog.logger.i(TAG, "optEffectInfoById :: effectUrl = $effectUrl, isImgEffect = $isImgEffect")

        } else {
            isImgEffect = true
        }
        return Pair(effectUrl, isImgEffect)
    }

    /**
     * Clears any view animation, then fades the view from transparent to opaque over 300 ms.
     */
    private fun showAlphaAnimation(view: View) {
        view.clearAnimation()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .setInterpolator(DecelerateInterpolator())
            .alpha(1.0f)
            .setDuration(300)
            .start()
    }

    /**
     * Locks on the fragment instance; this method is called from onCreateView and from the
     * main-thread event handler.
     */
    @Synchronized
    private fun showBeFriendEffect() {
        MessageDetailLog.logger.i(TAG, "showBeFriendEffect :: effectId = ${effectData?.effectId}")

        effectData?.let {
            // Hides iconImage and shows the footer at full opacity before one of the two display
            // paths is chosen.
            mBinding.iconImage.visibility = View.INVISIBLE
            mBinding.footerLayout.visibility = View.VISIBLE
            mBinding.footerLayout.alpha = 1f

            val pair = optEffectInfoById(it.effectId.toString())

            // In the image path the views are filled at once; in the player path they are filled
            // later, in the listener's onSuccess.
            if (pair.second) {
                mBinding.iconImage.visibility = View.VISIBLE

                ImageLoader.loadUrl(mBinding.iconImage, pair.first)

                initViewData()
            } else {
                mBinding.effectPlayer.playWithRequestConfig {
                    // A null URL yields an empty url list.
                    urls = listOfNotNull(pair.first)
                    // The current time in milliseconds gives each request a distinct file name.
                    fileName = System.currentTimeMillis().toString()
                    scene = EffectEventScene.buildEventKey(EffectEventScene.defaultScene,
                        EffectEventScene.Widget.BE_FRIEND)
                }
            }

            // Captures the binding so the coroutine works on this same view tree.
            val binding = mBinding
            hideJob?.cancel()
            // launchWhenResumed suspends the block while the fragment is not resumed, so the
            // countdown pauses in the background.
            hideJob = lifecycleScope.launchWhenResumed {
                // The 300 ms fade is subtracted so that it ends at effectDuration: 5000 waits 4700
                // ms. A non-positive duration waits 3700 ms, so the fade ends at about 4000 ms.
                delay(if (it.effectDuration > 0L) it.effectDuration - 300 else 3700)

                binding.iconImage.visibility = View.INVISIBLE
                binding.footerLayout.animate()
                    .setInterpolator(DecelerateInterpolator())
                    .alpha(0f)
                    .setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            endEffect()
                        }
                    })
                    .start()
            }
        }
    }

    /**
     * Slides one side's container in with the left or right move animation. When the slide ends,
     * the relation icon, both nicknames and the description fade in. Both sides call this, so each
     * fade restarts from alpha 0 when the second slide ends.
     */
    private fun showDoubleAvatarAnimation(view: View, isLeft: Boolean) {
        // Checked before loadAnimation, which needs the fragment's context.
        if (!AppUtils.isFragmentAlive(this) || !isAdded) {
            return
        }

        view.clearAnimation()

        view.visibility = View.VISIBLE
        val avatarAnimation = AnimationUtils.loadAnimation(
            context,
            if (isLeft) AnimIds.uisdk_be_friend_left_move else AnimIds.uisdk_be_friend_right_move
        )
        avatarAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                showAlphaAnimation(mBinding.beFriendRelationIcon)
                showAlphaAnimation(mBinding.beFriendLeftNickname)
                showAlphaAnimation(mBinding.beFriendRightNickname)
                showAlphaAnimation(mBinding.beFriendDescCl)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(avatarAnimation)
    }
}
