/*
 * Binds a friend-request card message in one of three states. With no card data it shows a plain
 * envelope. A rejected or overtime card shows the footer. A pending or agreed card shows the
 * header. Rejected, pending and agreed cards open the add-friend check dialog when tapped, passing
 * the target id set through setTargetId, the request id and a ConversationMsgExt. That ext is the
 * instance given to create when one exists, and each click mutates it in place.
 */
package app.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.audio.MessageBinder
import app.core2.setSafeClickListener
import app.databinding.MessageCardBinding
import live.evaluate.DrawableIds
import app.image.ImageLoader
import app.feature.core.MessageDetailLog
import app.router.Router
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean
import com.cynovo.jalralio.feature.message.base.bean.MsgFriendCardBean
import com.obrovan.data.message.bean.ConversationMsgExt
import text.isNullOrEmpty

class FriendCardViewHolder(
  private val binding: MessageCardBinding,
  private val conversationExt: ConversationMsgExt?
) : RecyclerView.ViewHolder(binding.root), ChatMessageItem {

  /**
   * Used as the tag for the bind log line.
   */
  private val tag = FriendCardViewHolder::class.java.simpleName
  private var targetId: String = ""

  /**
   * Unlike the audio row, a null bean doesn't stop binding: it reaches the no-card branch below
   * after the shared binders run.
   */
  override fun bind(bean: MessageUIBean?) {
    MessageBinder.applyConstraintAlignment(bean, binding.headerBinding, binding.contentLayout)
    MessageBinder.bindCommon(bean, binding.commonTimeBinding.textView, binding.headerBinding, binding.spacer)

    val msgFriendCard: MsgFriendCardBean? = bean?.getMsgFriendCard()
    MessageDetailLog.logger.i(tag, "bindData :: friend_request_id = ${msgFriendCard?.friend_request_id}, type = ${msgFriendCard?.type}")
    // The no-op click listener replaces any handler left by a previous message on a recycled row,
    // so tapping this card does nothing.
    if (msgFriendCard == null) {
      binding.cardBinding.avatarImage.setImageResource(DrawableIds.friendCardEnvelope)
      binding.cardBinding.headerLayout.visibility = View.GONE
      binding.cardBinding.footerLayout.visibility = View.GONE
      binding.cardBinding.rootView.setSafeClickListener {}
      return
    }
    if (msgFriendCard.isReject() || msgFriendCard.isOvertime()) {
      // When both flags are set, overtime wins. For example, isReject true and isOvertime true
      // shows the overtime envelope.
      val drawable = if (msgFriendCard.isOvertime()) DrawableIds.friendCardEnvelopeOvertime else DrawableIds.friendCardEnvelopeRejected
      binding.cardBinding.avatarImage.setImageResource(drawable)
      binding.cardBinding.headerLayout.visibility = View.GONE
      binding.cardBinding.footerLayout.visibility = View.VISIBLE

      binding.cardBinding.footerText.text = msgFriendCard.title ?: ""
      binding.cardBinding.bubbleFooterText.text = msgFriendCard.desc ?: ""
      // Only rejected cards get a content description in this branch.
      if (msgFriendCard.isReject()) {
        binding.cardBinding.rootView.contentDescription = "查看好友拒绝信封"
      }

      binding.cardBinding.rootView.setSafeClickListener {
        // The listener is installed for overtime cards too, but a tap on one does nothing.
        if (!msgFriendCard.isOvertime()) {
          val target = "target_id" to targetId
          val friendRequestId = "friend_request_id" to msgFriendCard.friend_request_id
          // With no constructor ext, each click builds a fresh object; otherwise the shared
          // instance is changed and keeps those changes for later clicks.
          val ext = conversationExt ?: ConversationMsgExt()
          // A source that is already set is kept; only a null or empty one becomes "conversation".
          if (ext.source.isNullOrEmpty()) {
            ext.source = "conversation"
          }
          // Overwritten on every click with the conversation id of the bean captured at bind time.
          ext.conversationId = bean?.conversationId
          Router.navigateWithParams(
            "/live/add_friend_check_dialog",
            target,
            friendRequestId,
            "conversation_msg_ext" to ext
          )
        }
      }
    } else {
      // 待同意/已同意
      binding.cardBinding.avatarImage.setImageResource(DrawableIds.friendCardEnvelope)
      binding.cardBinding.footerLayout.visibility = View.GONE
      binding.cardBinding.headerLayout.visibility = View.VISIBLE
      binding.cardBinding.bubbleHeaderText.text = msgFriendCard.title ?: ""
      // Agreed cards hide both frames and show the footer view, which holds the two members'
      // avatars.
      if (msgFriendCard.isAgreed()) {
        // 已同意信封
        binding.cardBinding.extraFrame.visibility = View.GONE
        binding.cardBinding.footerFrame.visibility = View.GONE
        binding.cardBinding.bubbleFooterView.visibility = View.VISIBLE

        // Both avatars load as circles; the left one goes into stateImage and the right one into
        // extraStateImage.
        ImageLoader.loadGifUrl(binding.cardBinding.stateImage, msgFriendCard.left_member_avatar_url, circle = true)
        ImageLoader.loadGifUrl(binding.cardBinding.extraStateImage, msgFriendCard.right_member_avatar_url, circle = true)
        // Anything other than male, including an unknown value, shows the female icon.
        val leftGenderResId = if (msgFriendCard.isLeftMale()) DrawableIds.iconMale else DrawableIds.iconFemale
        binding.cardBinding.extraIcon.setImageResource(leftGenderResId)
        val rightGenderResId = if (msgFriendCard.isRightMale()) DrawableIds.iconMale else DrawableIds.iconFemale
        binding.cardBinding.footerIcon.setImageResource(rightGenderResId)
        binding.cardBinding.rootView.contentDescription = "查看同意好友信封"
      } else {
        // 待同意信封
        binding.cardBinding.bubbleFooterView.visibility = View.GONE
        binding.cardBinding.extraFrame.visibility = View.VISIBLE
        binding.cardBinding.footerFrame.visibility = View.VISIBLE

        ImageLoader.loadGifUrl(binding.cardBinding.statusIcon, msgFriendCard.icon)
        binding.cardBinding.rootView.contentDescription = "查看好友申请信封"
      }

      // Pending and agreed cards route on every tap with no overtime check, building the same
      // parameters as the rejected branch.
      binding.cardBinding.rootView.setSafeClickListener {
        val target = "target_id" to targetId
        val friendRequestId = "friend_request_id" to msgFriendCard.friend_request_id
        val ext = conversationExt ?: ConversationMsgExt()
        if (ext.source.isNullOrEmpty()) {
          ext.source = "conversation"
        }
        ext.conversationId = bean?.conversationId
        Router.navigateWithParams(
          "/live/add_friend_check_dialog",
          target,
          friendRequestId,
          "conversation_msg_ext" to ext
        )
      }
    }
  }

  override fun setTargetId(targetId: String) {
    this.targetId = targetId
  }

  companion object {
    fun create(parent: ViewGroup, ext: ConversationMsgExt?): FriendCardViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      // attachToRoot is false because RecyclerView attaches item views itself.
      val binding = MessageCardBinding.inflate(inflater, parent, false)
      return FriendCardViewHolder(binding, ext)
    }
  }
}
