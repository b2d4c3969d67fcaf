/*
 * Loads one member's posts page by page for the shared post list base. getDataObservable requests
 * the member post list for target_id and turns the response into UiKitRecomBean rows, and
 * getItemType renders each row with a member-style PostAdapter. The inherited mPage is shared
 * state: a refresh or the first page resets it to 1. onCreate calls Router.inject so that route
 * parameters can fill target_id before the first load.
 */
package com.jalralio.feature.moment.display.ui.list

import moment.adapter.PostAdapter
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import moment.api.MomentApi
import app.log2.AppLogHolder as AppLogger
import callback.DataCallback
import com.obrovan.base.network.legacy.ApiService
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.display.ui.base.BasePostFragment
import com.jalralio.feature.moment.display.view.PostCardView
import app.concurrent.ThreadUtils
import app.network5.ApiErrorHandler
import ui.recom.UiKitRecomBean
import recommend.adapter.RecyclerItemType
import app.router.Router
import app.util2.AppUtils
import io.reactivex.Observable as i_2

class MemberPostListFragment : BasePostFragment() {
    private val TAG: String = this.javaClass.simpleName

    /**
     * Member whose posts are requested. It stays null unless route injection supplies a non-null
     * value.
     */
    var target_id: String? = null

    override fun getTitle(): String {
        return "member_moment_list"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun getDataObservable(
        context: Context,
        isRefresh: Boolean,
        pageIndex: Int,
        item: Any?,
        callback: DataCallback<Unit>?
    ): i_2<out List<Any>> {
        val app = context.applicationContext
        val uiBean = item as? UiKitRecomBean<*>
        val postData = uiBean?.data as Post?
        val lastMomentId = postData?.moment_id ?: "0"
        // A refresh or the first page starts from the top; later pages continue after the last post
        var momentId = "0"
        // Example: loading a later page after a post with moment_id "812" sends momentId "812"
        // with the current mPage, which is not advanced here. A refresh sends "0" and page 1,
        // whatever the item is.
        if (isRefresh || pageIndex == 0) {
            mPage = 1
        } else {
            momentId = lastMomentId
        }
        AppLogger.logger.v(TAG, "getDataObservable ::  momentId = $momentId, page = $mPage")
        val observable = ApiService.createService(MomentApi::class.java).getMemberPostList(target_id, momentId, mPage.toString())
        return observable.map { o ->
            var errMsg: String? = null
            val moments: List<Post>
            if (o.isSuccessful) {
                val data = o.body()
                moments = data?.data ?: emptyList()
            } else {
                // A failed response goes through the shared error parser. Its message, if any, is
                // passed to checkEmptyData, and the page yields no rows.
                val wrapper = ApiErrorHandler.parseAndHandleError(app, o)
                errMsg = wrapper?.error
                moments = emptyList()
            }
            AppLogger.logger.v(TAG, "getDataObservable.onResponse :: page = $mPage, code = ${o.code()}, moments = ${moments.size}")
            // checkEmptyData is deferred and skipped once the fragment is no longer alive, because
            // this mapping can finish after the screen has gone.
            ThreadUtils.runDelayed {
                if (AppUtils.isFragmentAlive(this@MemberPostListFragment)) {
                    checkEmptyData(errMsg, moments)
                }
            }
            // Each post becomes a row keyed by its expose_id, or by an empty key when it has none.
            moments.map { UiKitRecomBean(it.expose_id ?: "", it) }
        }
    }

    override fun getItemType(context: Context, item: Any?, position: Int): RecyclerItemType<*, out RecyclerView.ViewHolder>? {
        val uiBean = item as? UiKitRecomBean<*>
        val postData = uiBean?.data as? Post
        // A row that does not carry a Post gets no item type (null).
        return postData?.let { post ->
            PostAdapter(context, post, mIsSelectMoment, PostCardView.Model.Member, this)
        }
    }
}
