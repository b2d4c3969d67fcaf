/*
 * Shows album images in a list whose null entries stand for "add" slots. getItemViewType maps each
 * non-null entry to type 0 and each null to type 1, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder passes the entry to the matching holder. Every click goes to the
 * one AlbumClickListener given to setListener. No rows show until setItems is called, and each
 * call replaces the whole list and redraws every row.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core2.ActivityUtils
import app.i18n.I18nResources
import app.model2.AlbumBean
import app.image.ImageLoader
import app.ui.databinding.AlbumAddBinding
import app.ui.databinding.AlbumItemBinding
import app.util2.dpToPx
import foundation.StringRes

class AlbumAdapter(val showIndex: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object

    // A null entry stands for the "add" slot
    private val items = mutableListOf<AlbumBean?>()

    /**
     * Both holder types share this listener; taps made before setListener is called do nothing
     * because of the safe calls.
     */
    private var listener: AlbumClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AlbumViewHolder) {
            // The non-null assertion holds because only non-null entries get view type 0, and only
            // type 0 creates an AlbumViewHolder.
            holder.bind(items[position]!!, position)
        } else if (holder is AddViewHolder) {
            holder.bind(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 marks an album and type 1 a null add slot; onCreateViewHolder relies on these
        // same two numbers.
        return when (items[position]) {
            is AlbumBean -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            AlbumViewHolder(
                AlbumItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            AddViewHolder(
                AlbumAddBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    fun setListener(listener: AlbumClickListener) {
        this.listener = listener
    }

    interface AlbumClickListener {
        fun onItemClick(pos: Int, item: AlbumBean)

        fun onItemDelete(pos: Int, item: AlbumBean)

        fun onItemEdit(pos: Int, item: AlbumBean)

        fun onAddClick(pos: Int)

    }

    /**
     * The entries are copied into items, so later changes to data stay hidden until setItems runs
     * again; notifyDataSetChanged then rebinds every visible row.
     */
    fun setItems(data: List<AlbumBean?>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    inner class AlbumViewHolder(val binding: AlbumItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(albumBean: AlbumBean, position: Int) {
            // The first row shows the localized first-item label instead of a number, hides delete
            // and shows the add view. Every later row shows delete and a one-based index, so
            // position 2 reads "3".
            if (position == 0) {
                if (showIndex) {
                    binding.indexText.visibility = View.VISIBLE
                    binding.indexText.text = I18nResources.getString(ActivityUtils.getAppContext(), StringRes.firstItemLabel)
                } else {
                    binding.indexText.visibility = View.GONE
                }
                binding.deleteView.visibility = View.GONE
                binding.addView.visibility = View.VISIBLE
            } else {

                binding.deleteView.visibility = View.VISIBLE
                binding.addView.visibility = View.GONE
                if (showIndex) {
                    binding.indexText.visibility = View.VISIBLE
                    binding.indexText.text = "${position + 1}"
                } else {
                    binding.indexText.visibility = View.GONE
                }
            }

            // Rounds the image corners by 4 dp converted to pixels; the 0 and false arguments go
            // to ImageLoader as they are.
            ImageLoader.loadUrl(binding.imageView, albumBean.url, 0, false, 4.dpToPx())

            // Each listener captures the position and item from this bind call, so the listeners
            // are set again on every bind to match the row's current content.
            binding.addView.setOnClickListener {
                listener?.onItemClick(position, albumBean)
            }

            binding.imageView.setOnClickListener {
                listener?.onItemEdit(position, albumBean)
            }

            binding.deleteView.setOnClickListener {
                listener?.onItemDelete(position, albumBean)
            }
        }
    }

    inner class AddViewHolder(val binding: AlbumAddBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // An add slot shows a number only past the first row, so an add slot at position 3
            // shows "4"; at position 0 the index is hidden.
            if (showIndex && position > 0) {
                binding.indexText.visibility = View.VISIBLE
                binding.indexText.text = "${position + 1}"
            } else {
                binding.indexText.visibility = View.GONE
            }
            binding.root.setOnClickListener {
                listener?.onAddClick(position)
            }
        }
    }
}
