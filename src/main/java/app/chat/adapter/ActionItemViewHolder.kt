/*
 * Renders one entry of an input extension grid. create inflates the row layout without attaching
 * it to the parent, and bind fills the icon and label from an InputExtendBean. Clicks go through
 * onItemClick, which calls the caller's listener and then reports the click to Sensors analytics.
 */
package app.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.bean.InputExtendBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.databinding.SimpleItemBinding

class ActionItemViewHolder(
    private val binding: SimpleItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup): ActionItemViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val binding: SimpleItemBinding = SimpleItemBinding.inflate(inflater, parent, false)
            return ActionItemViewHolder(binding)
        }

        @SensorsDataInstrumented
        private fun onItemClick(
            listener: (InputExtendBean) -> Unit,
            data: InputExtendBean,
            view: View
        ) {
            // The listener runs before the analytics call, so the click is tracked only if the
            // listener returns without throwing.
            listener.invoke(data)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }


    }

    fun bind(data: InputExtendBean, listener: (InputExtendBean) -> Unit) {
        val item = binding
        item.iconImage.setImageResource(data.resId)
        item.labelText.text = data.textName
        val target: View = item.root
        target.setOnClickListener { view: View ->
            onItemClick(
                listener,
                data,
                view
            )
        }

        // Tag 1 gets a fixed content description, and every other tag clears it, so a recycled
        // holder doesn't keep the previous item's description.
        if (data.tag == 1) {
            binding.root.contentDescription = "发送图片"
        } else {
            binding.root.contentDescription = null
        }
    }


}
