/*
 * Binds flippable level cards. Each row shows icon, level, titles and value, sizes a progress bar
 * from the card's percent, and tints borders, backgrounds, texts and the bar from the card's color
 * strings. Tapping the front card either dispatches its schema URL or, when none is set, hands an
 * EffectPlayerState to listener so the owner can animate the flip. Tapping the back card sends a
 * reverse state. The adapter never flips views itself; it only describes which views swap.
 */
package ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding5.LiveRoomBinding
import app.core2.ViewClickUtils
import app.image.loadUrl
import app.model.EffectPlayerState
import app.route3.RouteDispatcher
import com.obrovan.core.liveroom.ui.membercard.bean.ReverseCardInfo
import live.base.LiveBaseFeature
import text.isNullOrEmpty

/**
 * 反转卡片适配器
 */
class ReverseCardAdapter(
    private val maxWidth: Int,
    private val reverseCards: List<ReverseCardInfo>
) : RecyclerView.Adapter<ReverseCardAdapter.ReverseCardViewHolder>() {

    private val TAG = ReverseCardAdapter::class.java.simpleName

    /**
     * Read at click time, so it must be set before the user taps; while it is null, taps without a
     * schema URL do nothing.
     */
    var listener: ((EffectPlayerState) -> Unit)? = null

    override fun getItemCount(): Int {
        return reverseCards.size
    }

    override fun onBindViewHolder(holder: ReverseCardViewHolder, position: Int) {
        with(holder.binding) {
            val bean = reverseCards[position]

            // base card info
            this.ivImage.loadUrl(bean.icon)
            this.textTwo.text = bean.level.toString()
            this.textOne.text = bean.levelTitle.toString()
            this.textThree.text = bean.value.toString()
            this.textFour.text = bean.percentTitle.toString()

            // dynamic process card info
            var width = 0f
            // percent is taken as a fraction of maxWidth; a missing value or a failed conversion
            // leaves width at 0, which collapses the bar.
            try {
                width = bean.percent?.toFloat() ?: 0f
            } catch (e: Exception) {
            }
            // For example, maxWidth 600 with percent 0.25 gives a 150 px bar.
            var targetWidth = (maxWidth * width).toInt()
            val layoutParams = this.stateConstraintProgress.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = targetWidth
            this.stateConstraintProgress.layoutParams = layoutParams

            val colors = bean.colors
            // set card color
            val borderColor = Color.parseColor(colors?.borderColor)
            this.stateThree.setNormalStrokeColor(borderColor)
            this.stateThree.setPressedStrokeColor(borderColor)
            this.stateThree.setUnableStrokeColor(borderColor)

            val frontBorderColor = Color.parseColor(colors?.frontBorderColor)
            this.stateFour.setNormalStrokeColor(frontBorderColor)
            this.stateFour.setPressedStrokeColor(frontBorderColor)
            this.stateFour.setUnableStrokeColor(frontBorderColor)

            val bgColor = Color.parseColor(colors?.bgColor)
            this.stateOne.setColors(bgColor, bgColor, bgColor)

            val frontBgColor = Color.parseColor(colors?.frontBgColor)
            this.stateTwo.setColors(frontBgColor, frontBgColor, frontBgColor)

            val titleColor = Color.parseColor(colors?.titleColor)
            this.textThree.setTextColor(titleColor)
            this.textFour.setTextColor(titleColor)

            val frontTitleColor = Color.parseColor(colors?.frontTitleColor)
            this.textTwo.setTextColor(frontTitleColor)
            this.textOne.setTextColor(frontTitleColor)

            val progressColor = Color.parseColor(colors?.progressColor)
            this.stateConstraintProgress.setColors(progressColor, progressColor, progressColor)

            // The recommend text becomes the accessibility description of both card faces.
            val contentDescription = bean.recommend
            this.constraintCardPositive.contentDescription = contentDescription
            this.constraintCardNegative.contentDescription = contentDescription

            // [constraintCardPositive] to [constraintCardNegative]
            ViewClickUtils.setSafeClickListener(this.constraintCardPositive) {
                // Only a null or empty schema URL triggers the flip; otherwise the tap navigates
                // and no effect plays.
                val schemaUrl = bean.schemaUrl
                LiveBaseFeature.feature.debug(TAG, "schemaUrl = $schemaUrl ," +
                        "contentDescription = $contentDescription")
                if (schemaUrl.isNullOrEmpty()) {
                    // Describes the front-to-back flip: the positive card is the top view and the
                    // negative card the bottom view. It also passes the effect player, the
                    // effectId, the progress bar as close view and the bar's current measured
                    // width as position.
                    listener?.invoke(EffectPlayerState().apply {
                        this.bottomView = this@with.constraintCardNegative
                        this.topView = this@with.constraintCardPositive
                        this.bottomViews = mutableListOf(this@with.layoutTwo)
                        this.topViews = mutableListOf(this@with.layoutThree)
                        this.closeView = this@with.stateConstraintProgress
                        this.position = this@with.stateConstraintProgress.width
                        this.player = this@with.effectPlayer
                        this.text = bean.effectId
                    })
                } else {
                    // 调用跳转
                    RouteDispatcher.dispatchUrl(schemaUrl)
                }
            }

            // [constraintCardNegative] to [constraintCardPositive]
            ViewClickUtils.setSafeClickListener(this.constraintCardNegative) {
                // The reverse flip swaps the top and bottom views and the layout groups, but
                // leaves player, text, closeView and position unset.
                listener?.invoke(EffectPlayerState().apply {
                    this.bottomView = this@with.constraintCardPositive
                    this.topView = this@with.constraintCardNegative
                    this.topViews = mutableListOf(this@with.layoutTwo)
                    this.bottomViews = mutableListOf(this@with.layoutThree)
                    // 不进行特效播放和位置调整
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReverseCardViewHolder {
        val binding = LiveRoomBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ReverseCardViewHolder(binding)
    }

    class ReverseCardViewHolder(
        val binding: LiveRoomBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
