/*
 * A like button for a post or a comment that sends like and unlike requests through MomentApi and
 * reports progress to an ActionCallback. updateLaudButton or bindComment draws the current state
 * and sets a click listener that calls requestLaud or requestCommentLaud. The bound post is kept
 * in post and replaced by the server's copy on success. One flag per kind blocks a second request
 * while one is in flight and is reset in both Retrofit callbacks. Each request calls onStart, then
 * onComplete, then, only while the context is alive, onSuccess and/or onError.
 */
package com.jalralio.feature.moment.display.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import api.ActionCallback
import api.LaudCallback
import moment.api.MomentApi
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.base.network.legacy.bean.ResponseWrapper
import com.obrovan.core.uikit.view.UiKitSVGAImageView
import com.obrovan.core.uikit.view.UiKitSvgaEffectButton
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.display.bean.PostComment
import app.core2.ToastUtils
import app.databinding3.EffectButtonBinding
import retrofit2.Call
import retrofit2.Callback as CompletionCallback
import retrofit2.Response
import app.i18n.I18nResources
import moment.HState
import moment.VpState
import app.network5.ApiErrorHandler
import app.util2.AppUtils
import app.util2.dpToPx

class PostLaudButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val tag = PostLaudButton::class.java.simpleName

    /**
     * Inflated and attached to this view in init; every later method reaches the effect button
     * through it.
     */
    var mBinding: EffectButtonBinding? = null
    private var svgaImageView: UiKitSVGAImageView? = null

    private var post: Post? = null
    /**
     * Gate for requestLaud: false from the moment a request is queued until its response or
     * failure arrives, so taps in between are dropped.
     */
    private var laudEnabled: Boolean = false
    private var commentLaudEnabled: Boolean = false

    /**
     * Set by playEffect and never cleared in this class, so the button size is applied once per
     * view.
     */
    private var effectPlayed = false

    init {
        mBinding = EffectButtonBinding.inflate(LayoutInflater.from(context), this, true)
        laudEnabled = true
        commentLaudEnabled = true
    }

    /**
     * 请求点赞
     * @param context 参数Context
     * @param callback 回调方法ActionCallback<Post>?
     */
    fun requestLaud(context: Context, callback: ActionCallback<Post>?) {
        // Without a bound post there is nothing to like, and the flag stays untouched.
        val currentPost = post ?: return
        if (!laudEnabled) {
            return
        }
        laudEnabled = false
        // The current is_like picks the call: not liked sends likeMoment, liked sends
        // unlikeMoment. A null moment_id is sent as an empty string.
        val call = if (!currentPost.is_like) {
            ApiService.createService(MomentApi::class.java).likeMoment(post!!.moment_id ?: "")
        } else {
            ApiService.createService(MomentApi::class.java).unlikeMoment(post!!.moment_id ?: "")
        }
        callback?.onStart()
        call.enqueue(object : CompletionCallback<ResponseWrapper<Post>> {
            override fun onResponse(
                call: Call<ResponseWrapper<Post>>,
                response: Response<ResponseWrapper<Post>>
            ) {
                // Reopened before the liveness check, so a closed screen cannot leave the button
                // locked for later taps.
                laudEnabled = true

                callback?.onComplete()
                if (!AppUtils.isContextAlive(context)) {
                    return
                }
                when {
                    response.isSuccessful -> {
                        val bean = response.body()?.data
                        // The server's post replaces the bound one, so the next tap toggles from
                        // the confirmed state. A body without data sets post to null, and
                        // requestLaud then returns at once until a post is bound again.
                        post = bean
                        bean?.run {
                            callback?.onSuccess(this)
                            // The click effect plays only when the result is liked, not after an
                            // unlike.
                            if (bean.is_like) {
                                svgaImageView?.showEffect("like_single_click.svga", null)
                            }
                        }
                    }

                    else -> {
                        // Non-2xx responses go to the shared error handler. Only callbacks that
                        // are LaudCallback get onError.
                        ApiErrorHandler.parseAndHandleError(getContext(), response)
                        (callback as? LaudCallback<Post>)?.onError()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseWrapper<Post>>, t: Throwable) {
                laudEnabled = true

                callback?.onComplete()
                if (!AppUtils.isContextAlive(context)) {
                    return
                }
                ApiErrorHandler.handleException(getContext(), t)
                // An error hook undoes the caller's optimistic toggle before the post is handed back.
                (callback as? LaudCallback<Post>)?.onError()
                callback?.onSuccess(post)
            }
        })
    }

    fun requestCommentLaud(context: Context, comment: PostComment?, callback: ActionCallback<PostComment>?) {
        comment ?: return
        if (!commentLaudEnabled) {
            return
        }
        // An empty id shows a toast and returns before the flag is locked and before onStart, so
        // the caller sees no callbacks at all.
        if (TextUtils.isEmpty(comment.id)) {
            ToastUtils.showToastText(I18nResources.getString(getContext(), VpState.emptyCommentIdTip))
            return
        }

        commentLaudEnabled = false
        callback?.onStart()

        // onStart has already flipped is_like in the comment rows, so it names the wanted state.
        val call = ApiService.createService(MomentApi::class.java).run {
            if (comment.is_like) {
                likeComment(comment.id!!)
            } else {
                unlikeComment(comment.id!!)
            }
        }
        call.enqueue(object : CompletionCallback<ResponseWrapper<PostComment>> {
            override fun onResponse(
                call: Call<ResponseWrapper<PostComment>>,
                response: Response<ResponseWrapper<PostComment>>
            ) {
                // Reopened before the liveness check for the same reason as in requestLaud.
                commentLaudEnabled = true
                callback?.onComplete()
                if (!AppUtils.isContextAlive(context)) {
                    return
                }
                if (response.isSuccessful) {
                    // onSuccess fires only when the body carries data. A successful response with
                    // no data yields onComplete alone.
                    response.body()?.data?.run {
                        callback?.onSuccess(this)
                    }
                } else {
                    ToastUtils.showToastText(response.message())
                }
            }

            override fun onFailure(call: Call<ResponseWrapper<PostComment>>, t: Throwable) {
                commentLaudEnabled = true
                callback?.onComplete()
                if (!AppUtils.isContextAlive(context)) {
                    return
                }
                ToastUtils.showToastText(t.message.toString())
                // The comment object that was passed in is handed back, since no server copy
                // exists on failure.
                callback?.onSuccess(comment)
            }
        })
    }

    /**
     * Only the first call resizes the button; later calls change nothing because effectPlayed
     * stays true.
     */
    fun playEffect(width: Int, height: Int) {
        if (!effectPlayed) {
            mBinding?.effectButton?.setButtonSize(width, height)
        }
        effectPlayed = true
    }

    /**
     * Rebinds the button to a post. The listener set here sends clicks to requestLaud with the
     * given context and callback.
     */
    fun updateLaudButton(
        mContext: Context,
        post: Post?,
        callback: ActionCallback<Post>?,
        svgaName: String? = "moment_praise.svga",
        width: Int = 0,
        height: Int = 0,
        textSize: Int = dpToPx(16)
    ) {
        this.post = post
        // Liked posts get no SVGA name. For example, is_like true with the default gives null, and
        // false gives moment_praise.svga.
        val mSvgaName = if (post != null && post.is_like) null else svgaName
        // A width or height of 0 falls back to the HState defaults. textSize is passed as the
        // named width argument.
        mBinding?.effectButton?.setView(
            if (post?.is_like == true) true else false,
            if (width != 0) width else HState.defaultWidth,
            if (height != 0) height else HState.defaultHeight,
            mSvgaName,
            width = textSize,
        )
        // The accessibility label names the action a tap will do: unlike when liked, like
        // otherwise.
        if (post?.is_like == true) {
            mBinding?.effectButton?.contentDescription = "取消点赞"
        } else {
            mBinding?.effectButton?.contentDescription = "点赞"
        }
        mBinding?.effectButton?.clickBackMillis = 0L
        mBinding?.run {
            // The listener is replaced on each bind. onAfterIconShown also calls onComplete, so a
            // caller can get onComplete from both the icon and the request.
            effectButton?.setEffectButtonListener(object : UiKitSvgaEffectButton.EffectButtonListener {
                override fun onClickBack(view: View) {
                    requestLaud(mContext, callback)
                }

                override fun onAfterIconShown() {
                    callback?.onComplete()
                }
            })
        }

    }

    /**
     * Binds the button to a comment. Clicks call requestCommentLaud with the comment captured
     * here, so a rebind is needed when the row's comment changes.
     */
    fun bindComment(mContext: Context, comment: PostComment?, callback: ActionCallback<PostComment>?) {
        mBinding!!.effectButton.setView(
            isLauded = comment?.is_like ?: false,
            beforeIcon = HState.defaultWidth,
            afterIcon = HState.defaultHeight
        )
        // The label prefix marks a first-level or second-level comment, using the isOneLevel flag.
        val commentText = if (comment?.isOneLevel == true) "一级" else "二级"
        if (comment?.is_like == true) {
            mBinding?.effectButton?.contentDescription = "${commentText}评论取消点赞"
        } else {
            mBinding?.effectButton?.contentDescription = "${commentText}评论点赞"
        }

        mBinding!!.effectButton.setEffectButtonListener(object : UiKitSvgaEffectButton.EffectButtonListener {
            override fun onAfterIconShown() {

            }

            override fun onClickBack(view: View) {
                requestCommentLaud(mContext, comment, callback)
            }
        })
    }
}
