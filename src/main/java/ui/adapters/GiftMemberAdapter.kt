/*
 * Lists gift-relation members in a diffing ListAdapter. Real members are drawn as circular avatars
 * with a gift-type label, and empty slots as a bare icon. Tapping a real member builds a route to
 * the member detail page and reports the click to Sensors Data.
 */
package ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.image.loadByUrl
import app.router.Router
import com.obrovan.core.liveroom.ui.membercard.bean.RelationGiftMember
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class GiftMemberAdapter : ListAdapter<RelationGiftMember, GiftMemberViewHolder>(DIFF_CALLBACK) {

    companion object {
        @JvmStatic
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RelationGiftMember>() {
            // Identity is full equality, so any field change makes DiffUtil treat the row as
            // removed and reinserted rather than changed in place.
            override fun areItemsTheSame(oldItem: RelationGiftMember, newItem: RelationGiftMember): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: RelationGiftMember, newItem: RelationGiftMember): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: GiftMemberViewHolder, position: Int) {
        val bean = getItem(position)
        with(holder.binding) {
            // A null id marks a placeholder slot. Each branch resets every view it touches, and
            // the click listener too, because recycled holders keep the previous row's state.
            if (bean.id != null) {
                iconImage.visibility = View.GONE
                backgroundImage.loadByUrl(bean.avatarUrl, circleCrop = true)
                labelText.text = bean.giftTypeName
                labelText.visibility = View.VISIBLE
                root.setOnClickListener { view ->
                    onMemberClick(bean, view)
                }
            } else {
                iconImage.visibility = View.VISIBLE
                backgroundImage.setImageDrawable(null)
                labelText.text = null
                labelText.visibility = View.GONE
                root.setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftMemberViewHolder {
        return GiftMemberViewHolder.create(parent)
    }

    @SensorsDataInstrumented
    private fun onMemberClick(memberDetail: RelationGiftMember, view: View) {
        Router.buildRoute("/member/member_detail")
            .addParameter("target_id", memberDetail.id)
            .addParameter("source", "live_room")
            .build()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
