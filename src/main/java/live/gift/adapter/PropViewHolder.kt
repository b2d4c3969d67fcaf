/*
 * Binds a general button with an icon and a red-dot label. It loads a remote or local icon, shows
 * the label only while showRedDot is set, gives each type its own accessibility description, and
 * sets a debounced click handler that clears the dot.
 */
package live.gift.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.image.ImageLoader
import app.inputbutton.InputButtonData
import app.live.binding.ImageTextBinding
import text.StringUtils
import ui.click.DebouncedClickListener
import java.lang.ref.WeakReference

class PropViewHolder(
    private val mBinding: ImageTextBinding,
    private val mListenerRef: WeakReference<(InputButtonData, Int) -> Unit>
) : RecyclerView.ViewHolder(mBinding.root) {
    fun bind(data: InputButtonData, position: Int) {
        if (!StringUtils.isEmpty(data.iconUrl)) {
            ImageLoader.loadUrl(
                view = mBinding.iconImage,
                url = data.iconUrl,
                isCircle = data.iconIsCircle
            )
        } else {
            mBinding.iconImage.setImageResource(data.icon)
        }

        // The label serves as the red dot, so its visibility follows the shared flag that
        // selectById sets.
        if (data.showRedDot) {
            mBinding.labelText.visibility = View.VISIBLE
        } else {
            mBinding.labelText.visibility = View.GONE
        }
        mBinding.root.contentDescription = when (data.type) {
            8 -> "玩法"
            6 -> "下麦"
            3 -> "直播间礼物面板"
            1 -> "直播间私聊"
            7 -> "装扮中心"
            else -> ""
        }

        // Hides the dot at once and sets the flag to false so that later rebinds keep it hidden.
        // It also swaps any remote image for the local icon resource before it calls the listener
        // with the bind-time position.
        mBinding.root.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mBinding.labelText.visibility = View.GONE
                mBinding.iconImage.setImageResource(data.icon)
                data.showRedDot = false

                mListenerRef.get()?.invoke(data, position)
            }
        })
    }
}
