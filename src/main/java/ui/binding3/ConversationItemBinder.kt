/*
 * Fills a conversation list row from a ConversationUIBean and resizes the row's views, touching
 * only the views the caller passes. bind shortens names of normal conversations, renders the last
 * message as HTML and caps the unread badge. It reloads the avatar only when its URL changes,
 * keeping the last URL in the view's tag. adjustLayoutSizes sets fixed dp sizes and margins, and
 * expects each view's layout params to be MarginLayoutParams.
 */
package ui.binding3

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.conversation.ui.ConversationUIBean
import app.feature.ResIds
import app.image.ImageLoader
import app.util2.dpToPx

object ConversationItemBinder {
    /**
     * Null-safe: any View param can be null (caller can pass what exists).
     */
    fun bind(
        item: ConversationUIBean?,
        nameTv: TextView? = null,
        avatarView: ImageView? = null,
        contentView: TextView? = null,
        countView: TextView? = null,
        timeView: TextView? = null,
    ) {
        // With a null item the row still gets filled: the name is empty, the count is 0 and the
        // badge is hidden.
        val ctName = item?.memberName ?: ""
        when {
            (item)?.isCtNormal == true -> {
                if (nameTv != null) {
                    var ctName2 = ctName
                    // Only normal conversations are shortened: a 15-character name becomes its
                    // first 12 characters plus "...".
                    if (ctName2.length > 12) {
                        ctName2 = ctName2.substring(0, 12) + "..."
                    }
                    nameTv.text = ctName2
                }
            }
            else -> {
                if (nameTv != null) nameTv.text = ctName
            }
        }

        if (timeView != null) timeView.text = item?.lastMessageTime

        if (contentView != null) {
            val msg = item?.lastMessage ?: ""
            // The message is parsed as HTML, so markup in it is rendered rather than shown as
            // text.
            contentView.text = Html.fromHtml(msg)
        }

        val unreadCount = item?.unreadCount ?: 0
        // For example, 150 shows "99+" and 5 shows "5".
        val unread = if (unreadCount > 99) "99+" else unreadCount.toString()
        countView?.text = unread
        // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift.
        countView?.visibility = if (unreadCount == 0) View.INVISIBLE else View.VISIBLE

        // The tag holds the last URL loaded, so binding a reused row to the same URL skips the
        // reload.
        if (avatarView != null && avatarView.tag != item?.memberAvatar) {
            ImageLoader.loadUrl(avatarView, item?.memberAvatar, ResIds.avatarPlaceholder, true)
            avatarView.tag = item?.memberAvatar
        }
    }

    /**
     * Adjusts size and margins of the given views.
     * All params are optional — only what the caller passes is adjusted.
     */
    fun adjustLayoutSizes(
        cl4: View? = null,
        avatarView: ImageView? = null,
        timeView: TextView? = null,
        contentView: TextView? = null,
    ) {
        cl4?.let {
            val mlp = it.layoutParams as ViewGroup.MarginLayoutParams
            mlp.height = dpToPx(90)
            // Assigning layoutParams back is what makes the view lay out again with the new
            // height; the same holds for the blocks below.
            it.layoutParams = mlp
        }
        avatarView?.let {
            val mlp = it.layoutParams as ViewGroup.MarginLayoutParams
            mlp.height = dpToPx(64)
            mlp.width = dpToPx(64)
            it.layoutParams = mlp
        }
        timeView?.let {
            val mlp = it.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = dpToPx(20)
            it.layoutParams = mlp
        }
        contentView?.let {
            val mlp = it.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = dpToPx(22)
            it.layoutParams = mlp
        }
    }
}
