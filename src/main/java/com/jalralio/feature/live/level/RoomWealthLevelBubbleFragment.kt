/*
 * Shows a wealth-level bubble when an EventWealthLevelBubble arrives on the main thread, and opens
 * the event's H5 page when the bubble is tapped. The fragment stays registered with the event bus
 * from onCreate to onDestroy, so events can arrive without a view; the handler returns early
 * unless the fragment is alive and added. A show event loads the image and text, resets the root
 * to invisible and plays a scale-and-fade-in. A lifecycle-scoped coroutine then fades the bubble
 * out after showDuration seconds. Visibility is the shared state: showing only proceeds from
 * INVISIBLE and hiding only from VISIBLE.
 */
package com.jalralio.feature.live.level

import databinding.RoomWealthLevelBubbleBinding
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.base.EventBusUtil
import app.core2.setSafeClickListener
import app.util2.isFragmentAlive
import app.image.ImageLoader
import app.live.level.logger as levelLogger
import app.router.Router
import com.obrovan.core.liveroom.event.EventWealthLevelBubble
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import text.isNullOrEmpty

/**
 * @Description 土豪等级冒泡弹窗
 */
class RoomWealthLevelBubbleFragment : Fragment() {

    private val TAG = RoomWealthLevelBubbleFragment::class.java.simpleName

    private var _binding: RoomWealthLevelBubbleBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView has inflated the layout throws.
     */
    private val mBinding: RoomWealthLevelBubbleBinding
        get() = _binding!!

    private var mH5Url: String? = null

    private var mHideJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only on the first call, and the same root is returned on later
        // view creations.
        if (_binding == null) {
            _binding = RoomWealthLevelBubbleBinding.inflate(inflater, container, false)
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        initListener()
    }

    private fun initListener() {

        mBinding.fensaRiaBubbleRoot.setSafeClickListener {
            val h5Url = mH5Url
            // A null URL is sent as an empty page_url.
            Router.navigateWithParams("/webview/transparent", "page_url" to h5Url.orEmpty())
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveWealthLevelBubbleEvent(event: EventWealthLevelBubble) {
        levelLogger.i(TAG, "receiveWealthLevelBubbleEvent :: show = ${event.show}, imageUrl = ${event.imageUrl}")
        if (!isFragmentAlive() || !isAdded) {
            return
        }
        val root = mBinding.fensaRiaBubbleRoot
        // Both an explicit hide request and a missing image fade out any visible bubble.
        if (!event.show || event.imageUrl.isNullOrEmpty()) {
            hideAnimation()
        } else {
            mH5Url = event.h5Url
            ImageLoader.loadUrl(mBinding.bubbleImage, event.imageUrl)
            mBinding.bubbleText.text = event.content ?: ""
            // Cancel any running fade and force INVISIBLE so the VISIBLE guard in showAnimation
            // lets the new bubble replay from the start.
            root.animate().cancel()
            root.visibility = View.INVISIBLE
            root.clearAnimation()
            showAnimation(event.showDuration)
        }
    }

    private fun showAnimation(duration: Int) {
        levelLogger.i(TAG, "showAnimation :: duration = $duration")
        val root = mBinding.fensaRiaBubbleRoot
        if (root.visibility == View.VISIBLE) {
            return
        }
        root.visibility = View.VISIBLE
        root.clearAnimation()
        root.startAnimation(createScaleShowAnimation())
        // Drop the previous timer so an earlier bubble's countdown cannot cut this one short; a
        // showDuration of 5 waits 5000 ms.
        mHideJob?.cancel()
        mHideJob = lifecycleScope.launch {
            delay(duration * 1000L)
            hideAnimation()
        }
    }

    private fun hideAnimation() {
        val view = mBinding.fensaRiaBubbleRoot
        if (view.visibility != View.VISIBLE) {
            return
        }
        view.clearAnimation()
        view.animate().alpha(0f).setDuration(300L).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 直接设置成 INVISIBLE，使得 visibility 真正变成 INVISIBLE
                view.visibility = View.INVISIBLE
                // 动画执行完成，恢复 alpha
                view.alpha = 1f
            }
        }).start()
    }

    /**
     * 创建显示动画
     */
    private fun createScaleShowAnimation(): Animation {
        val animationSet = AnimationSet(false)
        // Grows from 30% to full size around a pivot at 70% of the width and the bottom edge over
        // 300 ms, while the alpha rises over 200 ms.
        val scaleAnimation: Animation = ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 1.0f)
        scaleAnimation.duration = 300L
        val alphaAnimation: Animation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 200L
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        return animationSet
    }
}
