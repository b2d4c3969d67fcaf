/*
 * Renders a chat message that invites the user into a live room. A companion factory inflates the
 * image item layout and passes in a `MessageActionCallback`. `bind` fills the shared header and
 * time through `MessageBinder`, then shows the invite's icon, title, description and button text.
 * A tap on the card first notifies the callback, then builds a join-room route from the payload.
 */
package app.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.audio.MessageBinder
import ext.getRecomIdFromActivity
import app.core2.setSafeClickListener
import app.databinding.CommonItemWithImageBindingBase
import app.image.ImageLoader
import app.message.ui.MessageActionCallback
import app.router.Router
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean

/**
 * 邀请用户进入Live Show
 */
class InviteToLiveRoomViewHolder(
    private val binding: CommonItemWithImageBindingBase,
    private val listener: MessageActionCallback
) : RecyclerView.ViewHolder(binding.root), ChatMessageItem {

    companion object {
        fun create(parent: ViewGroup, listener: MessageActionCallback): InviteToLiveRoomViewHolder {
            val binding = CommonItemWithImageBindingBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return InviteToLiveRoomViewHolder(binding, listener)
        }
    }

    /**
     * Starts empty and is replaced only through `setTargetId`.
     */
    private var targetId:String=""

    override fun setTargetId(targetId:String){
        this.targetId = targetId
    }

    override fun bind(item: MessageUIBean?) {
        MessageBinder.applyConstraintAlignment(item, binding.headerBinding!!, binding.contentLayout)
        MessageBinder.bindCommon(item, binding.timeBinding!!.textView, binding.headerBinding!!, binding.spacer)

        // This is null when the item is null or carries no live-room payload, and each view then
        // receives null.
        val live2 = item?.getInvite2LiveRoom()
        ImageLoader.load(binding.avatarView, live2?.icon)
        binding.nameText.text = live2?.title
        binding.timeText.setText(live2?.desc)
        binding.countText.setText(live2?.buttonText)
        binding.stateLayout.setSafeClickListener {
            // The callback runs before the route is built, so it sees the tap even when the route
            // parameters are null.
            listener.onClickLiveRoomShareCard()
            // The safe cast yields null when the view's context is not an `AppCompatActivity`. In
            // that case the `recom_id` parameter below is passed as null.
            val activity = binding.root.context as? AppCompatActivity
            // The `follow_who` value comes from the payload's own `targetId`, not from the
            // holder's `targetId` field, and `source` is always the fixed string
            // `invite_2_live_room`.
            Router.buildRoute("/live/join_live_room")
                .addParameter("room_id", live2?.roomId)
                .addParameter("live_id", live2?.liveId)
                .addParameter("mode",live2?.mode)
                .addParameter("source","invite_2_live_room")
                .addParameter("follow_who",live2?.targetId)
                .addParameter("sensors_prop.recom_id", activity?.let { getRecomIdFromActivity(it) })
                .build()
        }
    }
}
