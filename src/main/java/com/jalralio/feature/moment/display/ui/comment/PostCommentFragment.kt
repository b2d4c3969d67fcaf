/*
 * Lists a moment's comments in a RecyclerView whose adapter picks a row type per item: a Post
 * becomes a PostAdapter card and a PostComment a PostCommentDelegate row. onViewCreated reads the
 * post or its id from the arguments and may add the card as the first row. It then requests the
 * comments on the io scheduler and appends them on the main thread. The request is disposed in
 * onDestroyView. Commenting from the card and replying to a row both route to /moment/input.
 */
package com.jalralio.feature.moment.display.ui.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network5.ApiErrorHandler
import app.router.Router
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.display.bean.PostComment
import com.jalralio.feature.moment.display.view.PostCardView
import com.jalralio.feature.moment.display.view.PostCommentView
import com.obrovan.base.network.legacy.ApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import moment.adapter.PostAdapter
import moment.api.MomentApi
import moment.PostCommentDelegate
import moment.listener.PostSelectListener
import recommend.adapter.RecyclerDataAdapter
import recommend.adapter.RecyclerItemType

/**
 * A moment's comments (moment/v1/comment_list, rows PostCommentDelegate), under the moment's own card when the "show_moment_card"
 * argument is "true". The detail page and the preview's comment sheet open it with the moment ("moment")
 * or its id ("moment_id") in the arguments.
 */
class PostCommentFragment : Fragment(), PostAdapter.PostActionListener {

    /**
     * The property setter gets another JVM name so that it does not clash with the explicit
     * setMomentCommentFragmentCallback below, which has the same signature.
     */
    @set:JvmName("assignMomentCommentFragmentCallback")
    var momentCommentFragmentCallback: PostSelectListener? = null

    fun setMomentCommentFragmentCallback(listener: PostSelectListener?) {
        momentCommentFragmentCallback = listener
    }

    private var post: Post? = null
    private var request: Disposable? = null

    private val rows: RecyclerDataAdapter = object : RecyclerDataAdapter() {
        // Items of any other type give no row type.
        override fun getItemType(position: Int): RecyclerItemType<*, *>? = when (val item = dataList[position]) {
            is Post -> PostAdapter(requireContext(), item, false, cardModel(), this@PostCommentFragment)
            is PostComment -> PostCommentDelegate(item, post, null, commentListener)
            else -> null
        }
    }

    /**
     * Uses the "model" argument when it is a PostCardView.Model, otherwise MOMENT_DETAIL.
     */
    private fun cardModel() = arguments?.getSerializable("model") as? PostCardView.Model ?: PostCardView.Model.MOMENT_DETAIL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = rows
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        post = arguments?.getSerializable("moment") as? Post
        // The post's own id wins over "moment_id". With neither, the method returns and nothing is
        // requested, so the list stays empty.
        val momentId = post?.moment_id ?: arguments?.getString("moment_id") ?: return
        // The card is added only when a post was passed and show_moment_card is exactly "true". It
        // goes in before the request, so it comes ahead of the comments.
        post?.takeIf { arguments?.getString("show_moment_card") == "true" }?.let { rows.addData(it, true) }
        request = ApiService.createService(MomentApi::class.java).getCommentList(momentId, "0", "1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val comments = response.body()?.data
                // Rows are added only for a successful response with data; anything else goes to
                // the error handler.
                if (response.isSuccessful && comments != null) {
                    // Every loaded comment is marked as one-level before it becomes a row.
                    comments.forEach { it.isOneLevel = true }
                    rows.addDataList(comments, true)
                } else {
                    // An error response is parsed here; a thrown failure reaches handleException
                    // in the second callback.
                    ApiErrorHandler.parseAndHandleError(context, response)
                }
            }, { ApiErrorHandler.handleException(context, it) })
    }

    override fun onDestroyView() {
        // Disposing drops a late response instead of adding rows after the view is gone.
        request?.dispose()
        super.onDestroyView()
    }

    /** Commenting from the card opens the comment input for this moment. */
    override fun onCommentMoment(post: Post, mPosition: Int, postCardView: View?, focusComment: Boolean) {
        Router.buildRoute("/moment/input").addParameter("moment", post).build()
    }

    /** A comment row's actions: a deleted comment leaves the list; a reply opens the comment input for it. */
    private val commentListener: PostCommentView.PostCommentListener = object : PostCommentView.PostCommentListener {
        override fun onDelete(comment: PostComment, position: Int) {
            // The row is found by the comment itself, via indexOf, not by the position the
            // listener passes.
            rows.removeData(rows.dataList.indexOf(comment))
        }

        override fun onLoading(visible: Int) {}

        override fun onLaudComment(comment: PostComment, position: Int) {}

        override fun onReplyToComment(comment: PostComment, position: Int, viewRoot: View?) {
            // When the fragment was opened with only "moment_id", post is null here and is passed
            // as null.
            Router.buildRoute("/moment/input").addParameter("moment", post).addParameter("comment", comment).build()
        }
    }
}
