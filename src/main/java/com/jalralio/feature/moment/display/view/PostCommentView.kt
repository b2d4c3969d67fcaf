/*
 * Renders one comment row of a moment from a PostComment: avatar, nickname, sex and age, tags,
 * expandable content with a reply prefix, a like button, and "more" or "put away" buttons. bind()
 * stores the comment, position, author id and listener, then runs the update methods; click
 * handlers read those fields when they fire, so they always reflect the latest bind. A tap
 * forwards to the listener as a reply, and a long press opens PostOperationDialog with report or
 * delete. While attached, the view listens for FlagItem events to track soft input, which blocks
 * the long-press dialog.
 */
package com.jalralio.feature.moment.display.view

import app.account.AccountManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import api.LaudCallback
import moment.api.MomentApi
import app.base.EventBusUtil
import ui.click.DebouncedClickListener
import com.ctetin.expandabletextviewlibrary.app.LinkType
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.common.api.ApiResult
import com.obrovan.core.uikit.view.avatar.UikitAvatarView
import com.jalralio.feature.moment.common.bean.PostMember
import com.jalralio.feature.moment.display.bean.PostComment
import com.jalralio.feature.moment.display.ui.comment.PostOperationDialog
import databinding.PostCommentBinding
import moment.item.FlagItem
import app.i18n.I18nResources
import app.log2.AppLogHolder as AppLogger
import app.res.primary.StringIds
import moment.ViewDimens
import app.network5.ApiErrorHandler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.router.Router
import text.isNullOrEmpty
import app.core2.ToastUtils
import app.transition.TransitionExtra
import app.util2.AppUtils
import app.util2.dpToPx

class PostCommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val TAG = PostCommentView::class.java.simpleName
    /**
     * Used as both arguments of laudButton.playEffect in setPraiseView.
     */
    private val padding = resources.getDimensionPixelSize(ViewDimens.laudIconSize)
    private var comment: PostComment? = null
    private var listener: PostCommentListener? = null
    private var position: Int = 0
    private var momentAuthorId: String? = null
    private var selfMoment: Boolean = false
    /**
     * Set to true by a tap just before the reply callback, and overwritten by each FlagItem event;
     * while true, onCommentLongClick opens no dialog.
     */
    private var softInputVisible: Boolean = false
    /**
     * Public because the companion's onLikeAreaClick reaches the like button through it; assigned
     * once in init.
     */
    var mBinding: PostCommentBinding? = null

    init {
        // Inflate the layout using ViewBinding
        mBinding = PostCommentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The fields are assigned before the update calls because every update method reads comment,
     * position or listener from them rather than from parameters.
     */
    fun bind(context: Context, comment: PostComment, position: Int, momentAuthorId: String?, praiseText: String?, listener: PostCommentListener?) {
        this.comment = comment
        this.position = position
        this.momentAuthorId = momentAuthorId
        // selfMoment is true only when momentAuthorId is non-null and equals
        // AccountManager.uid. It controls the delete option and moment_author_like.
        selfMoment = momentAuthorId != null && AccountManager.uid == momentAuthorId
        this.listener = listener
        updateUserInfo()
        updateContent()
        updateTags()
        setPraiseView(praiseText)
        updateExpandButtons()
        updateClickable()
        // The divider is shown for one-level comments and hidden for others; at position 0 its
        // visibility is not touched here.
        if (position > 0) {
            if (comment.isOneLevel) {
                mBinding?.lineView?.visibility = View.VISIBLE
            } else {
                mBinding?.lineView?.visibility = View.GONE
            }
        }
    }

    /**
     * Only moves the content to the expanded state; when isExpand is false or the comment is null,
     * the current status is left as it is.
     */
    fun updateExpandStatus() {
        val expandStatus = comment?.isExpand ?: false
        AppLogger.logger.i(TAG, "expandStatus :: isExpand = $expandStatus")
        if (expandStatus) {
            mBinding?.contentView?.setCurrStatus(StatusType.STATUS_EXPAND)
        }
    }

    /**
     * The dialog is shown first and its texts are set afterwards. Cases: the commenter is someone
     * else on the user's own moment gives delete then report; someone else on another's moment
     * gives report only; the commenter is the current user gives delete only. A comment with a
     * null member has a null id, so it takes the someone-else path whenever uid is non-null.
     */
    fun showOperationDialog(context: Context, comment: PostComment) {
        val dialog = PostOperationDialog(context, PostOperationListener(comment, this, context))
        dialog.show()
        if (AccountManager.uid != comment.member?.id) {
            AppLogger.logger.i(TAG, "showOperationDialog :: isSelfMoment = $selfMoment")
            if (selfMoment) {
                dialog.setFirstText(PostOperationDialog.Action(PostOperationDialog.Action.ActionType.delete, I18nResources.getString(context, StringIds.delete)))
                    .setSecondText(PostOperationDialog.Action(PostOperationDialog.Action.ActionType.report, I18nResources.getString(context, StringIds.report)))
            } else {
                dialog.setFirstText(PostOperationDialog.Action(PostOperationDialog.Action.ActionType.report, I18nResources.getString(context, StringIds.report)))
            }
        } else if (AccountManager.uid == comment.member?.id) {
            dialog.setFirstText(PostOperationDialog.Action(PostOperationDialog.Action.ActionType.delete, I18nResources.getString(context, StringIds.delete)))
        }
    }

    /**
     * Holds the comment passed when the dialog opened, not view.comment, so a later rebind of the
     * view does not change which comment is reported or deleted.
     */
    private class PostOperationListener(
        val comment: PostComment,
        val view: PostCommentView,
        val context: Context
    ) : PostOperationDialog.ActionListener {
        override fun onActionSelected(type: PostOperationDialog.Action.ActionType) {
            if (type === PostOperationDialog.Action.ActionType.report) {
                val memberId = comment.member?.id
                val commentId = comment.id
                // The report route gets the commenter id, a fixed source, and the comment id or an
                // empty string when it is null.
                Router.buildRoute("/member/report")
                    .addParameter("target_id", memberId)
                    .addParameter("source", "moment_comment")
                    .addParameter("scene_id", commentId ?: "")
                    .build()
            } else if (type === PostOperationDialog.Action.ActionType.delete) {
                view.deleteComment(context, comment)
            }
        }
    }

    /**
     * An empty id shows a toast and sends no request. Otherwise the loading indicator is shown and
     * the delete call runs asynchronously; every outcome hides loading before checking whether the
     * context is still alive, so the indicator is cleared even when nothing else runs.
     */
    private fun deleteComment(context: Context, comment: PostComment) {
        AppLogger.logger.i(TAG, "deleteComment ::\ncomment = $comment")
        if (TextUtils.isEmpty(comment.id)) {
            ToastUtils.showToast(StringIds.invalidComment)
            return
        }
        listener?.onLoading(View.VISIBLE)
        val service = ApiService.createService(MomentApi::class.java)
        // comment.id is non-empty here because of the check above.
        service.deleteComment(comment.id!!).enqueue(object : Callback<ApiResult> {
            override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                listener?.onLoading(View.GONE)
                if (response.isSuccessful) {
                    if (!AppUtils.isContextAlive(context)) {
                        return
                    }
                    ToastUtils.showToast(StringIds.deleteSuccess)
                    // position is read from the field when the response arrives, so it is whatever
                    // the last bind set.
                    listener?.onDelete(comment, position)
                } else {
                    if (!AppUtils.isContextAlive(context)) {
                        return
                    }
                    ApiErrorHandler.parseAndHandleError(context, response)
                }
            }

            override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                listener?.onLoading(View.GONE)
                if (!AppUtils.isContextAlive(context)) {
                    return
                }
                // Network failures (no HTTP response) come here; non-2xx responses are parsed in
                // onResponse instead.
                ApiErrorHandler.handleException(context, t, "request error")
            }
        })
    }

    /**
     * Example: with both button texts set, the more layout is shown, put-away is hidden, and the
     * divider is shown, because the divider depends on either text being present, not on which
     * layout is visible.
     */
    fun updateExpandButtons() {
        val hasMoreComment = !TextUtils.isEmpty(comment?.moreCommentBtnText)
        if (hasMoreComment) {
            mBinding?.moreCommentLayout?.visibility = View.VISIBLE
            mBinding?.moreCommentText?.text = comment?.moreCommentBtnText
        } else {
            mBinding?.moreCommentLayout?.visibility = View.GONE
        }
        // The listeners are set on every call and read comment and position at click time, not at
        // bind time.
        mBinding?.moreCommentLayout?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                listener?.onClickMoreComment(comment, position)
            }
        })
        val hasPutAway = !TextUtils.isEmpty(comment?.putAwayBtnText)
        if (hasPutAway && !hasMoreComment) {
            mBinding?.putAwayText?.text = comment?.putAwayBtnText
            mBinding?.putAwayLayout?.visibility = View.VISIBLE
        } else {
            mBinding?.putAwayLayout?.visibility = View.GONE
        }
        mBinding?.putAwayLayout?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                listener?.onClickPutAway(comment, position)
            }
        })
        mBinding?.bottomDivider?.visibility = if (hasMoreComment || hasPutAway) View.VISIBLE else View.GONE
    }

    /**
     * Left padding is the given value, top and right are 0, bottom is 8 dp.
     */
    fun setContentPadding(horizontalPadding: Int) {
        mBinding?.root?.setPadding(horizontalPadding, dpToPx(0), 0, dpToPx(8))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with onDetachedFromWindow, so FlagItem events are only received
        // while the view is in a window.
        EventBusUtil.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusUtil.unregister(this)
    }

    /**
     * Delivered on the main thread, so softInputVisible is only changed there alongside the click
     * handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSoftInputEvent(event: FlagItem) {
        softInputVisible = event.isFlag
    }

    /**
     * With no member, sex and age fall back to 0 and the nickname is cleared; the click listener
     * captures the member as it is at this call.
     */
    fun updateUserInfo() {
        val member = comment?.member
        updateAvatar()
        mBinding?.sexAgeView?.updateSexAge(member?.sex ?: 0, member?.age ?: 0)
        mBinding?.nicknameText?.text = member?.nickname

        mBinding?.userInfoLayout?.setOnClickListener { v ->
            onMemberClick(member, v)
        }
    }

    /**
     * A live member opens the live room with that member's live status fields and id (empty string
     * when null); any other case, including a null member, opens the member detail page.
     */
    private fun onMemberClick(member: PostMember?, v: View) {
        if (member?.live_status != null && member.live_status!!.isLiving()) { // 跳转直播间
            Router.navigateWithParams("/live/join_live_room",
                "mode" to member.live_status?.mode,
                "live_id" to member.live_status?.liveId,
                "room_id" to member.live_status?.roomId,
                "source" to "moment_detail",
                "follow_who" to (member.id ?: ""),
                "sensors_prop.recom_id" to member.live_status?.recomId
            )
        } else { // 跳转个人页
            Router.buildRoute("/member/member_detail")
                .addParameter("member_detail", member)
                .addParameter("source", "moment_detail")
                .addExtra(
                    TransitionExtra(
                        intent = Intent().apply {
                            // SINGLE_TOP stops a second copy of the detail activity from being
                            // stacked when it is already on top.
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                    )
                )
                .build()
        }
    }

    companion object {
        @JvmStatic
        fun onLikeAreaClick(view: PostCommentView, v: View) {
            view.mBinding?.laudButton?.mBinding?.effectButton?.performClick()
        }

    }

    fun updateContent() {
        mBinding?.contentView?.visibility = if (TextUtils.isEmpty(comment?.content)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val replyName = comment?.replied_member?.nickname
        val commentNickname = if (!isNullOrEmpty(replyName)) {
            "[@${comment?.replied_member?.nickname}:]()"
        } else {
            ""
        }
        mBinding?.contentView?.setContent(commentNickname + comment?.content)
        mBinding?.contentView?.setEmojiconSize(dpToPx(24))
        mBinding?.contentView?.setLinkClickListener { type, content, selfContent ->
            AppLogger.logger.i(TAG, "setCommentContent :: OnLinkClickListener -> onLinkClickListener ::\ntype = $type, content = $content, selfContent = $selfContent")
            when (type) {
                // Only web-link spans are handled, opened with ACTION_VIEW on the span text parsed
                // as a URI; other link types are ignored.
                LinkType.LINK_TYPE -> {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(content)))
                }
                else -> {
                }
            }
        }

        // 检测content的行数
        mBinding?.contentView?.setOnGetLineCountListener { row, canExpand ->
            AppLogger.logger.i(TAG, "setCommentContent :: OnGetLineCountListener -> onGetLineCount ::\ncanExpand = $canExpand")
        }

        // 设置收起或展开文本
        mBinding?.contentView?.setExpandString(I18nResources.getString(context, StringIds.expand))
        mBinding?.contentView?.setContractString(I18nResources.getString(context, StringIds.collapse))
        // Writes the chosen state back into the comment so that a later bind restores it through
        // updateExpandStatus.
        mBinding?.contentView?.setExpandOrContractClickListener {
            AppLogger.logger.i(TAG, "setCommentContent :: ExpandOrContractClickListener -> onClick ::\nstatusType = $it")
            comment?.let { item ->
                item.isExpand = it == StatusType.STATUS_EXPAND
            }
        }

        // Runs after setContent so the stored expanded state is applied to the new text.
        updateExpandStatus()
    }

    fun updateTags() {
        // The " · " separator is always appended after tags_2.
        mBinding?.tagsText?.text = "${comment?.tags_2} · "

    }

    /**
     * One-level comments use childAvatar and hide avatar; all others do the reverse. Living
     * members get the animation ring, wave and border; otherwise these are set INVISIBLE, so they
     * keep their layout space.
     */
    fun updateAvatar() {
        val member = comment?.member
        val avatarView: UikitAvatarView? = if (comment?.isOneLevel == true) {
            mBinding?.avatar?.visibility = View.GONE
            mBinding?.childAvatar?.visibility = View.VISIBLE
            mBinding?.childAvatar
        } else {
            mBinding?.avatar?.visibility = View.VISIBLE
            mBinding?.childAvatar?.visibility = View.GONE
            mBinding?.avatar
        }
        avatarView?.loadUrl(member?.avatar_url, true)
        avatarView?.setAvatarVisible(View.VISIBLE)
        if (member?.live_status != null && member.live_status!!.isLiving()) {
            avatarView?.setLivingStatusSVGAAssets("live_status_light_blue.svga")
            avatarView?.setLivingStatusVisible(View.VISIBLE)
            avatarView?.setWaveVisible(View.VISIBLE)
            avatarView?.setAvatarBorderVisible(View.VISIBLE)
        } else {
            avatarView?.setLivingStatusVisible(View.INVISIBLE)
            avatarView?.setWaveVisible(View.INVISIBLE)
            avatarView?.setAvatarBorderVisible(View.INVISIBLE)
        }
    }

    /**
     * Both listeners are set before the flags because View.setOnClickListener and
     * setOnLongClickListener make a view clickable; the flags below must come last to take effect.
     */
    fun updateClickable() {
        mBinding?.root?.setOnClickListener { v ->
            performReplyClick(this, v)
        }
        mBinding?.root?.setOnLongClickListener { v ->
            onCommentLongClick(this, v)
        }
        // Only comments with a real id can be liked, replied to or operated on
        if (!TextUtils.isEmpty(comment?.id) && comment?.id != "0") {
            mBinding?.laudButton?.isClickable = true
            mBinding?.laudButton?.visibility = View.VISIBLE
            mBinding?.root?.isClickable = true
            mBinding?.root?.isLongClickable = true
        } else {
            mBinding?.laudButton?.isClickable = false
            mBinding?.laudButton?.visibility = View.INVISIBLE
            mBinding?.root?.isClickable = false
            mBinding?.root?.isLongClickable = false
        }
    }

    /**
     * softInputVisible is raised before the listener runs, so a long press that follows cannot
     * open the dialog; it is reset when there is no comment to reply to.
     */
    private fun performReplyClick(view: PostCommentView, v: View?) {
        view.softInputVisible = true
        val comment = view.comment
        if (comment == null) {
            view.softInputVisible = false
        } else {
            view.listener?.onReplyToComment(comment, view.position, view.mBinding?.root)
        }
    }

    /**
     * Opens the dialog only when soft input is not marked visible and the comment has a non-empty
     * id.
     */
    private fun onCommentLongClick(view: PostCommentView, v: View?): Boolean {
        if (!view.softInputVisible && !TextUtils.isEmpty(view.comment?.id)) {
            // Returning true consumes the long press, so no click follows it.
            view.showOperationDialog(view.context, view.comment!!)
            return true
        }
        return false
    }

    private fun setPraiseView(s: String?) {
        // 初始化
        mBinding?.laudButton?.playEffect(padding, padding)
        mBinding?.laudButton?.bindComment(context, comment, laudCallback)
        mBinding?.likeArea?.let {
            it.setOnClickListener { v ->
                onLikeAreaClick(this, v)
            }
        }
        // Example: a like_count of 3 shows "3"; 0 or a null comment shows the localized "like"
        // label.
        mBinding?.likeCountText?.text = if (comment?.let { it.like_count > 0 } == true) {
            comment?.like_count.toString()
        } else {
            I18nResources.getString(context, StringIds.like)
        }
    }

    /**
     * onStart updates the model before the request result is known. Example: liked with 5 goes to
     * 4 and unliked; unliked with 0 goes to 1 and liked; the count never goes below 0. On the
     * user's own moment, moment_author_like follows the new is_like value. onSuccess does nothing,
     * and onError only hides the loading indicator.
     */
    private val laudCallback: LaudCallback<PostComment> = object : LaudCallback<PostComment> {
        override fun onStart() {
            comment?.let {
                val praiseCount = it.like_count
                it.like_count = if (comment?.is_like == true) praiseCount - 1 else praiseCount + 1
                if (it.like_count < 0) {
                    it.like_count = 0
                }
                it.is_like = !it.is_like
                if (selfMoment) {
                    it.moment_author_like = it.is_like
                }
                listener?.onLaudComment(it, position)
            }
        }

        override fun onSuccess(data: PostComment?) {
        }

        override fun onError() {
            listener?.onLoading(View.GONE)
        }
    }

    /**
     * The first two methods have empty default bodies, so implementers must define only the other
     * four.
     */
    interface PostCommentListener {
        fun onClickMoreComment(comment: PostComment?, position: Int) {}
        fun onClickPutAway(comment: PostComment?, position: Int) {}
        fun onDelete(comment: PostComment, position: Int)
        fun onLoading(visible: Int)
        fun onLaudComment(comment: PostComment, position: Int)
        fun onReplyToComment(comment: PostComment, position: Int, viewRoot: View?)
    }
}
