/*
 * Shows a title wall of gift items, each with an icon and a name. Tapping any item opens the
 * member title wall page for the adapter's targetId and reports the click to Sensors Data.
 */
package ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.image.loadUrl
import app.model.GiftItemBean
import app.router.Router
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class TitleWallAdapter(private val targetId: String) : ListAdapter<GiftItemBean, TitleWallViewHolder>(DIFF_CALLBACK) {

    companion object {
        @JvmStatic
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GiftItemBean>() {
            // Rows match by id and count as unchanged only when the whole item is equal, so
            // DiffUtil can animate changes in place.
            override fun areItemsTheSame(oldItem: GiftItemBean, newItem: GiftItemBean): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: GiftItemBean, newItem: GiftItemBean): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: TitleWallViewHolder, position: Int) {
        val bean = getItem(position)
        with(holder.binding) {
            this.icon.loadUrl(bean.icon)
            this.label.text = bean.name
            this.label.isSelected = true
            // Every row navigates to the same page; the tapped item itself is not passed on.
            root.setOnClickListener { view ->
                onTitleClick(this@TitleWallAdapter, view)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleWallViewHolder {
        return TitleWallViewHolder.create(parent)
    }

    @SensorsDataInstrumented
    private fun onTitleClick(it: TitleWallAdapter, view: View) {
        Router.navigateWithParams(
            "/member/member_title_wall", "target_id" to it.targetId
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
