/*
 * Shows an in-app push message as a card and restyles one inflated layout for each message kind:
 * new-user match, swipe-card reply, live room, or ordinary chat. bindMessage first resets the
 * shared views to a default style, and a branch chosen by message kind then changes heights,
 * margins, visibility, text and colours. A second branch chain, tested in its own order, sets the
 * button labels, click handlers and analytics properties. Each bind ends by reporting a
 * "PopupExpose" event with the same popup_type label. Clicks reach the caller's chat callback as
 * an action code: 1 for the main button, 2 for the new-user card body, 3 for the live-room card
 * and -1 for the new-user vipIcon.
 */
package com.melnetia.jalralio.push.im

import app.ui.adapter2.MedalAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.core2.setSafeClickListener
import com.melnetia.jalralio.push.bean.PushBeanMessage
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import app.config3.AppRuntime
import ui.home.UserProfileBinding
import app.util2.dpToPx
import app.event.PageViewEvent
import gift.res.GiftResRepository
import app.i18n.I18nResources
import org.json.JSONObject
import res.PopupBackgrounds
import app.res.primary.StringIds
import core.sdk.SdkManager
import live.view.ViewVisibilityUtils

/**
 * Takes a context and optional attributes, so the card can be built in code or inflated from XML.
 */
class PushTopFloatView(
    private val mContext: Context,
    set: AttributeSet? = null
) : ConstraintLayout(mContext, set) {

    /**
     * Inflated without attaching to this view; the init block then adds its root as this layout's
     * child.
     */
    val binding = UserProfileBinding.inflate(LayoutInflater.from(mContext),this,false)

    init {
        addView(binding.root)
    }

    /**
     * messageCount only decides whether the backing card shows behind this one; chat receives the
     * message and an action code for every click this method wires.
     */
    fun bindMessage(imPushBean: PushBeanMessage, messageCount: Int, chat : (PushBeanMessage, Int) -> Unit){

        // The badge shows only for face-authenticated senders and is hidden otherwise.
        ViewVisibilityUtils.setVisibleOrGone(binding.badgeImage, imPushBean.isFaceAuth)
        //用来控制背景扩大，背景表示有几条消息
        binding.cardBackground.visibility = if(messageCount > 1) View.VISIBLE else View.INVISIBLE
        //avatar
        binding.ivHeader.stopLivingAnimation()
        // The live-room branch turns on the border, the live status and the animation, so they are
        // stopped and hidden here before the new avatar loads on a reused view.
        binding.ivHeader.resetAvatar()
        binding.ivHeader.setLivingStatusVisible(View.GONE)
        binding.ivHeader.setAvatarBorderVisible(View.GONE)
        binding.ivHeader.setAvatar(imPushBean.member?.avatar, true)
        //name
        binding.levelText.visibility = View.VISIBLE
        // These views start hidden, and the kind branches below show the ones they use.
        binding.locationText.visibility = View.GONE
        binding.sexAgeView.visibility = View.GONE
        binding.btnNewUserChat.visibility = View.GONE
        binding.vipIcon.visibility = View.GONE
        binding.tagList.visibility = View.GONE
        // Only the new-user and live-room branches set a root click handler, so the handler left
        // by an earlier bind is cleared here first.
        binding.root.setOnClickListener(null)
        // The default pale fill; the new-user and swipe-card branches replace it with drawable
        // backgrounds.
        binding.clayoutPushInfo.setBackgroundColor(Color.parseColor("#F7FFF2"))
        binding.avatarCard.setCardBackgroundColor(Color.parseColor("#F7FFF2"))

        // 默认样式
        binding.clayoutPushInfo.layoutParams = binding.clayoutPushInfo.layoutParams.apply {
            // The default card is 80dp tall; the new-user branch sets 123dp and the swipe-card
            // branch 120dp.
            height = 80.dpToPx()
        }
        (binding.ivHeader.layoutParams as LayoutParams).apply {
            // The default avatar top margin is 5dp; the new-user and swipe-card branches use 10dp.
            topMargin = 5.dpToPx()
        }.let {
            binding.ivHeader.layoutParams = it
        }

        // A missing member gives an empty nickname, so the truncation below never sees null.
        val nickname = imPushBean.member?.nickname ?: ""

        //默认只展示一行消息，新用户匹配消息展示两行
        binding.tvMessageContent.maxLines = 1


        // The kind checks run in this order, and the popupType block uses the same order, so a
        // message that matches several checks takes the first branch.
        if (imPushBean.newUserMatchMessage()) {
            binding.tvMessageContent.maxLines = 2
            (binding.tvMessageContent.layoutParams as MarginLayoutParams).apply {
                topMargin = 4.dpToPx()
            }.let {
                binding.tvMessageContent.layoutParams = it
            }
            binding.sexAgeView.visibility = View.VISIBLE // 新用户匹配，显示性别年龄
            binding.cardBackground.visibility = View.GONE // 新用户匹配，隐藏后景
            // At most 15 characters show; an 18-character nickname becomes its first 15 characters
            // plus "...".
            binding.levelText.text = nickname.takeIf { it.length <= 15 } ?: "${nickname.substring(0, 15)}..."
            binding.levelText.setTextColor(Color.parseColor("#000000"))
            binding.levelText.setTypeface(binding.levelText.typeface, Typeface.BOLD)
            binding.avatarCard.setCardBackgroundColor(Color.parseColor("#ffffff"))
            binding.vipIcon.visibility = View.VISIBLE
            binding.clayoutPushInfo.setBackgroundResource(PopupBackgrounds.uikit_im_new_user_push)//背景
            // 样式的动态切换
            binding.clayoutPushInfo.layoutParams = binding.clayoutPushInfo.layoutParams.apply {
                height = 123.dpToPx()
            }
            (binding.ivHeader.layoutParams as LayoutParams).apply {
                topMargin = 10.dpToPx()
            }.let {
                binding.ivHeader.layoutParams = it
            }
            binding.btnNewUserChat.visibility = View.VISIBLE
            binding.nameText.visibility = View.GONE
            binding.btnView.visibility = View.GONE
            // A missing sex or age is passed as 0.
            binding.sexAgeView.updateSexAge(imPushBean.member?.sex ?: 0, imPushBean.member?.age ?: 0)
            binding.tvMessageContent.setTextColor(Color.parseColor("#000000"))

            val content = imPushBean.content ?: ""
            val preHigh = imPushBean.previewHigh ?: ""

            //高亮 previewHigh 部分，其余文字置灰
            val spanString = SpannableString(content).apply {
                // Any exception from setSpan is caught and printed, and the text keeps whatever
                // spans were set before it.
                try {
                    val index = content.indexOf(preHigh)
                    if (index != -1) {
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#FF8000")),
                            index,
                            index + preHigh.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#99000000")),
                        0,
                        index,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#99000000")),
                        index + preHigh.length,
                        content.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            binding.tvMessageContent.text = spanString
            val medalList = imPushBean.effect?.medals
            if (!medalList.isNullOrEmpty()) {
                //给medal赋予图片
                val medalNewList = imPushBean.effect?.medals?.let { medals ->
                    medals.map { medalBean ->
                        medalBean.url = GiftResRepository.getGiftImage("${medalBean.id}")
                        medalBean
                    }.filter { medalBean ->
                        !medalBean.url.isNullOrEmpty()
                    }
                }
                binding.tagList.visibility = View.VISIBLE
                // targetId falls back to an empty string when the message has no member.
                binding.tagList.adapter = MedalAdapter(
                    medals = medalNewList ?: listOf(),
                    targetId = imPushBean.member?.memberId ?: ""
                )
            } else {
                binding.tagList.visibility = View.GONE
            }
        } else if (imPushBean.isSwipeCardMsgReply()){
            // Swipe-card replies use the wide chat button as their only action and hide the view
            // button and its label.
            binding.btnNewUserChat.visibility = View.VISIBLE
            binding.nameText.visibility = View.GONE
            binding.btnView.visibility = View.GONE
            binding.cardBackground.visibility = View.GONE // 删除下侧背景
            binding.tvMessageContent.text = imPushBean.content // 将文本内容放入到正文区域里

            // The reply title goes into levelText in place of a nickname.
            binding.levelText.setText(imPushBean.title)// 将回复标题，放入到level 里
            binding.clayoutPushInfo.setBackgroundResource(PopupBackgrounds.uikit_im_swipe_card_push)//背景
            // 样式的动态切换
            binding.clayoutPushInfo.layoutParams = binding.clayoutPushInfo.layoutParams.apply {
                height = 120.dpToPx()
            }
            binding.btnNewUserChat.layoutParams = binding.btnNewUserChat.layoutParams.apply {
                // Sets the chat button to 100dp wide.
                width = 100.dpToPx()
            }
            (binding.ivHeader.layoutParams as LayoutParams).apply {
                topMargin = 10.dpToPx()
            }.let {
                binding.ivHeader.layoutParams = it
            }

            //点击事件
            binding.btnNewUserChat.setSafeClickListener {
                chat.invoke(imPushBean, 1)
            }
        } else if (imPushBean.isLiveRoomMessage()) {
            // Live-room cards turn on the avatar decorations that the reset at the top of this
            // method turns off again.
            binding.ivHeader.setAvatarBorderVisible(View.VISIBLE)
            binding.ivHeader.setLivingStatusVisible(View.VISIBLE)
            binding.ivHeader.startLivingAnimation()
            // INVISIBLE rather than GONE, so levelText still takes up its space in the layout.
            binding.levelText.visibility = View.INVISIBLE
            binding.locationText.visibility = View.VISIBLE
            binding.nameText.visibility = View.VISIBLE

            binding.btnView.visibility = View.GONE
            binding.locationText.text = imPushBean.title ?: ""
            binding.locationText.setTextColor(Color.parseColor("#99000000"))
            binding.tvMessageContent.setTextColor(Color.parseColor("#cc000000"))
            binding.tvMessageContent.text = imPushBean.content ?: ""
            binding.tvMessageContent.setTypeface(null, Typeface.BOLD)
        } else {
            // Sets colour and weight back to normal, because the new-user branch made levelText
            // bold and black on an earlier bind.
            binding.levelText.setTextColor(Color.parseColor("#cc000000"))
            binding.levelText.setTypeface(binding.levelText.typeface, Typeface.NORMAL)
            binding.tvMessageContent.setTextColor(Color.parseColor("#66000000"))
            // At most 20 characters show here; a 25-character nickname becomes its first 20
            // characters plus "...".
            binding.levelText.text = nickname.takeIf { it.length <= 20 } ?: "${nickname.substring(0, 20)}..."
            binding.nameText.visibility = View.VISIBLE
            binding.btnView.visibility = View.VISIBLE
            binding.tvMessageContent.text = imPushBean.content

        }

        // This label is attached to the clicked views and sent with the exposure event; a
        // live-room push whose source is "single_party" gets its own label.
        val popupType = when {
            imPushBean.newUserMatchMessage() -> "新用户弹窗"
            imPushBean.isSwipeCardMsgReply() -> "划卡消息回复弹窗"
            imPushBean.isLiveRoomMessage() -> {
                if (imPushBean.pushLiveRoom?.source == "single_party") {
                    "单身团召回弹窗"
                } else {
                    "直播间弹窗"
                }
            }
            else -> "站内push"
        }
        //去查看
        if (imPushBean.systemMessage()) {
            // systemMessage is tested before the kind checks, so a system message gets the view
            // button and action 1 even when the branch above styled it as another kind.
            binding.nameText.text = I18nResources.getStringResource(resources, StringIds.LOOK)
            binding.btnView.contentDescription = "去查看"
            // Attaches popup_type to this view for the Sensors analytics SDK.
            SensorsDataAPI.sharedInstance().setViewProperties(binding.btnView, JSONObject().put("popup_type", popupType))
            binding.btnView.setSafeClickListener {
                chat.invoke(imPushBean, 1)
            }
        }
        //新用户
        else if (imPushBean.newUserMatchMessage()) {
            // The label comes from the remote translation config when present, and otherwise from
            // the local SAY_HI string.
            val popupHi = AppRuntime.store.config.translationConfig
                ?.popupHiButton?.value ?: I18nResources.getStringResource(resources, StringIds.SAY_HI)
            binding.nameText.text = popupHi
            binding.btnNewUserChat.text = popupHi
            binding.btnView.contentDescription = "发消息"
            binding.btnNewUserChat.contentDescription = "发消息"
            binding.root.contentDescription = "查看资料"
            SensorsDataAPI.sharedInstance().setViewProperties(binding.root, JSONObject().put("popup_type", popupType))
            SensorsDataAPI.sharedInstance().setViewProperties(binding.btnNewUserChat, JSONObject().put("popup_type", popupType))
            binding.btnNewUserChat.setSafeClickListener {
                chat.invoke(imPushBean, 1)
            }
            // The vipIcon sends -1 and the card body sends 2, so the caller can tell them apart
            // from the chat button's 1.
            binding.vipIcon.setOnClickListener {
                chat.invoke(imPushBean, -1)
            }
            binding.root.setOnClickListener {
                chat.invoke(imPushBean, 2)
            }
        } else if (imPushBean.isSwipeCardMsgReply()) {
            binding.btnNewUserChat.contentDescription = "划卡弹窗回复消息"
            SensorsDataAPI.sharedInstance().setViewProperties(binding.root, JSONObject().put("popup_type", popupType))
            binding.btnNewUserChat.setSafeClickListener {
                chat.invoke(imPushBean, 1)
            }
        } else if (imPushBean.isLiveRoomMessage()) {
            // The message's own right-button text wins over the default ENTER_ROOM string.
            binding.nameText.text = imPushBean.rightBtn?.text ?: I18nResources.getStringResource(resources, StringIds.ENTER_ROOM)
            binding.root.contentDescription = "进入直播间"
            SensorsDataAPI.sharedInstance().setViewProperties(binding.root, JSONObject().put("popup_type", popupType))
            // The whole card is the click target for live rooms, with action code 3.
            binding.root.setOnClickListener {
                chat.invoke(imPushBean, 3)
            }
        }
        //站内
        else {
            // Ordinary pushes take their button label from the remote popupChatButton value, and
            // otherwise from the local CHAT string.
            val popupChat = AppRuntime.store.config.translationConfig
                ?.popupChatButton?.value ?: I18nResources.getStringResource(resources, StringIds.CHAT)
            binding.nameText.text = popupChat
            binding.btnView.contentDescription = "去聊天"
            SensorsDataAPI.sharedInstance().setViewProperties(binding.btnView, JSONObject().put("popup_type", popupType))
            binding.btnView.setSafeClickListener {
                chat.invoke(imPushBean, 1)
            }
        }


        //曝光上报
        SdkManager.getAnalyticsTracker().setListener(PageViewEvent("PopupExpose").put("popup_type", popupType))

    }

    fun setViewId(viewId: Int) {
        id = viewId
    }
}
