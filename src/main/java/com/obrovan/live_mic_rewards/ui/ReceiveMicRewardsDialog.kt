/*
 * A full-screen, non-cancelable dialog that shows a mic reward from four string arguments: icon
 * URL, avatar, nickname and effect id. onCreateView inflates the layout once and calls initView,
 * which fills the texts and images, wires the two buttons and starts the effect player. For the
 * exp role, initView also starts a delayed animation. In it the gift logo pulses, flies along a
 * quadratic curve into the gift panel, shrinks and hides, the result group appears, and then the
 * panel pulses. The path's end points are read from both views' window positions at animation
 * time, so they depend on layout being done.
 */
package com.obrovan.live_mic_rewards.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import app.i18n.I18nResources
import app.image.ImageLoader
import app.res.secondary.ColorIds
import app.res.secondary.ItemViewIds
import app.res.secondary.MicRewardsFeature
import app.res.secondary.StringIds2
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.effect.view.view.EffectPlayerView
import live.repo.LiveStreamState
import reward.MicRewardStore

class ReceiveMicRewardsDialog : DialogFragment() {
    /**
     * Each argument is read from the bundle on first use; a missing bundle or key gives an empty
     * string.
     */
    private val iconUrl by lazy { arguments?.getString("iconUrl") ?: "" }
    private val avatar by lazy { arguments?.getString("avatar") ?: "" }
    private val nickname by lazy { arguments?.getString("nickname") ?: "" }
    private val effectId by lazy { arguments?.getString("effectId") ?: "" }
    /**
     * Invoked only by the receive button, just before the dialog dismisses.
     */
    var onClick: (() -> Unit)? = null
    /**
     * Holds the inflated root; onCreateView reuses it when set, so initView runs once per
     * instance.
     */
    private var view: View? = null

    companion object {
        private val TAG = ReceiveMicRewardsDialog::class.java.simpleName
    }

    /**
     * Window coordinates of the logo's top-left corner; if the logo view is absent the array stays
     * (0, 0).
     */
    private fun getGiftLogoPosition(): IntArray {
        val startPoint = IntArray(2)
        getGiftLogoView()?.getLocationInWindow(startPoint)
        MicRewardsFeature.logger.v(TAG, "startPoint: x=${startPoint[0]}, y=${startPoint[1]}")
        return startPoint
    }

    private fun getGiftLogoView(): ImageView? {
        return view?.findViewById(ItemViewIds.giftLogo)
    }

    /**
     * Moves the panel's window position left and up to get the flight target. Example: panel
     * x=500, width 200, logo width 100 gives 500 - 100 - (50 * 0.3 = 15) + 25 = 410; panel y=800,
     * height 120 gives 680.
     */
    private fun getGiftPanelPosition(): IntArray {
        val endPoint = IntArray(2)
        getGiftPanelView()?.getLocationInWindow(endPoint)
        MicRewardsFeature.logger.v(TAG, "locationPoint: x=${endPoint[0]}, y=${endPoint[1]}")
        val logoWidth = getGiftLogoView()?.width ?: 0
        val panelWidth = getGiftPanelView()?.width ?: 0
        val panelHeight = getGiftPanelView()?.height ?: 0
        endPoint[0] = endPoint[0] - panelWidth / 2 - (logoWidth / 2 * 0.3).toInt() + 25
        endPoint[1] = endPoint[1] - panelHeight
        MicRewardsFeature.logger.v(TAG, "endPoint: x=${endPoint[0]}, y=${endPoint[1]}")
        return endPoint
    }

    private fun getGiftPanelView(): ImageView? {
        return view?.findViewById(ItemViewIds.giftPanel)
    }

    /**
     * The control point takes the end's x and the start's y. This makes the curve leave the logo
     * horizontally and arrive at the target vertically. Example: start (100, 300) and end (410,
     * 680) give control (410, 300).
     */
    private fun getTransXYPathMeasure(): PathMeasure {
        val controlPoint = IntArray(2)
        val startPoint = getGiftLogoPosition()
        val endPoint = getGiftPanelPosition()
        controlPoint[0] = endPoint[0]
        controlPoint[1] = startPoint[1]
        MicRewardsFeature.logger.v(TAG, "controlPoint: x=${controlPoint[0]}, y=${controlPoint[1]}")
        val path = Path()
        path.moveTo(startPoint[0].toFloat(), startPoint[1].toFloat())
        path.quadTo(
            controlPoint[0].toFloat(),
            controlPoint[1].toFloat(),
            endPoint[0].toFloat(),
            endPoint[1].toFloat()
        )

        val pathMeasure = PathMeasure()
        // forceClosed is false, so length covers only the curve and no closing segment back to the
        // start.
        pathMeasure.setPath(path, false)
        MicRewardsFeature.logger.v(TAG, "pathMeasure.length=${pathMeasure.length}")
        return pathMeasure
    }

    private fun initView() {
        // Nicknames longer than four characters are cut: "Alexander" becomes "Alex...".
        val tempNickname =
            if (nickname.length > 4) nickname.substring(0, 4) + "..." else nickname
        view?.findViewById<TextView>(ItemViewIds.titleText)?.text =
            I18nResources.getFormattedFragmentString(this, StringIds2.rewardsTitle, tempNickname)
        view?.findViewById<TextView>(ItemViewIds.receiveButton)?.setOnClickListener {
            onClick?.invoke()
            dismiss()
        }
        view?.findViewById<ImageView>(ItemViewIds.closeButton)?.setOnClickListener {
            dismiss()
        }
        val iconLogo = view?.findViewById<ImageView>(ItemViewIds.iconLogo)
        ImageLoader.loadUrlOptions(iconLogo, iconUrl)
        val iconResult = view?.findViewById<ImageView>(ItemViewIds.iconResult)
        ImageLoader.loadUrlOptions(iconResult, iconUrl)
        ImageLoader.loadUrlOptions(getGiftLogoView(), iconUrl)
        val portraitView = view?.findViewById<ImageView>(ItemViewIds.avatar)
        ImageLoader.loadUrlOptions(portraitView, avatar, circle = true)
        val effectPlayer = view?.findViewById<EffectPlayerView>(ItemViewIds.effectPlayer)
        // Preloads and plays the effect by id, tagged with a scene key built from the current
        // stream mode label and the mic-rewards widget.
        effectPlayer?.playWithRequestConfig {
            this.needPreload = true
            this.id = effectId
            this.scene = EffectEventScene.buildEventKey(LiveStreamState.getModeLabel(), EffectEventScene.Widget.MIC_REWARDS)
        }
        // Only the exp role gets the fly-in. The static icon is hidden, and the start waits 1000
        // ms on the logo's queue so that the views normally have sizes and positions by then.
        if (MicRewardStore.isExpRole()) {
            view?.findViewById<ImageView>(ItemViewIds.iconLogo)?.visibility = View.GONE
            getGiftLogoView()?.postDelayed({
                startImageLogoAnim()
            }, 1000)
        }
    }

    /**
     * Pulses the icon between 0.9 and 1.1 scale, reversing every 500 ms with no end.
     */
    private fun startIconAnim() {
        val iconView = view?.findViewById<ImageView>(ItemViewIds.iconLogo)
        val scaleAnimator = ValueAnimator.ofFloat(0.9f, 1.1f)
        scaleAnimator.addUpdateListener {
            iconView?.scaleX = it.animatedValue as Float
            iconView?.scaleY = it.animatedValue as Float
        }
        scaleAnimator.repeatCount = ValueAnimator.INFINITE
        scaleAnimator.repeatMode = ValueAnimator.REVERSE
        scaleAnimator.duration = 500
        scaleAnimator.start()
    }

    private fun startImageLogoAnim() {
        val pathMeasure = getTransXYPathMeasure()
        // The animated value is distance along the curve, from 0 to its full length over 1000 ms.
        // getPosTan turns each distance into an x/y point.
        val pathAnimator = ValueAnimator.ofFloat(0F, pathMeasure.length)
        pathAnimator.duration = 1000
        //路径梅花的动画
        pathAnimator.addUpdateListener { animation ->
            val currentValue = animation.animatedValue as Float
            val currentPoint = FloatArray(2)
            pathMeasure.getPosTan(currentValue, currentPoint, null)
            MicRewardsFeature.logger.v(
                TAG,
                "currentPoint: x=${currentPoint[0]}, y=${currentPoint[1]}"
            )
            //图片的坐标会随着动画进度发生变化
            getGiftLogoView()?.x = currentPoint[0]
            getGiftLogoView()?.y = currentPoint[1]
        }
        pathAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                // When the flight ends, the logo and static icon are hidden and the result group
                // is revealed.
                getGiftLogoView()?.visibility = View.GONE
                view?.findViewById<ImageView>(ItemViewIds.iconLogo)?.visibility = View.GONE
                view?.findViewById<Group>(ItemViewIds.resultGroup)?.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }
        })
        //缩小动画
        val scaleXAnimator = ObjectAnimator.ofFloat(getGiftLogoView(), "scaleX", 1f, 0.3f)
        scaleXAnimator.duration = 1000
        val scaleYAnimator = ObjectAnimator.ofFloat(getGiftLogoView(), "scaleY", 1f, 0.3f)
        scaleYAnimator.duration = 1000

        //画像变大变小动画
        val bigAnimX = ObjectAnimator.ofFloat(getGiftLogoView(), "scaleX", 1f, 1.8f, 1f)
        bigAnimX.duration = 1400
        val bigAnimY = ObjectAnimator.ofFloat(getGiftLogoView(), "scaleY", 1f, 1.8f, 1f)
        bigAnimY.duration = 1400
        val bigAnimSet = AnimatorSet()
        bigAnimSet.play(bigAnimX).with(bigAnimY)
        bigAnimSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                view?.findViewById<ImageView>(ItemViewIds.iconLogo)?.visibility = View.GONE
            }

            override fun onAnimationEnd(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        //动画合并 先变大再变小，然后平移和缩小
        val groupAnim = AnimatorSet()
        // The flight and shrink must wait for both the 1000 ms delay and the 1400 ms pulse. Both
        // start together, so the flight runs from 1400 to 2400 ms.
        groupAnim.play(pathAnimator).with(scaleXAnimator).with(scaleYAnimator).after(1000)
            .after(bigAnimSet)

        //礼物礼物动画
        val scaleXAnim =
            ObjectAnimator.ofFloat(getGiftPanelView(), "scaleX", 1f, 1.3f, 1f)
        scaleXAnim.duration = 800
        val scaleYAnim =
            ObjectAnimator.ofFloat(getGiftPanelView(), "scaleY", 1f, 1.3f, 1f)
        scaleYAnim.duration = 800
        val giftAnim = AnimatorSet()
        giftAnim.play(scaleXAnim).with(scaleYAnim)

        //总的动画
        val animGroup = AnimatorSet()
        // The panel pulse follows the whole logo sequence, from about 2400 to 3200 ms after the
        // animation starts.
        animGroup.play(groupAnim).before(giftAnim)
        animGroup.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 使用xml文件中的布局
        if (view == null) {
            // The layout is inflated without attaching it to the container; the dialog attaches
            // the returned view itself.
            view = inflater.inflate(ColorIds.dialogLayout, container, false)
            initView()
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                // A transparent window background and match-parent size let the layout cover the
                // whole screen.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val lp = attributes
                if (lp != null) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
            // Back presses and outside touches cannot close it, so only the receive and close
            // buttons dismiss it.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The dialog is added only when it is neither added nor has a dialog yet, so a repeated
        // call does not add the fragment a second time.
        if (!isAdded && dialog == null) {
            val fragmentTransaction: FragmentTransaction = manager.beginTransaction()
            fragmentTransaction.add(this, tag)
            fragmentTransaction.commit()
        }
    }
}
