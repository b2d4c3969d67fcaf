/*
 * Shows a small popup above a message view with up to three actions: copy text, recall, and reply.
 * buildMenuItems picks these actions from the message's type, sendStatus, sender and age.
 * showPopup builds that list first and returns false without showing anything when the list is
 * empty. Otherwise it shows or hides each button and divider by whether its label is in the list,
 * measures the layout and places a new window above the anchor. Every click handler copies,
 * recalls or posts a reply event, then closes the popup.
 */
package app.ui.menu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.base.EventBusUtil
import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.databinding.ItemTriangleBinding
import app.feature.core.MessageDetailLog
import app.res.primary.StringIds
import app.i18n.I18nResources
import app.message2.MessageManager
import app.util2.dpToPx
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean
import msg.reference.ReferenceMsgEvent
import text.isNullOrEmpty

class MessageActionPopup : MessagePopup {
    private val tag = MessageActionPopup::class.java.simpleName

    private var binding: ItemTriangleBinding? = null

    /**
     * Keeps the current window so that dismiss and the next showPopup can close it; a fresh
     * PopupWindow is created on every successful show.
     */
    private var popupWindow: PopupWindow? = null
    override fun dismiss() {
        popupWindow?.dismiss()
    }

    override fun showPopup(
        childView: View,
        data: MessageUIBean?
    ): Boolean {

        // Closes any earlier window before its reference is replaced, so it cannot be left on
        // screen with no handle to it.
        popupWindow?.dismiss() // 先關閉已存在的
        val context = childView.context

        val popupData = buildMenuItems(data)
        MessageDetailLog.logger.d(tag, "showPopup :: popupData = $popupData")
        if (popupData.isEmpty()) {
            return false
        }

        // The binding is inflated once per popup instance and reused, and its root becomes the
        // content of each new PopupWindow.
        if (binding == null) {
            binding = ItemTriangleBinding.inflate(LayoutInflater.from(context))
        }

        updateButtonVisibility(popupData)

        // Measuring with UNSPECIFIED gives the natural size after the visibility changes, which is
        // needed because width and height are used before the window exists.
        binding?.root?.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val width = binding?.root?.measuredWidth ?: 0
        val height = binding?.root?.measuredHeight ?: 0

        val anchorRect = Rect()
        childView.getGlobalVisibleRect(anchorRect)
        // Puts the popup's bottom edge 4 dp above the anchor's visible top, e.g. top 500 px,
        // height 120 px, 4 dp = 12 px at density 3, giving y = 368.
        val y = anchorRect.top - height - dpToPx(4)

        popupWindow = PopupWindow(
            binding?.root,
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        // Centres the popup horizontally on the anchor, e.g. centerX 540 and width 300 give x =
        // 390.
        popupWindow?.showAtLocation(
            childView.rootView, // 或任意 anchor view
            Gravity.NO_GRAVITY,
            anchorRect.centerX() - width / 2,
            y
        )

        binding?.apply {
            titleText.setOnClickListener { view ->
                val textToCopy = data?.content

                // Nothing is copied when content is null or empty, but the popup still closes.
                if (!textToCopy.isNullOrEmpty()) {
                    val clipboard =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

                    val clip = ClipData.newPlainText("msg_copy", textToCopy)
                    clipboard?.setPrimaryClip(clip)
                }
                dismiss()
            }

            subtitleText.setOnClickListener { view ->
                if (System.currentTimeMillis() - (data?.createAt ?: 0L) < 2 * 60 * 1000L) {
                    // If messageService is null nothing is sent, and the popup still closes.
                    MessageManager.messageService?.recallMessage(
                        data?.conversationId ?: "",
                        data?.msgId ?: "",
                    )
                } else
                    ToastUtils.show(StringIds.recallTimeout)

                dismiss()
            }

            actionText.setOnClickListener { view ->
                val event = ReferenceMsgEvent(
                    msgId = data?.msgId ?: "",
                    msgType = data?.msgType ?: "",
                    isGroup = data?.isFamilyGroup == true || data?.isNormalGroup == true,
                    conversationId = data?.conversationId ?: "",
                    memberNickname = data?.memberNickname ?: "",
                    msgContent = data?.content ?: "",
                    isHtmlContent = data?.isHtmlContent == true
                )
                EventBusUtil.post(event)

                dismiss()
            }
        }
        return true
    }

    /**
     * The top divider appears with two or more items and the bottom one with three, matching the
     * copy, recall, reply order that buildMenuItems produces.
     */
    private fun updateButtonVisibility(data: List<String>) {
        binding?.apply {
            dividerTop.visibility = if (data.size > 1) View.VISIBLE else View.GONE
            dividerBottom.visibility = if (data.size > 2) View.VISIBLE else View.GONE

            titleText.visibility = if (data.contains(copy)) View.VISIBLE else View.GONE
            subtitleText.visibility = if (data.contains(recall)) View.VISIBLE else View.GONE
            actionText.visibility = if (data.contains(reply)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Example: my own text with sendStatus 0 sent one minute ago gives [copy, recall, reply]; a
     * received image with sendStatus 0 gives [reply]; null data gives an empty list.
     */
    fun buildMenuItems(data: MessageUIBean?): List<String> {
        val dataList = mutableListOf<String>()
        if (data?.msgType == "Text") {
            dataList += copy
        }

        // Once data?.sendStatus == 0 is true, data is known to be non-null, so the later plain
        // data accesses compile.
        if (data?.sendStatus == 0 &&
            data.isSentByMe &&
            System.currentTimeMillis() - data.createAt < 2 * 60 * 1000L
        ) {
            dataList += recall
        }

        if ((data?.msgType == "Text" || data?.msgType == "Image") &&
            data.sendStatus == 0
        ) {
            dataList += reply
        }

        return dataList.toList() // 返回只读副本
    }

    /**
     * Each label is resolved from the app context on first access and then cached, so later
     * language changes do not update it.
     */
    companion object {
        val copy by lazy { I18nResources.getString(ActivityUtils.getAppContext(), StringIds.popupCopy) }
        val recall by lazy { I18nResources.getString(ActivityUtils.getAppContext(), StringIds.popupRecall) }
        val reply by lazy { I18nResources.getString(ActivityUtils.getAppContext(), StringIds.popupReply) }
    }
}
