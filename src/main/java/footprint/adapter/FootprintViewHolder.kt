/*
 * Binds one footprint entry to an avatar, a nickname and a click handler. The click opens the
 * entry's live room through the router and then records the click for analytics. create inflates
 * the layout for each new holder.
 */
package footprint.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.conversation.ui.ConversationFootprintUiBean
import app.router.Router
import app.ui.binding8.FootprintItemBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FootprintViewHolder(
    private val binding: FootprintItemBinding
) : RecyclerView.ViewHolder(binding.root) {


    fun bind(data: ConversationFootprintUiBean) {
        binding.ivAvatar.setAvatar(data.memberAvatarUrl, true)
        binding.tvNickname.text = data.memberNickname

        // Set again on every bind so the listener refers to the item now shown, not to one bound
        // before the holder was recycled.
        binding.root.setOnClickListener {
            joinRoomClick(data, it)
        }
    }

    companion object {

        private fun joinRoomClick(
            data: ConversationFootprintUiBean,
            view: View
        ) {
            // The entry's mode, liveId, roomId and memberId become route parameters, and source is
            // always footprint.
            Router.navigateWithParams(
                "/live/join_live_room",
                "mode" to data.mode,
                "live_id" to data.liveId,
                "room_id" to data.roomId,
                "source" to "footprint",
                "follow_who" to data.memberId,
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        fun create(parent: ViewGroup): FootprintViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding = FootprintItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FootprintViewHolder(binding)
        }
    }
}
