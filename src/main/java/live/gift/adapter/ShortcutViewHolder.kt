/*
 * Binds the shortcut gift button. It shows a remote or local icon, a red-dot text while showRedDot
 * is set and a fixed accessibility description, and its debounced click clears the dot before
 * notifying the listener.
 */
package live.gift.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.image.ImageLoader
import app.inputbutton.InputButtonData
import app.live.binding.DoubleTextImageBinding
import text.StringUtils
import ui.click.DebouncedClickListener
import java.lang.ref.WeakReference

class ShortcutViewHolder(
    private val mBinding: DoubleTextImageBinding,
    private val mListenerRef: WeakReference<(InputButtonData, Int) -> Unit>
) : RecyclerView.ViewHolder(mBinding.root) {
    fun bind(data: InputButtonData, position: Int) {
        if (!StringUtils.isEmpty(data.iconUrl)) {
            ImageLoader.loadUrl(view = mBinding.imageView, url = data.iconUrl)
        } else {
            mBinding.imageView.setImageResource(data.icon)
        }

        // firstText is the red-dot marker here, driven by the flag that selectById sets.
        if (data.showRedDot) {
            mBinding.firstText.visibility = View.VISIBLE
        } else {
            mBinding.firstText.visibility = View.GONE
        }

        mBinding.root.contentDescription = "直播间快捷礼物"

        // Clearing both the view and the flag keeps the dot hidden now and after any rebind. The
        // position passed on is the value captured at bind time.
        mBinding.root.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mBinding.firstText.visibility = View.GONE
                data.showRedDot = false

                mListenerRef.get()?.invoke(data, position)
            }
        })
    }
}
