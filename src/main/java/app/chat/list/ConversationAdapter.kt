package app.chat.list

import android.view.ViewGroup
import app.chat2.SayHelloBean
import app.paging.BasePagingAdapter

internal class ConversationAdapter :
    BasePagingAdapter<SayHelloBean, ConversationViewHolder>(ConversationDiffCallback) {
    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder =
        ConversationViewHolder.create(parent)
}
