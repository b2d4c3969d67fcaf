package ui.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ItemBannerBinding
import app.util2.dpToPx
import app.image.ImageLoader.loadUrl
import app.core2.setSafeClickListener

/**
 * RecyclerView adapter for banners. With two or more banners the list is
 * padded with a copy of the last banner in front and a copy of the first
 * banner at the end, so that the pages can loop.
 */
class BannerAdapter(
    private val onBannerClick: (BannerBean) -> Unit
) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    private val items = mutableListOf<BannerBean>()
    /**
     * This counts the caller's banners, not the padded items; 3 banners give realSize 3 and
     * itemCount 5.
     */
    var realSize: Int = 0
        private set

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        val item = items[position]
        // The low bits hold the position, so clones and banners with equal URLs still get distinct ids.
        return ((item.schemaUrl.hashCode() * 31 + item.imageUrl.hashCode()).toLong() shl 32) or position.toLong()
    }

    /**
     * Whether the banner list needs to loop.
     */
    fun shouldLoop(): Boolean = realSize >= 2

    /**
     * The initial adapter position after submitting a real list:
     * - Loop mode: position 1 (first real item)
     * - Single-item mode: position 0
     */
    fun getInitialPosition(): Int = if (shouldLoop()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemBannerBinding.inflate(inflater, parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        loadUrl(
            binding.imageView,
            item.imageUrl,
            cornerRadius = 10.dpToPx()
        )

        // The listener is rebound on every bind, so a recycled holder reports its current item.
        binding.root.setSafeClickListener {
            onBannerClick(item)
        }
    }

    /**
     * Replace the current banner data.
     *
     * The input list represents the "real" banners.
     * We do NOT mutate this list. Instead we build an internal
     * extended list:
     *
     * - size == 0 → empty
     * - size == 1 → single item
     * - size >= 2  → [last] + [real items…] + [first]
     *
     * The actual adapter is then updated with extended items:
     * realPosition = adapterPosition - 1
     * - position 0      → last page (first clone)
     * - position 1..N   → real pages
     * - position N+1    → first page (last clone)
     */
    fun setBanners(realList: List<BannerBean>) {
        // Clearing first means an empty input leaves no old pages behind.
        items.clear()
        realSize = realList.size
        when (realSize) {
            0 -> {
                // no data, do nothing
            }

            1 -> {
                items.addAll(realList)
            }

            else -> {
                // [last, real..., first]
                items.add(realList.last())
                items.addAll(realList)
                items.add(realList.first())
            }
        }

        // The whole list is rebuilt and positions shift, so a full refresh is issued.
        notifyDataSetChanged()
    }

    class BannerViewHolder(
        val binding: ItemBannerBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
