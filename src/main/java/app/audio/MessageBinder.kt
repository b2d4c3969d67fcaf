/*
 * Binds one chat message's shared UI pieces onto views passed in: the timestamp, the avatar with
 * its tap and long-press actions, member details shown only in groups, left or right alignment,
 * clickable link text, the quoted message and the send-status controls with retry. Most binders
 * take a nullable MessageUIBean and decide what to show from isSentByMe, the group flags and the
 * message type strings. Avatar taps either pass the member status to MarkerRouter or open the
 * member detail route. Link text is parsed as HTML, Linkify adds plain web URLs, and
 * replaceUrlSpans turns each URLSpan into a ClickableSpan that routes through RouteDispatcher. The
 * object holds no mutable state; listeners capture the bean they were bound with.
 */
package app.audio

import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GravityCompat
import app.base.EventBusUtil
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean
import com.obrovan.core.uikit.view.stateview.StateTextView
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.member_info.bean.BaseMemberBean
import com.obrovan.data.member_info.bean.MemberBean
import com.obrovan.data.message.bean.ConversationMsgExt
import com.obrovan.data.message.bean.Image
import com.obrovan.data.message.bean.Text
import com.obrovan.data.message.bean.Video
import app.core2.ActivityUtils
import common.getRecomIdFromActivity
import app.core2.setSafeClickListener
import app.databinding.UserCardBinding
import app.route3.RouteDispatcher
import event.MemberSelectEvent
import app.feature.core.MessageDetailLog
import feature.R
import app.core2.HtmlUtils
import app.i18n.I18nResources
import app.image.ImageLoader
import app.marker.MarkerAdapter
import app.member.info.MemberInfoManager
import navigation.MarkerRouter
import navigation.RouteFactory
import app.router.Router
import app.message2.MessageManager
import text.isNullOrEmpty as isNullOrEmptyText
import app.util2.dpToPx
import java.io.File
import kotlin.math.abs

object MessageBinder {
    /**
     * Log tag taken from the object's class name, so it reads MessageBinder in every log line
     * below.
     */
    private val TAG = javaClass.simpleName

    /**
     * 通用聊天信息绑定
     */
    fun bindAvatar(
        data: MessageUIBean?,
        tvTime: TextView,
        ivAvatar: ImageView? = null
    ) {
        // 处理时间显示
        tvTime.text = data?.createTime
        // A null bean or a false showTime hides the time view. The text is still set, so the log
        // below prints whatever createTime held.
        tvTime.visibility = if (data?.showTime == true) View.VISIBLE else View.GONE
        MessageDetailLog.logger.info(
            TAG,
            "bindCommon id = ${data?.msgId}  showTime = ${data?.showTime}  time = ${tvTime.text}"
        )

        // 处理头像显示
        if (ivAvatar != null) {
            // For your own messages the avatar comes from the signed-in member through
            // getCurrentMember, not from the bean. Other senders use memberAvatar from the
            // message.
            val avatarUrl = if (data?.isSentByMe == true) {
                getCurrentMember()?.avatar_url
            } else {
                data?.memberAvatar
            }
            // The id chosen here is captured by the click listener below and becomes target_id on
            // the member detail route.
            val memberId = if (data?.isSentByMe == true) {
                getCurrentMember()?.id
            } else {
                data?.memberId
            }
            MessageDetailLog.logger.info(
                TAG,
                "bindCommon avatarUrl = $avatarUrl  memberId = $memberId isMe = ${data?.isSentByMe}"
            )
            // 使用封装的ImageLoader加载头像
            ImageLoader.loadUrl(
                view = ivAvatar,
                url = avatarUrl,
                isCircle = true,
            )
            // The accessibility description differs between your own avatar and the other party's.
            ivAvatar.contentDescription = if (data?.isSentByMe == true) "我的头像" else "对方头像"
            // Listeners are set on every bind and replace the earlier ones, so a reused view
            // always acts on the current bean.
            ivAvatar.setOnClickListener {
                onAvatarClickOpenDetail(data, memberId, it)
            }
            ivAvatar.setOnLongClickListener {
                onAvatarLongClick(data, it)
            }
        }
    }

    /**
     * 处理头像点击事件
     * 打开成员详情页面
     */
    private fun onAvatarClickOpenDetail(data: MessageUIBean?, memberId: String?, it: View) {
        // Only logs for your own messages. The tap still goes through the same status-or-detail
        // branch for both sides.
        if (data?.isSentByMe == true) {
            MessageDetailLog.logger.debug(TAG, "bindCommon :: id = ${data?.msgId}, data = $data")
        }

        // 如果用户状态被标记到了
        if (data?.isMemberStatusValid() == true) {
            // When the bean reports a valid member status, that status is handed to MarkerRouter
            // and the detail page is not opened.
            MarkerRouter.mark(data.memberStatus)
        } else {
            // Asks the router for the live room currently in use. A null result or a non-LiveRoom
            // result leaves msgExt null.
            val liveRoom = Router.navigate("/live/get_live_room") as? LiveRoom
            var msgExt: ConversationMsgExt? = null
            if (liveRoom != null) {
                msgExt = ConversationMsgExt(
                    roomId = liveRoom.roomId,
                    liveId = liveRoom.liveId,
                    mode = liveRoom.mode,
                    source = "live_room"
                )
            }
            // Builds the member detail route with the recommendation id from the hosting
            // AppCompatActivity, or an empty string if the context is not one.
            RouteFactory
                .create(
                    "/member/member_detail",
                    (it.context as? AppCompatActivity)?.getRecomIdFromActivity() ?: ""
                )
                .addParameter("target_id", memberId)
                .addParameter("conversation_msg_ext", (msgExt ?: ConversationMsgExt()).apply {
                    // A live-room extra already carries source "live_room". A fresh
                    // ConversationMsgExt falls back to "conversation" when its source is null or
                    // empty.
                    if (isNullOrEmptyText(source)) {
                        source = "conversation"
                    }
                    // The conversation id is copied from the bean in both cases, so the detail
                    // page can tell which chat opened it.
                    conversationId = data?.conversationId
                })
                .build()
        }
    }

    /**
     * 处理头像长按事件
     * 发布成员选中事件
     */
    private fun onAvatarLongClick(data: MessageUIBean?, it: View): Boolean {
        // 自己的消息不处理长按.
        return if (data?.isSentByMe == true) {
            // Returning false leaves the long press unconsumed, so your own avatar reacts as if no
            // long-click handler existed.
            false
        } else {
            // Builds a minimal member with only id, nickname and avatar. A null memberId becomes
            // an empty string.
            val memberBean = BaseMemberBean()
            memberBean.id = data?.memberId ?: ""
            memberBean.nickname = data?.memberNickname
            memberBean.avatar_url = data?.memberAvatar
            // Other code listens for MemberSelectEvent. Returning true marks the long press as
            // handled.
            EventBusUtil.post(MemberSelectEvent(memberBean))
            true
        }
    }

    /**
     * 通用聊天信息绑定
     */
    fun bindCommon(
        data: MessageUIBean?,
        tvTime: TextView,
        avatarBinding: UserCardBinding,
        contentTopSpace: Space
    ) {
        // 处理时间显示
        tvTime.text = data?.createTime
        // Same time handling as bindAvatar. Call this one instead when the avatar lives inside a
        // UserCardBinding.
        tvTime.visibility = if (data?.showTime == true) View.VISIBLE else View.GONE
        MessageDetailLog.logger.info(
            TAG,
            "bindCommon id = ${data?.msgId}  showTime = ${data?.showTime}  time = ${tvTime.text}"
        )

        // 处理头像显示
        run {
            // Avatar source and member id follow the same own-versus-other rule as in bindAvatar.
            val avatarUrl = if (data?.isSentByMe == true) {
                getCurrentMember()?.avatar_url
            } else {
                data?.memberAvatar
            }
            val memberId = if (data?.isSentByMe == true) {
                getCurrentMember()?.id
            } else {
                data?.memberId
            }
            MessageDetailLog.logger.info(
                TAG,
                "bindCommon avatarUrl = $avatarUrl  memberId = $memberId isMe = ${data?.isSentByMe}"
            )
            // 使用封装的ImageLoader加载头像
            ImageLoader.loadUrl(
                view = avatarBinding.ageIcon,
                url = avatarUrl,
                isCircle = true,
            )
            // In this binding the avatar image is the ageIcon view.
            avatarBinding.ageIcon.contentDescription = if (data?.isSentByMe == true) "我的头像" else "对方头像"
            // The tap and long-press handlers run the same flow as onAvatarClickOpenDetail and
            // onAvatarLongClick.
            avatarBinding.ageIcon.setOnClickListener {
                onAvatarTapOpenDetail(data, memberId, it)
            }
            avatarBinding.ageIcon.setOnLongClickListener {
                onAvatarLongPressPost(data, it)
            }

            // Shown only for AI messages that you sent yourself. Every other message hides it.
            avatarBinding.genderIcon.visibility =
                if (data?.isAiMessage == true && data.isSentByMe) View.VISIBLE else View.GONE
        }

        // Inside this branch data is smart-cast to non-null, because a null bean fails both checks
        // and falls to the else branch.
        if (data?.isFamilyGroup == true || data?.isNormalGroup == true) {
            // Each view made visible here is hidden again in the else branch, so the result never
            // depends on what an earlier bind left behind.
            contentTopSpace.visibility = View.VISIBLE
            avatarBinding.ageText.visibility = View.VISIBLE
            avatarBinding.tagList.visibility = View.VISIBLE
            avatarBinding.tagContainer.visibility = View.VISIBLE

            // 处理年龄性别数据显示
            run {
                avatarBinding.ageText.text = data.memberNickname
                avatarBinding.sexAgeView.visibility = View.VISIBLE
                avatarBinding.sexAgeView.updateSexAge(data.sex, data.age)
                // A sex value of 0 gets the male background. Any other value gets the female one.
                if (data.sex == 0) {
                    avatarBinding.sexAgeView.setBackgroundResource(R.drawable.bg_sex_age_male)
                } else {
                    avatarBinding.sexAgeView.setBackgroundResource(R.drawable.bg_sex_age_female)
                }
            }


            MessageDetailLog.logger.debug(
                TAG,
                "bindCommon :: id = ${data.msgId}, data = $data"
            )

            // The CP badge needs both an image and text. If either is null or empty, both badge
            // views are hidden.
            if (data.cpInfoBean?.levelImg.isNullOrEmpty() || data.cpInfoBean?.content.isNullOrEmpty()) {
                avatarBinding.avatarImage.visibility = View.GONE
                avatarBinding.nameText.visibility = View.GONE
            } else {
                avatarBinding.avatarImage.visibility = View.VISIBLE
                avatarBinding.nameText.visibility = View.VISIBLE

                val levelImg = data.cpInfoBean?.levelImg.orEmpty()
                // Size hints come from the width and height query parameters of the image URL. A
                // missing or non-numeric value becomes 0.
                val levelImgWidth = Uri.parse(levelImg).getQueryParameter("width").orEmpty().toIntOrNull() ?: 0
                val levelImgHeight = Uri.parse(levelImg).getQueryParameter("height").orEmpty().toIntOrNull() ?: 0
                MessageDetailLog.logger.verbose(
                    TAG, "buildCPBadgeInlineContentAnnotatedString :: width = $levelImgWidth height = $levelImgHeight"
                )
                // The aspect ratio is used only when both sizes are positive. For example,
                // width=42 and height=14 gives 3.0, and 0 or missing values give 1.0.
                val scaleSize = if (levelImgWidth > 0 && levelImgHeight > 0) {
                    (levelImgWidth.toFloat() / levelImgHeight.toFloat()) * 1.0f
                } else {
                    1.0f
                }
                // Height stays fixed at 14 dp and width scales with the ratio. With the 3.0
                // example the badge is 42 dp by 14 dp; without size hints it is 14 by 14.
                val dpWidth = 14 * scaleSize
                val pxWidth = dpWidth.dpToPx()
                // The cast with as throws if avatarImage's parent is not a ConstraintLayout.
                // Reassigning layoutParams makes the view lay out again with the new size.
                avatarBinding.avatarImage.apply {
                    // 1. 拿到 LayoutParams
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    // 2. 修改宽度
                    lp.width = pxWidth
                    // 3. 如有高度，同理
                    lp.height = 14.dpToPx()
                    // 4. 把修改后的 LayoutParams 重新设置回去
                    layoutParams = lp
                }

                // The image loads only after the size is set, so it is drawn into the resized
                // view.
                ImageLoader.loadUrl(
                    view = avatarBinding.avatarImage, url = data.cpInfoBean?.levelImg
                )
                avatarBinding.nameText.text = data.cpInfoBean?.content

            }

            // 处理性别标记显示
            run {
                val role = data.memberRole
                when (role) {
                    1 -> { // 男性
                        avatarBinding.tagContainer.visibility = View.VISIBLE
                        avatarBinding.badgeImage.setImageResource(R.drawable.ic_role_male)
                        avatarBinding.locationText.text =
                            I18nResources.getString(avatarBinding.badgeImage.context, R.string.male)
                        avatarBinding.tagContainer.setBackgroundResource(R.drawable.bg_role_male)
                    }

                    2 -> { // 女性
                        avatarBinding.tagContainer.visibility = View.VISIBLE
                        avatarBinding.badgeImage.setImageResource(R.drawable.ic_role_female)
                        avatarBinding.locationText.text =
                            I18nResources.getString(avatarBinding.badgeImage.context, R.string.female)
                        avatarBinding.tagContainer.setBackgroundResource(R.drawable.bg_role_female)
                    }

                    else -> { // 隐藏性别标记
                        avatarBinding.tagContainer.visibility = View.GONE
                    }
                }
            }

            // 处理勋章列表显示
            avatarBinding.tagList.adapter = MarkerAdapter(
                context = avatarBinding.root.context,
                markers = data.medals,
                memberId = data.memberId
            )
        } else {
            // Non-group messages hide every group-only view, including the sex/age view and the CP
            // badge views.
            contentTopSpace.visibility = View.GONE
            avatarBinding.ageText.visibility = View.GONE
            avatarBinding.tagList.visibility = View.GONE
            avatarBinding.tagContainer.visibility = View.GONE
            avatarBinding.sexAgeView.visibility = View.GONE
            avatarBinding.avatarImage.visibility = View.GONE
            avatarBinding.nameText.visibility = View.GONE
        }
    }

    /**
     * 处理Avatar头像点击事件，打开详情页面
     */
    private fun onAvatarTapOpenDetail(data: MessageUIBean?, memberId: String?, it: View) {
        if (data?.isSentByMe == true) {
            MessageDetailLog.logger.debug(
                TAG,
                "bindCommon :: id = ${data.msgId}, data = $data"
            )
        }

        // 如果用户状态被标记到了
        if (data?.isMemberStatusValid() == true) {
            MarkerRouter.mark(data.memberStatus)
        } else {
            val liveRoom = Router.navigate("/live/get_live_room") as? LiveRoom
            var msgExt: ConversationMsgExt? = null
            if (liveRoom != null) {
                msgExt = ConversationMsgExt(
                    roomId = liveRoom.roomId,
                    liveId = liveRoom.liveId,
                    mode = liveRoom.mode,
                    source = "live_room"
                )
            }
            RouteFactory
                .create(
                    "/member/member_detail",
                    (it.context as? AppCompatActivity)?.getRecomIdFromActivity() ?: ""
                )
                .addParameter("target_id", memberId)
                .addParameter("conversation_msg_ext", (msgExt ?: ConversationMsgExt()).apply {
                    if (isNullOrEmptyText(source)) {
                        source = "conversation"
                    }
                    conversationId = data?.conversationId
                })
                .build()
        }
    }

    /**
     * Summary: 处理头像长按点击事件，发送成员选中事件
     */
    private fun onAvatarLongPressPost(data: MessageUIBean?, it: View): Boolean {
        // 自己的消息不处理长按.
        return if (data?.isSentByMe == true) {
            false
        } else {
            val memberBean = BaseMemberBean()
            memberBean.id = data?.memberId ?: ""
            memberBean.nickname = data?.memberNickname
            memberBean.avatar_url = data?.memberAvatar
            EventBusUtil.post(MemberSelectEvent(memberBean))
            true
        }
    }

    /**
     * 应用约束布局对齐
     */
    fun applyConstraintAlignment(
        data: MessageUIBean?,
        avatarBinding: UserCardBinding,
        layoutContent: LinearLayout
    ) {
        // A fresh ConstraintSet is loaded from a layout resource and applied to the card root.
        // Loading must happen before applyTo, or applyTo would apply an empty set.
        val constraintSet = ConstraintSet()
        // 根据消息来源设置对齐方式
        if (data?.isSentByMe == true) {
            // 我的消息 - 靠右对齐
            constraintSet.load(avatarBinding.root.context, R.layout.layout_align_right)
            constraintSet.applyTo(avatarBinding.root)
            // Message content follows the same side as the avatar: END for your own messages,
            // START for others.
            layoutContent.gravity = GravityCompat.END
        } else {
            // 对方消息 - 靠左对齐
            constraintSet.load(avatarBinding.root.context, R.layout.layout_align_left)
            constraintSet.applyTo(avatarBinding.root)
            layoutContent.gravity = GravityCompat.START
        }
    }

    /**
     * Moves the avatar view by editing its constraints directly, instead of loading a
     * ConstraintSet like applyConstraintAlignment does.
     */
    fun applyLayoutAlignment(
        data: MessageUIBean?,
        ivAvatar: View?,
        layoutContent: LinearLayout
    ) {
        // 根据消息来源设置对齐方式
        val params = ivAvatar?.layoutParams as? ConstraintLayout.LayoutParams
        if (data?.isSentByMe == true) {
            // The opposite side is cleared each time. If both parent constraints stayed set after
            // the view was reused, ConstraintLayout would center the view between them.
            params?.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            params?.leftToLeft = ConstraintLayout.LayoutParams.UNSET
            layoutContent.gravity = GravityCompat.END
        } else {
            params?.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            params?.rightToRight = ConstraintLayout.LayoutParams.UNSET
            layoutContent.gravity = GravityCompat.START
        }
        // Assigning the params back is what makes the view pick up the changed constraints.
        ivAvatar?.layoutParams = params
    }

    /**
     * 绑定链接文本
     */
    fun bindLinkText(
        textView: TextView,
        content: String,
        conversationId: String = "",
        targetId: String = ""
    ) {
        // LinkMovementMethod is what passes taps to the ClickableSpans installed by
        // replaceUrlSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setLinksClickable(true)
        // A zero autoLinkMask stops TextView from running its own linkify when text is set, so
        // only the two passes below create links.
        textView.autoLinkMask = 0
        textView.setLinkTextColor(Color.parseColor("#ffFF399C"))

        MessageDetailLog.logger.debug(
            TAG,
            "bindLinkText :: content = $content, conversationId = $conversationId, targetId = $targetId"
        )

        // First pass: anchors from the HTML content become URLSpans, and these are swapped for
        // ClickableSpans right away.
        val mainHtmlSpanned = HtmlUtils.fromHtml(content)
        textView.text =
            SpannableString(mainHtmlSpanned).also { newSpannable ->
                replaceUrlSpans(
                    spannable = newSpannable,
                    conversationId = conversationId,
                    targetId = targetId,
                )
            }

        // Second pass: Linkify finds plain web URLs in the already-converted text and adds
        // URLSpans for them, which replaceUrlSpans then converts too.
        val linkedText = SpannableStringBuilder(textView.text)
        Linkify.addLinks(linkedText, Linkify.WEB_URLS)
        replaceUrlSpans(
            spannable = linkedText,
            conversationId = conversationId,
            targetId = targetId,
        )
        textView.text = linkedText

    }

    /**
     * Works on any Spannable in place. The conversation and target ids are added only to say-hello
     * dialog links when those links are clicked.
     */
    fun replaceUrlSpans(
        spannable: Spannable,
        conversationId: String,
        targetId: String
    ) {
        // 替换普通链接为自定义被点击事件.
        val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        // Spans are collected before the loop, so the ClickableSpans added inside it are not
        // visited again.
        for (span in urlSpans) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            // Start, end and flags are read before removal and reused, so the new span covers
            // exactly the old link's range with the same behavior.
            val flags = spannable.getSpanFlags(span)
            val clickable = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val url = span.url
                    MessageDetailLog.logger.debug(
                        TAG,
                        "applyCustomClickableSpan :: url = $url"
                    )
                    val builder = Uri.parse(span.url).buildUpon()
                    // A URL containing message/say_hello_dialog gets conversationId and targetId
                    // appended as query parameters. Other URLs are dispatched unchanged.
                    if (url.contains("message/say_hello_dialog")) {
                        builder
                            .appendQueryParameter("conversationId", conversationId)
                            .appendQueryParameter("targetId", targetId)
                    }
                    val fixedUri = builder.build()
                    RouteDispatcher.dispatch(fixedUri) //跳转
                }

                // Keeps the default link drawing, then sets the fixed link color and turns off the
                // underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#ffFF399C")
                    ds.isUnderlineText = false
                }
            }
            // The ClickableSpan is added before the URLSpan is removed. The range is never left
            // without a span.
            spannable.setSpan(clickable, start, end, flags)
            spannable.removeSpan(span)
        }
    }

    /**
     * 引用消息
     */
    fun bindReferenceMsg(
        data: MessageUIBean?,
        layoutReferenceMsg: LinearLayout,
        tvReferenceMsg: StateTextView
    ) {
        // 处理不同类型消息的显示
        run {
            // A non-null statusListener on the bean is what makes the quoted block appear. Its
            // absence hides the block.
            if (data?.statusListener != null) {
                layoutReferenceMsg.visibility = View.VISIBLE
                if (data.isSentByMe) {
                    layoutReferenceMsg.gravity = Gravity.END
                } else {
                    layoutReferenceMsg.gravity = Gravity.START
                }
                // Only the "Text" and "Image" types produce content. Any other type shows an empty
                // body.
                val contentType = data.statusListener?.msgType
                val contentStr = when (contentType) {
                    "Text" -> {
                        data.statusListener?.textWords
                    }

                    "Image" -> {
                        "[${I18nResources.getString(ActivityUtils.appContext, R.string.image)}]"
                    }

                    else -> {
                        ""
                    }
                }
                // The nickname prefix is added only when isSelfMsg is true. For example, a quoted
                // image with nickname A reads "A: [" followed by the localized image label and
                // "]".
                val userName = if (data.statusListener?.isSelfMsg == true) {
                    "${data.statusListener?.nickname}: "
                } else {
                    ""
                }
                val finalStr = userName + contentStr
                // Mentions are parsed as HTML, so markup in the text is rendered. Other quotes are
                // set as plain text.
                if (data.statusListener?.isMention == true) {
                    tvReferenceMsg.text = HtmlUtils.fromHtml(finalStr)
                } else {
                    tvReferenceMsg.text = finalStr
                }

                // 设置引用文字的背景色
                val textBgColor = if (data.isNormalGroup || data.isFamilyGroup) {
                    "#99ffffff"
                } else {
                    "#0d000000"
                }
                // The background of the quoted text is lighter in normal and family groups than in
                // one-to-one chats.
                tvReferenceMsg.setNormalBackgroundColor(
                    Color.parseColor(textBgColor)
                )
            } else {
                layoutReferenceMsg.visibility = View.GONE
            }
        }
    }

    /**
     * 绑定发送状态部分
     */
    fun bindSendStatus(
        data: MessageUIBean?,
        targetId: String,
        flSendMsgStatus: FrameLayout?,
        pbSending: ImageView?,
        ivResend: ImageView?
    ) {
        // 处理消息发送状态显示
        run {
            // A sendStatus of 0 hides the container. Any other value, including a null bean, shows
            // it only for your own messages.
            flSendMsgStatus?.visibility =
                if (data?.sendStatus == 0) View.GONE else {
                    if (data?.isSentByMe == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            // The sending indicator shows only when sendStatus is 1, and the resend button only
            // when it is 2. These two are independent of the container check above.
            pbSending?.visibility = if (data?.sendStatus == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
            ivResend?.visibility = if (data?.sendStatus == 2) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The retry listener is attached on every bind whatever the status, and it uses the
            // bean captured at that moment.
            ivResend?.setSafeClickListener {
                if (data != null) {
                    // The reply id is read from the parsed content for Audio, Image and Text
                    // messages. A null result becomes an empty string on the next line, while any
                    // other message type sends "0".
                    val audioReplyMsgId = if (data.msgType == "Audio") {
                        data.getAudio()?.reply_msg_id
                    } else if (data.msgType == "Image") {
                        (data.parseContent() as? Image)?.reply_msg_id
                    } else if (data.msgType == "Text") {
                        (data.parseContent() as? Text)?.reply_msg_id
                    } else {
                        "0"
                    }
                    val audioReplyMsgId2 = audioReplyMsgId ?: ""
                    // Only audio messages carry a duration. Every other type retries with 0.
                    val audioDuration = if (data.msgType == "Audio") {
                        data.getAudio()?.durationSecond ?: 0
                    } else {
                        0
                    }
                    // Image and audio retries pass their local path as a File. An audio message
                    // with no audioUrl gets File(""), and other types pass null.
                    val file = if (data.msgType == "Image") {
                        File(data.getImageUrl())
                    } else if (data.msgType == "Audio") {
                        File(data.getAudio()?.audioUrl ?: "")
                    } else {
                        null
                    }
                    // Video retries pass the video URL as the multimedia id. Other types, or a
                    // missing URL, send an empty string.
                    val multiMediaId = if (data.msgType == "Video") {
                        (data.parseContent() as? Video)?.videoUrl
                    } else {
                        ""
                    }
                    MessageDetailLog.logger.debug(
                        TAG,
                        "sendMessage :: retry conversationId: ${data.conversationId}, target: $targetId, msgType = ${data.msgType}, file = $file, audioDuration = $audioDuration, content = ${data.content}"
                    )
                    // Sends the message again with source type "retry" and the original sendId. If
                    // messageService is null, the safe call skips sending and nothing happens.
                    MessageManager.messageService?.sendMessage(
                        conversationId = data.conversationId,
                        targetId = targetId,
                        contentType = data.msgType,
                        content = data.content,
                        sourceType = "retry",
                        duration = audioDuration,
                        file = file,
                        sendId = data.sendId,
                        replyMsgId = audioReplyMsgId2,
                        multimediaId = multiMediaId ?: ""
                    )
                }
            }
        }
    }

    /**
     * Looks up the signed-in member on every call, so avatar binds always use the current profile.
     */
    fun getCurrentMember(): MemberBean? {
        return MemberInfoManager.getCurrentMember()
    }

    /**
     * 是否显示 时间分割线
     */
    fun shouldShowTimeDivider(msgType: String, currentTime: Long, previousTime: Long): Boolean {
        // "MemberCard" messages never get a divider. Otherwise abs makes the order of the two
        // times irrelevant: 1000000 against 600000 differs by 400000, which is above 300000, so
        // the divider is shown.
        return if (msgType == "MemberCard") {
            false
        } else abs(currentTime - previousTime) > 300000L
    }

    fun reset() {}
}
