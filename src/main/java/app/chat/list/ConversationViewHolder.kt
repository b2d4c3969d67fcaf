package app.chat.list

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat2.SayHelloBean
import app.databinding.ItemMessageAvatarBinding
import app.highlight.HighlightHelper
import app.image.loadUrl
import app.log.LogProvider
import app.marker.MarkerAdapter
import app.resources3.R
import app.router.Router
import app.router.addParameter

internal class ConversationViewHolder(private val binding: ItemMessageAvatarBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val TAG = ConversationViewHolder::class.java.simpleName

    companion object {

        fun create(parent: ViewGroup): ConversationViewHolder =
            ItemMessageAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
                ConversationViewHolder(this)
            }
    }

    private fun onSayHelloClick(data: SayHelloBean, item: View) {
        
        LogProvider.get().d(TAG, "say hello clicked item chatId = ${data.conversationId}")

        if (data.conversationId.isNotEmpty()) {
            Router.buildRoute("/message/message_detail")
                .addParameter("key_conversation_id", data.conversationId)
                .build()
        }
    }

    private fun onSayHelloLongClick(data: SayHelloBean, item: View): Boolean {
        HighlightHelper.show(binding.root, false, data.conversationId, data.memberId)
        return true
    }

    fun bind(data: SayHelloBean) {

        loadUrl(binding.avatarView, data.avatarUrl, isCircle = true)

        binding.nicknameView.text = data.nickname

        binding.previewView.text = Html.fromHtml(data.preview)

        binding.timeView.text = data.lastTime

        binding.unreadView.text = if (data.unread > 99) "99+" else data.unread.toString()

        binding.unreadView.visibility = if (data.unread > 0) View.VISIBLE else View.GONE

        binding.root.setOnClickListener { onSayHelloClick(data, it) }

        binding.root.setOnLongClickListener { onSayHelloLongClick(data, it) }

        data.userTags?.takeUnless { it.isEmpty() }?.let {
            binding.markerView.visibility = View.VISIBLE
            binding.markerView.adapter =
                MarkerAdapter(binding.root.context, it, data.memberId)
        } ?: run {
            binding.markerView.visibility = View.GONE
        }

        binding.medalView.visibility =
            if (data.hasMedalDebris()) View.VISIBLE else View.GONE

        binding.medalView.setImageResource(R.drawable.icon_medal)
    }
}
