/*
 * Inflates and fills one recent-visitor row with a circular avatar, nickname, HTML content and
 * visit time, followed by exactly one action button. The binding is public so that the adapter can
 * attach click listeners to the same views after bind runs.
 */
package app.belribex

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config3.AppRuntime
import app.i18n.I18nResources
import app.image.ImageLoader
import databinding.ItemRecentVisitorBinding
import model.RecentVisitor
import app.config5.StringResIds

class RecentVisitorViewHolder(val binding: ItemRecentVisitorBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): RecentVisitorViewHolder {
            // Inflates without attaching to the parent, because RecyclerView adds the view itself.
            val binding =
                ItemRecentVisitorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RecentVisitorViewHolder(binding)
        }
    }

    fun bind(data: RecentVisitor) {
        with(binding) {
            ImageLoader.loadUrlOptions(ivAvatar, data.avatarUrl, circle = true)
            tvNickname.text = data.nickname
            tvContent.text = Html.fromHtml(data.contentHtml)
            tvVisitTime.text = data.visitTime
            // Both buttons are hidden first because rows are reused; without this reset, a
            // recycled row could show both.
            layoutChat.visibility = View.GONE
            layoutHi.visibility = View.GONE
            // For example, a conversationId of "" or "0" shows hi, and "42" shows chat.
            if (hasVisitCount(data.conversationId)) {
                // The configured translation wins; the local string resource is used when
                // translationConfig, the button entry or its value is null.
                val translation =
                    AppRuntime.instance.store.config.translationConfig?.recentVisitorChatButton?.value
                        ?: I18nResources.getString(
                            root.context,
                            StringResIds.recentVisitorChat
                        )
                tvChat.text = translation
                layoutChat.visibility = View.VISIBLE
            } else {
                val translation =
                    AppRuntime.instance.store.config.translationConfig?.recentVisitorHiButton?.value
                        ?: I18nResources.getString(
                            root.context,
                            StringResIds.recentVisitorHi
                        )
                tvHi.text =
                    translation
                layoutHi.visibility = View.VISIBLE
            }
        }
    }

    //会话id为空或为0时展示hi，否则展示chat
    private fun hasVisitCount(value: String) = value.isNotEmpty() && value != "0"
}
