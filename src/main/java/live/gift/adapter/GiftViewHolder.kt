/*
 * Binds a mic switch button. It shows the remote or local icon, picks a background from the button
 * type or the current member's gender, sets an accessibility label, and reports debounced clicks
 * to the adapter's listener.
 */
package live.gift.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.image.ImageLoader
import app.inputbutton.InputButtonData
import app.live.R
import app.live.binding.SingleImageBinding
import app.member.info.MemberInfoManager
import text.StringUtils
import ui.click.DebouncedClickListener
import java.lang.ref.WeakReference

class GiftViewHolder(
    private val mBinding: SingleImageBinding,
    private val mListenerRef: WeakReference<(InputButtonData, Int) -> Unit>
) : RecyclerView.ViewHolder(mBinding.root) {
    fun bind(data: InputButtonData, position: Int) {
        if (!StringUtils.isEmpty(data.iconUrl)) {
            ImageLoader.loadUrl(view = mBinding.imageView, url = data.iconUrl)
        } else {
            mBinding.imageView.setImageResource(data.icon)
        }

        // Type 5 (mic closed) has its own background, otherwise it depends on the current member's gender
        val backGroundDrawable =
            if (data.type == 5) {
                R.drawable.live_bg_mic_closed
            } else if (MemberInfoManager.getCurrentMember()?.isFemale() == true) {
                R.drawable.live_bg_button_female
            } else {
                R.drawable.live_bg_button_male
            }
        mBinding.imageView.setBackgroundResource(backGroundDrawable)

        // Only types 4 and 5 get a spoken description, and any other type gets an empty one.
        mBinding.root.contentDescription = when (data.type) {
            4 -> "关麦"
            5 -> "开麦"
            else -> ""
        }

        // The position passed on is the one captured at bind time, not the holder's current
        // position. The listener is read through the weak reference at click time, so without a
        // listener the click only resets the flag.
        mBinding.root.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                data.showRedDot = false
                mListenerRef.get()?.invoke(data, position)
            }
        })
    }
}
