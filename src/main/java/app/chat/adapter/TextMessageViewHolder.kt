/*
 * Binds a text chat message into its bubble layout. bind first hands the shared parts (alignment,
 * timestamp, status, send badge and quoted message) to MessageBinder. It then sets the text as
 * link text, parsed HTML or plain text, picks the bubble background by sender, wires a long-press
 * popup, and shows or hides the medal fragment card. setContentText is the text path that can swap
 * a recognised tag inside the text for an inline icon. setTargetId must be called before bind for
 * the badge to get the conversation id.
 */
package app.chat.adapter

import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.core2.ActivityUtils
import app.core2.setSafeClickListener
import config.ApiUrls
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean
import app.databinding.ChatMessageBinding
import app.audio.MessageBinder
import app.audio.ResourceMapper
import app.audio.VideoTagMapper
import app.ui.menu.MessagePopupManager
import live.evaluate.DrawableIds
import app.router.Router
import app.text.VerticalCenterImageSpan
import app.util2.dpToPx

class TextMessageViewHolder(
    private val binding: ChatMessageBinding
) : RecyclerView.ViewHolder(binding.root), ChatMessageItem {

    private val TAG: String = TextMessageViewHolder::class.java.simpleName

    /**
     * Conversation id passed to bindSendStatus; it stays empty until setTargetId is called.
     */
    private var targetId = ""

    companion object {

        fun create(parent: ViewGroup): TextMessageViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val binding: ChatMessageBinding = ChatMessageBinding.inflate(inflater, parent, false)
            return TextMessageViewHolder(binding)
        }

        private fun onMessageLongClick(data: MessageUIBean?, view: View): Boolean {
            // Returns false when no popup manager is registered, so the long press is left
            // unconsumed.
            return MessagePopupManager.getPopup()?.showPopup(view, data) ?: false
        }

    }

    override fun bind(data: MessageUIBean?) {
        MessageBinder.applyConstraintAlignment(data, binding.timeInclude!!, binding.bubbleLayout)
        MessageBinder.bindCommon(
            data,
            binding.statusInclude.textView,
            binding.timeInclude!!,
            binding.spacer
        )

        MessageBinder.bindSendStatus(
            data,
            targetId,
            binding.badgeInclude!!.root,
            binding.badgeInclude!!.badgeCount,
            binding.badgeInclude!!.badgeIcon
        )
        MessageBinder.bindReferenceMsg(data, binding.nameRow, binding.statusText)

        val html: Spanned
        // Messages flagged by shouldJump go through bindLinkText and skip setContentText, so they
        // never get the inline tag icon or its padding.
        if (data?.shouldJump() == true) {
            MessageBinder.bindLinkText(binding.contentText, data.textContent)
        } else {
            // Raw text is set first; setContentText then replaces it, and for HTML messages the
            // parsed Spanned is what ends up shown.
            binding.contentText.text = data?.textContent
            if (data?.isHtmlContent == true) {
                html = HtmlCompat.fromHtml(data.textContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
                setContentText(html)
            } else {
                setContentText(data?.textContent ?: "")
            }
        }

        // Own AI messages, own regular messages and everything else (including a null bean) each
        // get a different bubble background.
        binding.contentText.setBackgroundResource(
            if (data?.isSentByMe == true) {
                if (data.isAiMessage) {
                    DrawableIds.bgSentAiMessage
                } else {
                    DrawableIds.bgSentMessage
                }
            } else {
                DrawableIds.bgReceivedMessage
            }
        )

        binding.contentText.setOnLongClickListener { view: View ->
            onMessageLongClick(
                data,
                view
            )
        }

        // A null bean falls into the else branch and hides the card, so a recycled holder doesn't
        // keep a stale card.
        if (data?.hasMedalDebris() == true) {
            binding.medalInclude.contentLayout.visibility = View.VISIBLE

            val leftWidth: Int
            if (data?.isMedalDebrisReceived() == true) {
                // The received state gets a 185 dp wide bottom row (221 minus 36) and the
                // unreceived state gets 162 dp (198 minus 36); the height always wraps content.
                leftWidth = 221 - 36
                val customWidth = leftWidth.dpToPx()
                val target: View = binding.medalInclude.bottomLayout
                val params: ViewGroup.LayoutParams = target.layoutParams
                params.width = customWidth
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                target.layoutParams = params
            } else {
                leftWidth = 198 - 36
                val customWidth = leftWidth.dpToPx()
                val target: View = binding.medalInclude.bottomLayout
                val params: ViewGroup.LayoutParams = target.layoutParams
                params.width = customWidth
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                target.layoutParams = params
            }

            // A missing fragment type falls back to 1 when the icon is resolved.
            val resId: Int = ResourceMapper.resolveResId(
                data?.isMedalDebrisReceived() == true,
                data?.getMedalDebrisType() ?: 1
            )
            binding.medalInclude.icon.setImageResource(resId)

            binding.medalInclude.titleText.text = data?.getMedalDebrisText()

            val target: View = binding.medalInclude.contentLayout
            target.setSafeClickListener {
                // Opens the medal fragment page in a transparent web view, with the message's
                // memberId appended as the target_id query parameter.
                val uri: Uri = Uri.parse(ApiUrls.medalDebrisUrl())
                val path = uri.buildUpon().appendQueryParameter("target_id", data.memberId).build()
                Router.navigateWithParams(
                    "/webview/transparent", "page_url" to path.toString()
                )
            }

        } else {
            binding.medalInclude.contentLayout.visibility = View.GONE
        }

    }

    override fun setTargetId(targetId: String) {
        this.targetId = targetId
    }

    /**
     * Looks up a tag in the text through VideoTagMapper; the pair holds the tag text first and a
     * drawable resource second. When a tag is found, its first occurrence is covered by a 20 dp
     * square image span, so a 4-character tag at index 5 spans 5 to 9. The top padding also drops
     * from 6 dp to 3 dp to fit the icon.
     */
    fun setContentText(content: CharSequence) {
        try {
            val drawableIdNullable: Pair<String, Int>? =
                VideoTagMapper.findTag(content)
            val drawableId = drawableIdNullable?.second
            if (drawableId != null) {
                val drawable: Drawable? =
                    ContextCompat.getDrawable(ActivityUtils.getAppContext(), drawableId)
                // If the drawable can't be loaded, neither the text nor the padding is touched,
                // and the view keeps what bind set before.
                if (drawable != null) {
                    drawable.setBounds(0, 0, 20.dpToPx(), 20.dpToPx())
                    val spanText = SpannableString(content)
                    val imageSpan = VerticalCenterImageSpan(drawable)
                    val strIndexOf: Int = spanText.indexOf(drawableIdNullable.first)
                    val targetIndex: Int = drawableIdNullable.first.length
                    spanText.setSpan(imageSpan, strIndexOf, targetIndex + strIndexOf,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    binding.contentText.setPadding(10.dpToPx(),
                        3.dpToPx(),
                        10.dpToPx(),
                        8.dpToPx())
                    binding.contentText.text = spanText
                }
            } else {
                binding.contentText.setPadding(10.dpToPx(),
                    6.dpToPx(),
                    10.dpToPx(),
                    8.dpToPx())
                binding.contentText.text = content
            }
        } catch (e: Exception) {
            // Any exception while the span is built falls back to showing the content unchanged.
            e.printStackTrace()
            binding.contentText.text = content
        }

    }

}
