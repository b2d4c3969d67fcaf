/*
 * Shows a mixed list of recommendation items in a RecyclerView, using a banner row when an item's
 * data is a LiveTabBannerBean and a profile row otherwise. setItems refills the backing list and
 * triggers a full rebind. getItemViewType maps each item to view type 2 or 1, onCreateViewHolder
 * inflates the holder for that type, and onBindViewHolder casts the item's data back to the type
 * that holder expects. The fragment manager and lifecycle go only to banner holders, and the
 * isLiveTabAdapter flag goes only to profile holders.
 */
package live.tab.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.liveroom.holder.BannerViewHolder
import app.liveroom.holder.RecommendViewHolder
import com.jalralio.feature.live.roomlist.repo.bean.LiveTabBannerBean
import live.recommend.LiveTabPersonData
import recommend.adapter.TrackingRecommendAdapter
import ui.binding.LiveProfileBinding
import ui.binding.VideoRoomBannerBinding
import ui.recom.UiKitRecomBean

class LiveTabAdapter(
    items: MutableList<UiKitRecomBean<*>> = arrayListOf(),
    private val fragmentManager: FragmentManager?,
    private val lifecycle: Lifecycle?,
    private val isLiveTabAdapter: Boolean = false,
) : TrackingRecommendAdapter<UiKitRecomBean<*>, RecyclerView.ViewHolder>() {

    /**
     * Holds the constructor's list by reference, so setItems clears and refills the caller's list
     * too.
     */
    private var items: MutableList<UiKitRecomBean<*>>

    init {
        this.items = items
    }

    fun setItems(list: List<UiKitRecomBean<*>>?) {
        items.clear()
        // A null or empty list leaves the adapter with zero items.
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, banner data gives 2, while any other data, including null, gives 1 and a
        // profile row.
        val isBanner = items[position].data is LiveTabBannerBean
        return if (isBanner) 2 else 1
    }

    override fun getItemOrNull(position: Int): UiKitRecomBean<*>? {
        return items.getOrNull(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // If the position is out of range or the data has the wrong type, the holder is bound with
        // null.
        val item = items.getOrNull(position)
        if (holder is BannerViewHolder) {
            holder.bind(
                item?.data as? LiveTabBannerBean,
                position
            )
        } else if (holder is RecommendViewHolder) {
            holder.bind(
                item?.data as? LiveTabPersonData,
                position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            BannerViewHolder(
                VideoRoomBannerBinding.inflate(LayoutInflater.from(parent.context),parent,false),
                fragmentManager,
                lifecycle
            )
        } else {
            RecommendViewHolder(
                mBinding = LiveProfileBinding.inflate(LayoutInflater.from(parent.context),parent,false),
                liveStyle = isLiveTabAdapter == true
            )
        }
    }

    companion object

}
