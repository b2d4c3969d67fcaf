/*
 * Binds one voice-message row in the chat list. First, shared MessageBinder helpers set the bubble
 * alignment, the time and header, and the send status. Then AudioHelper fills the audio view,
 * which gets a direction-dependent bubble and a long-press popup. Last comes an optional
 * medal-debris panel, whose tap opens a transparent web page. The send status reads targetId, so
 * setTargetId has to run before bind for the current target to be used.
 */
package app.chat.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import config.ApiUrls
import app.audio.MessageBinder
import app.audio.ResourceMapper
import app.core2.setSafeClickListener
import app.databinding.MessageAudioBinding
import live.evaluate.DrawableIds
import app.router.Router
import app.ui.menu.MessagePopupManager
import app.util2.dpToPx
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean
import com.pelvinix.jalralio.feature.message.detail.view.audio.AudioHelper

class AudioMessageViewHolder(
  private val binding: MessageAudioBinding
) : RecyclerView.ViewHolder(binding.root), ChatMessageItem {

  /**
   * Starts empty and changes only through setTargetId; bind passes it to the send-status binding.
   */
  private var targetId: String = ""

  override fun bind(bean: MessageUIBean?) {
    // A null bean returns before anything is bound, so a recycled row keeps the views from its
    // previous message.
    bean ?: return

    MessageBinder.applyConstraintAlignment(bean, binding.headerBinding, binding.contentLayout)
    MessageBinder.bindCommon(bean, binding.commonTimeBinding.textView, binding.headerBinding, binding.spacer)
    MessageBinder.bindSendStatus(
      bean,
      targetId,
      binding.footerBinding.root,
      binding.footerBinding.badgeCount,
      binding.footerBinding.badgeIcon
    )

    AudioHelper.bindAudioView(binding.audioView, bean)
    // Applied after AudioHelper has bound the view: 10dp on the left and right and none on the top
    // and bottom, each converted to pixels.
    binding.audioView.setPadding(10.dpToPx(), 0.dpToPx(), 10.dpToPx(), 0.dpToPx())
    binding.audioView.run {
      setBackgroundResource(
        if (bean.isSentByMe) DrawableIds.msgBubbleSelf
        else DrawableIds.msgBubbleOther
      )
      // Returns the popup's result, so the long press is consumed only when a popup was actually
      // shown.
      setOnLongClickListener {
        return@setOnLongClickListener onLongClick(bean, it)
      }
    }

    // The else branch sets GONE on every bind, so a recycled row can't keep the panel from an
    // earlier message.
    if (bean.hasMedalDebris()) {
      binding.medalBinding.contentLayout.visibility = View.VISIBLE
      if (bean.isMedalDebrisReceived()) {
        // Received panels are 185dp wide and others are 162dp, with height wrapping the content;
        // reassigning layoutParams makes the view lay out again with the new width.
        binding.medalBinding.bottomLayout.layoutParams = binding.medalBinding.bottomLayout.layoutParams.apply {
          width = 185.dpToPx()
          height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
      } else {
        binding.medalBinding.bottomLayout.layoutParams = binding.medalBinding.bottomLayout.layoutParams.apply {
          width = 162.dpToPx()
          height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
      }
      // The icon depends on both the received flag and the debris type, so a received and an
      // unreceived item of one type can show different images.
      val resId = ResourceMapper.resolveResId(bean.isMedalDebrisReceived(), bean.getMedalDebrisType())
      binding.medalBinding.icon.setImageResource(resId)
      binding.medalBinding.titleText.text = bean.getMedalDebrisText()

      // Appends target_id=memberId to the medal-debris page URL; Uri.Builder encodes the value as
      // a query parameter.
      binding.medalBinding.contentLayout.setSafeClickListener {
        Router.navigateWithParams(
          "/webview/transparent",
          "page_url" to Uri.parse(ApiUrls.medalDebrisPageUrl())
            .buildUpon()
            .appendQueryParameter("target_id", bean.memberId)
            .build()
            .toString()
        )
      }
    } else {
      binding.medalBinding.contentLayout.visibility = View.GONE
    }
  }

  override fun setTargetId(targetId: String) {
    this.targetId = targetId
  }

  private fun onLongClick(bean: MessageUIBean, view: View): Boolean {
    val popup = MessagePopupManager.getPopup()
    // Gives false when getPopup returns null, which leaves the long press unconsumed.
    return popup?.showPopup(view, bean) ?: false
  }

  companion object {
    fun create(parent: ViewGroup): AudioMessageViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      // attachToRoot is false because RecyclerView attaches item views itself.
      val binding = MessageAudioBinding.inflate(inflater, parent, false)
      return AudioMessageViewHolder(binding)
    }
  }
}
