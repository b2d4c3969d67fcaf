/*
 * Binds FamilyInfo2 entries into a compact MediaInfoBinding row, using the same diff callback as
 * the card adapter. Each bind sets the avatar, name, member count and prestige line, then shows or
 * hides the medal, female-percent and background views depending on whether their strings are
 * empty. The only interaction is a row click, which passes the item's conversationId to the lambda
 * given at construction.
 */
package app.family.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding7.MediaInfoBinding
import app.core2.ActivityUtils
import app.family.R
import app.i18n.I18nResources
import app.image.ImageLoader
import app.util2.dpToPx
import com.obrovan.base.media.imageloader.ImageScaleType
import family.FamilyInfo2

/**
 * The callback receives conversationId, not the family id that the card adapter's callbacks use.
 */
class FamilyListAdapter(
    private val onItemClick: (conversationId: String) -> Unit
) : ListAdapter<FamilyInfo2, FamilyListAdapter.FamilyListViewHolder>(FamilyInfo2.itemCallback) {

    class FamilyListViewHolder(val binding: MediaInfoBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyListViewHolder =
        FamilyListViewHolder(
            MediaInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: FamilyListViewHolder, position: Int) {
        val item = getItem(position)
        ImageLoader.loadUrlOptions(holder.binding.imageView, item.avatarUrl, cornerRadius = dpToPx(12))
        holder.binding.mediaTitle.text = item.name
        holder.binding.mediaSubtitle.text = item.memberCount.toString()
        /**
         * The prestige line is built as the localized label followed by ": " and the value.
         */
        holder.binding.textView3.text = "${I18nResources.getString(ActivityUtils.getAppContext(), R.string.family_prestige)}: " + item.prestige

        // 根据各个字段是否有数据来控制组件的显示和赋值
        if (item.medalUrl.isNotEmpty()) {
            // GONE removes the view from layout, so rows without a medal leave no empty gap.
            holder.binding.imageView2.visibility = View.VISIBLE
            ImageLoader.loadUrlOptions(holder.binding.imageView2, item.medalUrl)
        } else {
            holder.binding.imageView2.visibility = View.GONE
        }

        if (item.femalePercent.isNotEmpty()) {
            holder.binding.selectionText.visibility = View.VISIBLE
            holder.binding.selectionText.text = item.femalePercent
        } else {
            holder.binding.selectionText.visibility = View.GONE
        }

        if (item.backgroundUrl.isNotEmpty()) {
            holder.binding.imageView3.visibility = View.VISIBLE
            ImageLoader.loadUrlOptions(holder.binding.imageView3, item.backgroundUrl, scaleType = ImageScaleType.CENTER_CROP)
        } else {
            holder.binding.imageView3.visibility = View.GONE
        }

        /**
         * The listener is rebound on each bind, so a recycled row always reports the current
         * item's conversationId.
         */
        holder.binding.root.setOnClickListener { onItemClick(item.conversationId) }
    }
}
