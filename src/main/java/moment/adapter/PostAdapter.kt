/*
 * Binds one moment post to a PostCardView inside a RecyclerView and turns the card's taps into
 * likes, follows, chats, navigation and listener callbacks. createView builds the card.
 * bindViewHolder stores the card and position in mPostCardView and mPosition, sets button
 * visibility from the display model and a remote flirt setting, then installs the click and
 * gesture handlers. Those handlers read the two fields, so they act on whichever card was bound
 * last. Likes go through MomentApi and come back through updateLike, which writes the like count
 * and state into the shared Post, broadcasts it on the event bus and redraws the like text and
 * button. Chat and follow taps call the messaging and relation services and write conversation_id
 * and relation_type back into the same Post.
 */
package moment.adapter

import android.content.Context
import android.content.Intent
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.base.EventBusUtil
import app.config3.AppRuntime
import ext.getRecomIdFromActivity
import app.gesture.ClickThrottle
import app.gesture.DoubleTapListener
import app.i18n.I18nResources
import app.message2.MessageManager
import app.network5.ApiErrorHandler
import app.router.RouteBuilder
import app.router.Router
import app.transition.TransitionExtra
import app.util2.dpToPx
import com.pelvinix.jalralio.config.setting.bean.module.AllSettingModule
import com.pelvinix.jalralio.config.setting.bean.relation.FlirtConfig
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.base.network.legacy.bean.ResponseWrapper
import com.obrovan.data.member_info.bean.LiveStatus
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.common.view.PostConfirmDialog
import com.jalralio.feature.moment.display.view.PostCardView
import com.jalralio.feature.moment.display.view.PostCardView.Model
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import retrofit2.Call as ApiCall
import retrofit2.Callback as ApiCallback
import retrofit2.Response as ApiResponse
import app.di5.ImSdkHolder
import moment.AppConfig
import app.log2.AppLogHolder as AppLogger
import com.melnetia.jalralio.R
import moment.api.MomentApi
import api.ActionCallback
import moment.item.MomentDataItem
import moment.item.PostItem
import moment.listener.PostSelectListener
import org.json.JSONObject
import recommend.adapter.RecyclerItemType
import ui.popup2.MenuAdapter
import ui.popup2.MenuItem2
import ui.popup2.PopupMenuHelper
import view.walk.ViewChildren

/**
 * Wraps a single Post as one RecyclerView item type. selectMode switches a plain tap on the card
 * from opening the detail to selecting the post, and model picks which buttons show and which
 * source labels are sent. mListener receives card actions, and mFollowSelectListener is told after
 * a follow result arrives.
 */
class PostAdapter(
    private val context: Context,
    data: Post,
    private var selectMode: Boolean = false, // true：选择模式
    private val model: Model = Model.HOME, // 状态
    private var mListener: PostActionListener?,
    private val mFollowSelectListener: PostSelectListener? = null
) : RecyclerItemType<Post, RecyclerView.ViewHolder>(data) {

    /**
     * Card bound by the latest bindViewHolder call. It stays null until then, so every bind helper
     * and handler that goes through it does nothing before the first bind.
     */
    private var mPostCardView: PostCardView? = null


    // 获取当前 post 数据，类型不符时为 null
    private fun getPost(): Post? = data as? Post

    // 获取卡片视图
    fun getCardView(): PostCardView? = mPostCardView


    /**
     * 点击更多选项展示的 PopupWindow
     */
    private var mPopupWindow: PopupWindow? = null

    private fun bindImageClick() {
        // A tap on an image reports the post, the latest bound item position and the tapped image
        // index to the listener, then records an analytics click; with no Post the tap is ignored
        // and nothing is tracked.
        mPostCardView?.binding?.imageLayout?.setOnItemClickListener { view, position ->
            val post = getPost() ?: return@setOnItemClickListener
            mListener?.onImageDetail(post, mPosition, position)
            SensorsDataAPI.sharedInstance().trackViewAppClick(view)
        }
    }

    private fun bindFollowClick() {
        mPostCardView?.binding?.followButton?.setOnClickListener { view ->
            onFollowClick(view)
        } // 关注
    }

    private fun bindCommentClick() { // 评论
        mPostCardView?.binding?.commentButton?.setOnClickListener {
            onCommentClick(it)
        }
    }

    /**
     * Rerun on each bind, so the like and comment buttons always carry handlers for the Post held
     * now.
     */
    private fun bindLaudAndComment() {
        bindLaudButton()
        bindCommentClick()
    }

    /*
     * 打开消息聊天页
     */

    private fun openMessageDetail(conversationId: String, targetId: String) {
        // 消息来源按所在页面区分
        val fromSource = if (model == Model.MOMENT_DETAIL) "moment_detail" else "moment_item"
        // Builds the route to the chat page with key_sync and key_create_chat set to true; callers
        // pass empty strings when the Post has no conversation or member id.
        Router.buildRoute("/message/message_detail")
            .addParameter("key_sync", true)
            .addParameter("key_conversation_id", conversationId)
            .addParameter("key_create_chat", true)
            .addParameter("key_target_id", targetId)
            .addParameter("key_source", fromSource) // 添加 key_source 参数
            .build()
    }

    // 点赞动态
    private fun likeMoment() {
        // A like is sent only when the post is not liked yet, so a double tap on a liked post
        // never unlikes it; the result reaches the card only through updateLike.
        if (data != null && !getPost()!!.is_like) {
            ApiService.createService(MomentApi::class.java)
                .likeMoment(getPost()!!.moment_id)
                .enqueue(object : ApiCallback<ResponseWrapper<Post>> {
                    override fun onFailure(
                        call: ApiCall<ResponseWrapper<Post>>,
                        t: Throwable
                    ) {
                        // Network or conversion failures go to the shared error handler, and the
                        // local like state is left untouched.
                        ApiErrorHandler.handleException(
                            context,
                            t
                        )
                    }

                    override fun onResponse(
                        call: ApiCall<ResponseWrapper<Post>>,
                        response: ApiResponse<ResponseWrapper<Post>>
                    ) {
                        // This local data shadows the adapter's data and holds the server's copy
                        // of the post; both an HTTP success and a non-null payload are needed
                        // before it is applied.
                        val wrapper = response.body()
                        val data: Post? = wrapper?.data
                        if (response.isSuccessful() && data != null) {
                            updateLike(data)
                        } else {
                            ApiErrorHandler.parseAndHandleError(context, response)
                        }
                    }
                })
        }
    }


    /**
     * Passes the current Post to the like button with a callback; when the button's own request
     * succeeds, the returned Post goes through updateLike just like a double-tap like.
     */
    private fun bindLaudButton() {
        mPostCardView?.binding?.laudButton?.updateLaudButton(
            context,
            getPost(),
            object : ActionCallback<Post> {
                override fun onSuccess(result: Post?) {
                    result?.let { updateLike(it) }
                }

                override fun onStart() {}
            }
        )

    }

    private fun bindMemberClick() {
        mPostCardView?.binding?.memberLayout?.setOnClickListener {
            onMemberClick(it)
        }

    }

    /**
     * Member, more and follow handlers are installed here; the like and comment handlers are
     * installed separately by bindLaudAndComment.
     */
    private fun bindListeners() {
        bindMemberClick()
        bindMoreClick()
        bindFollowClick()
    }

    private fun bindMoreClick() {
        mPostCardView?.binding?.moreButton?.setOnClickListener {
            onMoreClick(it)
        }
    }

    // 这里统一给本地的data做数据更新
    private fun updateLike(result: Post) {
        // Only the count and the flag are copied from the server result, so the rest of the local
        // Post, such as a conversation_id set by a chat, is kept.
        getPost()?.like_count = result.like_count
        getPost()?.is_like = result.is_like


        EventBusUtil.post(PostItem(getPost()));
        // Example: a like_count of 3 shows the text 3, while 0 or a missing Post falls back to the
        // localized moment_like label.
        if ((getPost()?.like_count ?: 0) > 0) {
            mPostCardView?.binding?.extraText2?.setText(getPost()?.like_count.toString()) // 更新UI上的点赞数
        } else {
            mPostCardView?.binding?.extraText2?.setText(
                I18nResources.getString(
                    context,
                    R.string.moment_like
                )
            )
        }
        // Rebinding hands the like button the Post with its new is_like value.
        bindLaudButton()

    }

    /** 卡片内各类点击事件的回调 */
    public interface PostActionListener {
        // 点击了动态页
        fun onMomentDetail(post: Post, mPosition: Int) {}

        // 点击了图片
        fun onImageDetail(post: Post, mPosition: Int, imagePosition: Int) {
        }

        // 点击了视频
        fun onVideoDetail(post: Post, mPosition: Int, currentPos: Long, playing: Boolean) {}

        /**
         * Called from onCommentClick with the card view; focusComment stays at its default false
         * there.
         */
        fun onCommentMoment(
            post: Post,
            mPosition: Int,
            postCardView: View? = null,
            focusComment: Boolean = false
        ) {
        }

        // 子项选中的方法
        fun onSelectMoment(post: Post, mPosition: Int) {}

        /**
         * Called only from the positive button of the delete confirmation dialog, with the
         * position of the latest bind.
         */
        fun onDeleteMoment(post: Post, mPosition: Int) {}


        fun onOverlayClick() {}
    }

    /**
     * The card fills the parent's width and sizes its height to its content.
     */
    public override fun createView(parent: ViewGroup): View {
        // 返回的View，添加到Holder进行展示
        var cardView = PostCardView(parent.context)
        cardView.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        return cardView
    }

    /**
     * Position from the most recent bind, or -1 before any bind. Image, comment and delete
     * callbacks report this value, while the gesture callbacks report the position captured in
     * their own bind.
     */
    private var mPosition = -1

    public override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (debugLog) {
            AppLogger.logger.v(TAG, "onBindData:: position:" + position + ", " + data.toString() + " ")
        }

        // 新增属性
        for (view in ViewChildren.walk(holder.itemView)) {
            // Every view in the item tree gets the post's recom_id as an analytics property. This
            // runs before the card type check, so it applies to any item view.
            SensorsDataAPI.sharedInstance().setViewProperties(
                view,
                JSONObject().put(
                    "recom_id",
                    getPost()?.recom_id

                )
            )
        }

        mPosition = position
        val itemView = holder.itemView
        // A view that is not a card leaves mPostCardView and its handlers as they were from the
        // previous bind, although mPosition has already been updated.
        if (itemView !is PostCardView) {
            return
        }
        mPostCardView = itemView

        bindImageClick()
        // The visibility rules below run after bindPost, so for the buttons they touch they have
        // the last word.
        mPostCardView?.bindPost(getPost(), model, position)
        when (model) {
            Model.HOME -> {
                mPostCardView?.binding?.followButton?.visibility = View.GONE
                mPostCardView?.binding?.moreButton?.visibility = View.VISIBLE
            }

            // In the detail model the follow button is shown or hidden only for posts by other
            // members; for the user's own post its visibility is left as it was.
            Model.MOMENT_DETAIL -> {
                // 如果不是当前用户发表的动态，根据 showFollowBtn 决定是否显示关注按钮
                if (getPost()?.isCurrMemberMoment() == false) {
                    mPostCardView?.binding?.followButton?.visibility =
                        if (getPost()?.showFollowBtn() == true) View.VISIBLE else View.GONE
                }
                mPostCardView?.binding?.moreButton?.visibility = View.GONE
                mPostCardView?.binding?.videoView?.tag = 0
            }

            Model.Member -> {
                mPostCardView?.binding?.followButton?.visibility = View.GONE
                mPostCardView?.binding?.moreButton?.visibility = View.VISIBLE
                mPostCardView?.binding?.chatButton?.visibility = View.GONE
                mPostCardView?.binding?.messageButton?.visibility = View.GONE
            }

            else -> Unit
        }
        // This runs after the model-specific block above, so when the flirt switch is on it
        // overrides that block. Chat and message buttons are hidden, and follow follows
        // showFollowBtn even in HOME, where the block had hidden it.
        val settingModules = AppRuntime.store.setting.modules
        if (settingModules != null) {
            val allSettingModuleBean: AllSettingModule? =
                settingModules.all
            if (allSettingModuleBean != null) {
                val flirtSwitch: FlirtConfig? = allSettingModuleBean.ligar_switch
                // If any level of this settings chain is missing, the model-based visibility above
                // stays as it is.
                if (flirtSwitch != null && flirtSwitch.android_open) {
                    mPostCardView?.binding?.chatButton?.visibility = View.GONE
                    mPostCardView?.binding?.messageButton?.visibility = View.GONE
                    if (mPostCardView?.binding?.followButton != null) {
                        mPostCardView?.binding?.followButton?.visibility = if (getPost()?.showFollowBtn() == true) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        bindListeners()
        bindLaudAndComment()

        // 单击打开视频详情，双击点赞
        var tapListener = DoubleTapListener(
            mPostCardView?.binding?.videoView?.thumbImage,
            mPostCardView?.binding?.root,
            object : DoubleTapListener.DoubleTapCallback {
                override fun onDoubleTapStart() {
                    likeMoment()
                }


                override fun onSingleClick(e: MotionEvent) {
                    // A 1000 ms interval check drops repeated single taps. An accepted tap passes
                    // the video's current playback position and playing state, which default to 0
                    // and false when the video view is missing.
                    if (ClickThrottle.isIntervalElapsed(1000L)) {
                        getPost()?.let { post ->
                            mListener?.onVideoDetail(
                                post,
                                position,
                                mPostCardView?.binding?.videoView?.mCurrentPosition ?: 0L,
                                mPostCardView?.binding?.videoView?.isPlaying ?: false
                            )
                            SensorsDataAPI.sharedInstance()
                                .trackViewAppClick(mPostCardView?.binding?.videoView?.thumbImage)
                        }
                    }
                }
            })

        // 将手势事件绑定到视频封面
        var gestureDetector = GestureDetector(context, tapListener)
        // The detector is fed every touch on the cover, and its result is returned as the
        // listener's consumed flag.
        mPostCardView?.binding?.videoView?.thumbImage
            ?.setOnTouchListener { v, event -> gestureDetector.onTouchEvent(event)}


        // Same single-tap and double-tap handling as the cover, attached to the video texture.
        var tapListener2 = DoubleTapListener(
            mPostCardView?.binding?.videoView?.texture,
            mPostCardView?.binding?.root,
            object : DoubleTapListener.DoubleTapCallback {
                override fun onDoubleTapStart() {
                    likeMoment()
                }

                override fun onSingleClick(e: MotionEvent) {
                    if (ClickThrottle.isIntervalElapsed(1000L)) {
                        getPost()?.let { post ->
                            mListener?.onVideoDetail(
                                post,
                                position,
                                mPostCardView?.binding?.videoView?.mCurrentPosition ?: 0L,
                                mPostCardView?.binding?.videoView?.isPlaying ?: false
                            )
                            SensorsDataAPI.sharedInstance()
                                .trackViewAppClick(mPostCardView?.binding?.videoView?.texture)
                        }
                    }

                }
            })
        var gestureDetector2 = GestureDetector(context, tapListener2)

        mPostCardView?.binding?.videoView?.texture?.setOnTouchListener { v, event ->
            gestureDetector2.onTouchEvent(event)
        }


        // Passes null where the video detectors pass a child view. A single tap selects the post
        // in selection mode and opens the moment detail otherwise; the analytics click is recorded
        // either way.
        var tapListener3 = DoubleTapListener(
            null,
            mPostCardView?.binding?.root,
            object : DoubleTapListener.DoubleTapCallback {
                override fun onSingleClick(e: MotionEvent) {
                    if (selectMode) {
                        getPost()?.let { mListener?.onSelectMoment(it, position) }
                    }
                    else getPost()?.let { mListener?.onMomentDetail(it, position) }
                    SensorsDataAPI.sharedInstance()
                        .trackViewAppClick(getCardView()?.binding?.root)
                }


                override fun onDoubleTapStart() {
                    likeMoment()
                }

                override fun onLongClick() {
                }
            })

        var gestureDetector3 = GestureDetector(context, tapListener3)

        // The listener always returns true, so the root consumes every touch it sees. The first
        // event reaches the detector before long press is turned off, and long press stays off for
        // later events.
        mPostCardView?.binding?.root?.setOnTouchListener { v, event ->
            gestureDetector3.onTouchEvent(event)

            // 返回 true，由自己消费事件
            gestureDetector3.setIsLongpressEnabled(false)
            true
        }

        // 据反馈的数据进行创建与其他用户的会话操作
        mPostCardView?.binding?.chatButton?.setOnClickListener {
            onChatClick(it)

        }

        mPostCardView?.binding?.messageButton?.setOnClickListener {
            onMessageClick(it)
        }
    }



   /**
    * Greets the post's author through the message service, with moment_detail or moment_item as
    * the source depending on the model. If there is no message service nothing is sent, but the
    * analytics click is still recorded.
    */
   private fun onChatClick(view: View) {
        var fromSource = ""
        var fromSourceV3 = ""
        if (model == Model.MOMENT_DETAIL) {
            fromSource = "moment_detail"
            fromSourceV3 = "moment_detail"
        } else {
            fromSource = "moment_item"
            fromSourceV3 = "moment_list"
        }

       var messageService = MessageManager.messageService
       messageService?.sayHello(getPost()?.member?.id ?: "", fromSource) { sayHelloBean ->
           if (sayHelloBean != null) {
            EventBusUtil.post(
                MomentDataItem(
                    key = getPost()?.member?.id,
                    extra = sayHelloBean.conversationId
                )
            )

            // 记录会话 id
            val currentConversationId = sayHelloBean.conversationId
            // Storing conversation_id on the Post lets a later tap on the message button open this
            // conversation instead of passing an empty id.
            getPost()?.conversation_id = currentConversationId

            // 在视图上 post 刷新，确保在视图树准备好后执行
            mPostCardView?.binding?.root?.post(Runnable { notifyAdapterChanged() })


            // The chat page opens only when the greeting result asks for a jump; otherwise the
            // card is just refreshed.
            if (sayHelloBean.isJumping()) {
                // 跳转到聊天页面
                openMessageDetail(sayHelloBean.conversationId, getPost()?.member?.id ?: "")
            }
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)    }

   private fun onMessageClick(view: View) {
       // Uses whatever conversation_id the Post holds, which onChatClick fills in after a
       // greeting.
       openMessageDetail(getPost()?.conversation_id ?: "", getPost()?.member?.id ?: "")
       SensorsDataAutoTrackHelper.trackViewOnClick(view);    }

   private fun onFollowClick(view: View) {
       // Follows the author with source moment. When a result arrives, the Post's relation_type
       // becomes the enum name, the follow button is hidden through View.post and the select
       // listener is called with false.
       ImSdkHolder.getFriendRelationService()?.follow(getPost()?.member?.id ?: "", "moment") { bean ->
           if (bean != null) {
               getPost()?.relation_type = (bean.relationType.name)
               mPostCardView?.binding?.followButton?.post {
                   // The card is looked up again when the runnable runs, so the button hidden is
                   // on whichever card is bound at that moment.
                   getCardView()?.binding?.followButton?.visibility = View.GONE
               }

               mFollowSelectListener?.onPostSelected(getPost(), false)
           }
       }
       SensorsDataAutoTrackHelper.trackViewOnClick(view)
   }

   private fun onCommentClick(view: View) {
       // Reports the latest bound position and the card view; with no Post only the analytics
       // click is recorded.
       getPost()?.let {
           mListener?.onCommentMoment(it, mPosition, mPostCardView)
       }
       SensorsDataAutoTrackHelper.trackViewOnClick(view)
   }

   private fun onMemberClick(view: View) {
        // The source label follows the model the same way as in the chat handlers.
        val sourcePage = if (model == Model.MOMENT_DETAIL) "moment_detail" else "moment_item"
        var recomId: String = ""
        // In the detail model the recommendation id comes from the hosting activity, and elsewhere
        // from the Post; any missing value becomes an empty string.
        if (model == Model.MOMENT_DETAIL) {
            val context = mPostCardView?.context
            val activity = context as? AppCompatActivity // 安全转换
            var rId: String? =
                activity?.let { getRecomIdFromActivity(it) }
            if (rId == null) rId = ""
            recomId = rId
        } else {
            recomId = getPost()?.recom_id ?: ""
        }
        val liveStatus: LiveStatus? = getPost()?.member?.live_status
        // A member who is live opens the live room with its mode, ids and the author as the follow
        // target. Otherwise the member detail page opens with the member object and
        // FLAG_ACTIVITY_SINGLE_TOP.
        if (getPost() != null && liveStatus != null && liveStatus.isLiving()) {
            // 打开直播间
            Router.navigate(
                "/live/join_live_room",
                "mode" to liveStatus.mode,
                "live_id" to liveStatus.liveId,
                "room_id" to liveStatus.roomId,
                "sensors_prop.recom_id" to recomId,
                "source" to sourcePage,
                "follow_who" to (getPost()?.member?.id ?: "")
            )
        } else {
            // 跳转会员详情
            Router.buildRoute("/member/member_detail")
                .addParameter("member_detail", getPost()?.member)
                .addParameter("sensors_prop.recom_id", recomId)
                .addParameter("source", sourcePage)
                .addExtra(
                    TransitionExtra(
                        intent = Intent().addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    )
                )
                .build()
        }
       SensorsDataAutoTrackHelper.trackViewOnClick(view);    }

   private fun onMoreClick(view: View) {
        // The menu holds one action: delete for the user's own post, and report for anyone else's,
        // including when the Post is null.
        val menuItems: List<MenuItem2> = if (getPost()?.isCurrMemberMoment() == true) {
            listOf(
                MenuItem2(
                    "delete",
                    I18nResources.getString(context, R.string.moment_delete)
                )
            )
        } else {
            listOf(
                MenuItem2(
                    "report",
                    I18nResources.getString(context, R.string.moment_report)
                )
            )
        }


        // Each tap creates a new popup and overwrites mPopupWindow.
        mPopupWindow = PopupMenuHelper.createPopup(
            context,
            menuItems,
            100f.dpToPx(),
            object : MenuAdapter.OnItemClickListener {
                override fun onItemSelected(position: Int, item: MenuItem2?) {
                    when (item?.action ?: "") {
                        "cancel" -> mPopupWindow?.dismiss()
                        "report" -> {
                            // 跳转举报页面
                            Router.buildRoute("/member/report")
                                .addParameter("target_id", getPost()?.member?.id)
                                .addParameter("source", "moment_item")
                                .addParameter("scene_id", getPost()?.moment_id ?: "")
                                .build()
                        }

                        "delete" -> {
                            // Deleting asks for confirmation first; the listener gets the post and
                            // the latest bound position only from the positive button.
                            val ensureDeleteDialog = PostConfirmDialog(context,
                                I18nResources.getString(context, R.string.moment_delete_confirm)!!,
                                onPositiveClick = { getPost()?.let { mListener?.onDeleteMoment(it, mPosition) } },
                                onNegativeClick = {}
                            )
                            ensureDeleteDialog.show()
                        }
                    }
                }
            }
        )

        val anchorView = mPostCardView?.binding?.moreButton
        val cardView = mPostCardView
        val viewStub = cardView?.binding?.moreButton
        // Example: with a more button measured at 48 px, the popup drops below it shifted 48 px to
        // the left.
        mPopupWindow?.showAsDropDown(
            anchorView,
            -(if (cardView != null && viewStub != null) viewStub.measuredHeight else 20f.dpToPx()),
            0
        )
       SensorsDataAutoTrackHelper.trackViewOnClick(view);    }

    /**
     * Both values are set at construction, before any bind reads them; debugLog gates the verbose
     * log at the start of each bind.
     */
    private val TAG: String = PostAdapter::class.java.simpleName;
    private val debugLog: Boolean = AppConfig.isDebug

}
