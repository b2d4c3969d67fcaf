/*
 * RecyclerView adapter that shows share apps by name and icon. It reports taps to the caller's
 * callback and passes the tapped view to Sensors Data click tracking. Item diffing relies on
 * ShareAppBean equality.
 */
package sharelist

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import share.ShareAppBean

internal class InviteUserAdapter(private val onItemClickListener: (ShareAppBean) -> Unit) :
    ListAdapter<ShareAppBean, InviteUserViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteUserViewHolder {
        return InviteUserViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: InviteUserViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.tvName.text = item.name
        binding.ivIcon.setImageDrawable(item.icon)
        // Set again on each bind so the listener captures the item now bound; the callback runs
        // before the tracking call.
        binding.root.setOnClickListener { listener ->
            onItemClickListener.invoke(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(listener)
        }
    }

    companion object {
        /**
         * Both checks use equals, so an item with any changed field counts as a different item and
         * is removed and inserted, not updated in place.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ShareAppBean>() {
            override fun areItemsTheSame(oldItem: ShareAppBean, newItem: ShareAppBean): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ShareAppBean, newItem: ShareAppBean): Boolean {
                return oldItem == newItem
            }
        }
    }

}
