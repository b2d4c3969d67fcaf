/*
 * Tells DiffUtil which recent-visitor rows are the same entry and whether their visible data
 * changed.
 */
package app.belribex

import androidx.recyclerview.widget.DiffUtil
import model.RecentVisitor
import ui.recom.UiKitRecomBean

object RecentVisitorDiffCallback : DiffUtil.ItemCallback<UiKitRecomBean<RecentVisitor>>() {
    override fun areItemsTheSame(
        oldItem: UiKitRecomBean<RecentVisitor>,
        newItem: UiKitRecomBean<RecentVisitor>
    ): Boolean {
        // Rows with equal userId are treated as one entry, so a changed visit rebinds the existing
        // row.
        return oldItem.data.userId == newItem.data.userId
    }

    override fun areContentsTheSame(
        oldItem: UiKitRecomBean<RecentVisitor>,
        newItem: UiKitRecomBean<RecentVisitor>
    ): Boolean {
        // Checks every field the row displays or uses on tap; conversationId matters because it
        // decides between the chat and hi buttons.
        return oldItem.data.avatarUrl == newItem.data.avatarUrl &&
                oldItem.data.nickname == newItem.data.nickname &&
                oldItem.data.visitTime == newItem.data.visitTime &&
                oldItem.data.contentHtml == newItem.data.contentHtml &&
                oldItem.data.visitCount == newItem.data.visitCount &&
                oldItem.data.extraInfo == newItem.data.extraInfo &&
                oldItem.data.conversationId == newItem.data.conversationId
    }
}
