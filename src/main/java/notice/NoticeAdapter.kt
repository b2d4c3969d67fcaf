/*
 * Shows a plain list of activity notices plus an optional end row. setItems and setHasMore replace
 * state and redraw everything. getItemCount adds the end row only once hasMore is false and the
 * list is non-empty. View type 0 or 1 picks the notice layout or the end layout.
 */
package notice

import activitynotice.ActivityNoticeBean
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.router.Router
import com.melnetia.jalralio.R

/** The activity notices: title, picture, text and time; a tap opens the notice's link. Without more to load a last row says so. */
class NoticeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<ActivityNoticeBean> = emptyList()
    private var hasMore = true

    fun setItems(list: List<ActivityNoticeBean>) {
        items = list
        notifyDataSetChanged()
    }

    fun setHasMore(more: Boolean) {
        hasMore = more
        notifyDataSetChanged()
    }

    /**
     * Example: 5 items with hasMore false give 6 rows; an empty list gives 0, so the end row never
     * shows alone.
     */
    override fun getItemCount() = items.size + if (!hasMore && items.isNotEmpty()) 1 else 0

    /**
     * The end row is the one position past items, so it alone gets type 1.
     */
    override fun getItemViewType(position: Int) = if (position < items.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) R.layout.item_activity_notice else R.layout.item_activity_notice_end
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The end row's position is past items, so getOrNull gives null and that row keeps its
        // inflated layout.
        val item = items.getOrNull(position) ?: return
        val view = holder.itemView
        view.findViewById<TextView>(R.id.titleText).text = item.title
        view.findViewById<TextView>(R.id.subtitleText).text = item.content
        view.findViewById<TextView>(R.id.timeText).text = item.time
        view.findViewById<ImageView>(R.id.imageView).apply {
            // An empty imgUrl hides the picture.
            visibility = if (item.imgUrl.isEmpty()) View.GONE else View.VISIBLE
            ImageLoader.loadUrlOptions(this, item.imgUrl)
        }
        view.setOnClickListener {
            // A notice with an empty jumpUrl still takes the tap but goes nowhere.
            if (item.jumpUrl.isNotEmpty()) Router.navigate(item.jumpUrl)
        }
    }
}
