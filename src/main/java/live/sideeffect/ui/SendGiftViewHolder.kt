/*
 * Binds one gift banner: the sender avatar, the sender and receiver names, the gift icon, an
 * optional animated lucky gold number and the sent count. Each image view keeps the URL it last
 * loaded in its tag, so a rebind with the same URL skips the load. Every touch on the row goes
 * through handleTouch, which posts the press position on EventBus.
 */
package live.sideeffect.ui

import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.base.EventBusUtil
import app.databinding.luckygold.LuckyGoldBinding
import app.i18n.I18nResources
import app.image.ImageLoader
import app.model3.EventGiftBannerClick
import gift.SendGiftSideState
import sideeffect.res.AnimationRes
import sideeffect.res.CompletionCallback

class SendGiftViewHolder(
    private val binding: LuckyGoldBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Valid lucky gold background levels are 1 through 4, and bind maps any other value to 1.
         */
        private const val MAX_LUCKY_TYPE = 4
        private const val MIN_LUCKY_TYPE = 1

        /** 按下时通过 EventBus 发送触摸坐标 */
        @JvmStatic
        fun handleTouch(
            ignoredView: View,
            event: MotionEvent
        ): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                EventBusUtil.post(EventGiftBannerClick(event.rawX, event.rawY))
            }
            // Returning false leaves the touch unconsumed, so the row's normal touch handling
            // still runs after the coordinates are posted.
            return false
        }
    }

    fun bind(message: SendGiftSideState) {
        with(binding) {
            // 1. 加载用户头像
            if (message.avatarUrl != iconView.tag) {
                // Runs only when the URL differs from the tag; a fresh view has no tag, so a
                // non-null URL loads on the first bind.
                ImageLoader.loadUrlOptions(
                    iconView,
                    message.avatarUrl,
                    circle = true
                )
                iconView.tag = message.avatarUrl
            }

            // 2. 赠送者昵称
            titleText.text = message.fromNickName

            // 3. 构造副标题：前缀 + 接收者昵称
            val prefix = I18nResources.getString(valueText.context, CompletionCallback.sendToPrefix)
            valueText.text = "$prefix ${message.sendToNickName}"

            // 4. 加载礼物图标
            if (message.giftIconUrl != arrowView.tag) {
                ImageLoader.loadUrlOptions(
                    arrowView,
                    message.giftIconUrl
                )
                arrowView.tag = message.giftIconUrl
            }

            // 5. 设置数字动画效果
            if (message.luckyGoldAdd > 0) {
                luckyGoldNumberView.visibility = View.VISIBLE
                // Levels outside the range fall back to the minimum, so 0 or 7 become 1 while 3
                // stays 3.
                val bgType = if (message.luckyGoldBgType in MIN_LUCKY_TYPE..MAX_LUCKY_TYPE) {
                    message.luckyGoldBgType
                } else MIN_LUCKY_TYPE
                luckyGoldNumberView.showLuckyGold(
                    luckyNumber = message.luckyGoldAdd,
                    bgLevel = bgType,
                    imageWidth = 7,
                    imageHeight = 12,
                    duration = 0L
                )
                val anim = AnimationUtils.loadAnimation(
                    luckyGoldNumberView.context,
                    AnimationRes.luckyGoldAnim
                )
                // The animation restarts on every bind with a positive amount, including a rebind
                // of the same item.
                luckyGoldNumberView.startAnimation(anim)
            } else {
                luckyGoldNumberView.visibility = View.GONE
            }

            // 6. 更新数量
            subtitleText.clearAnimation()

            // The count is formatted as a string, and the clearAnimation call just before stops
            // any animation still running on this view.
            subtitleText.text = I18nResources.getFormattedString(
                subtitleText.context,
                CompletionCallback.countFormat,
                message.count.toString()
            )

            // 7. 触摸监听：转发到 EventBus，统一 handleTouch
            root.setOnTouchListener { view, event ->
                handleTouch(view, event)
            }
        }
    }
}
