/*
 * Builds the general post feed. Each load requests recommended posts for getMomentType(). On the
 * first page it also requests the operation banner and zips the two results, so the banner row
 * sits above the posts. Responses are first reduced to PostListState and BannerState, then turned
 * into UiKitRecomBean rows, which getItemType maps to PostAdapter or MomentBannerItem. The
 * inherited mPage sets the request page and decides whether the banner is used, and subclasses
 * change the feed by overriding getMomentType.
 */
package com.jalralio.feature.moment.display.ui.list

import moment.adapter.MomentBannerItem
import moment.adapter.PostAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import moment.api.MomentApi
import app.log2.AppLogHolder as AppLogger
import live.banner.LiveBannerBean
import callback.DataCallback
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.common.api.ApiResult
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.display.bean.PostBannerBean
import com.jalralio.feature.moment.display.ui.base.BasePostFragment
import app.concurrent.ThreadUtils
import org.greenrobot.eventbus.Subscribe as l_2
import shared.base.ConfigTypeA as LocationUploadEvent
import app.log4.LogFacade
import app.network5.ApiErrorHandler
import org.greenrobot.eventbus.ThreadMode
import ui.recom.UiKitRecomBean
import recommend.adapter.RecyclerItemType
import app.moment.state.BannerState
import app.moment.state.PostListState
import app.util2.AppUtils
import io.reactivex.Observable as i_2

open class PostListFragment : BasePostFragment(), AlsScreen {
    private val TAG: String = this.javaClass.simpleName

    /**
     * Selects the banner slot type. It is set to 1 once the moment type is "shorts" and is never
     * reset, which gives slot "5" instead of "4".
     */
    private var rankType: Int = 0

    override val screenName: String get() {
        // canonicalName is null for anonymous or local classes, so the binary name is used in that
        // case. Subclasses report their own names.
        return this.javaClass.canonicalName ?: this.javaClass.name
    }

    override fun getTitle(): String {
        return "moment_list"
    }

    override fun initView() {
        super.initView()
    }

    override fun onResume() {
        super.onResume()
        LogFacade.verbose(TAG, "onResume:: ")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogFacade.verbose(TAG, "onCreateView:: ")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Runs on the main thread for each location upload event. It triggers a pull-to-refresh only
     * while the fragment is marked visible to the user.
     */
    @l_2(threadMode = ThreadMode.MAIN)
    fun onLocationUpload(event: LocationUploadEvent) {
        if (userVisibleHint) {
            getMRefreshLayout()?.autoRefresh()
        }
    }

    override fun getDataObservable(
        context: Context,
        isRefresh: Boolean,
        pageIndex: Int,
        item: Any?,
        callback: DataCallback<Unit>?
    ): i_2<out List<Any>> {
        if (getMomentType() == "shorts") {
            rankType = 1
        }
        val app = context.applicationContext
        // Only an item that is a plain Post supplies a cursor. Any other item leaves it at "0".
        val lastMomentId = (item as? Post)?.moment_id ?: "0"
        // A refresh or the first page starts from the top; later pages continue after the last post
        var momentId = "0"
        if (isRefresh || pageIndex == 0) {
            mPage = 1
        } else {
            momentId = lastMomentId
        }
        AppLogger.logger.v(TAG, "getDataObservable ::  momentId = $momentId, page = $mPage")
        val recommendObservable = ApiService.createService(MomentApi::class.java)
            .getPlaygroundRecommend(momentId, mPage.toString(), getMomentType())
        val recommendOb = recommendObservable.map { it ->
            AppLogger.logger.v(TAG, "getDataObservable :: getPostList")
            // 判断返回结果
            if (it.isSuccessful) {
                val response = it.body()
                val posts = response?.data
                // A null or empty post list counts as a successful but empty page, reported
                // through Status with no message.
                if (posts.isNullOrEmpty()) {
                    PostListState.Status(true, "")
                } else {
                    PostListState.Loaded(posts)
                }
            } else {
                // On HTTP failure the parsed error message, or "" when there is none, is carried
                // in Status.
                val wrapper: ApiResult? = ApiErrorHandler.parseAndHandleError(app, it)
                PostListState.Status(true, wrapper?.error ?: "")
            }
        }
        // Operation slots shown above the list
        val rankTypeValue: String = if (rankType == 1) "5" else "4"
        val observable = ApiService.createService(MomentApi::class.java).getOperatePosition(rankTypeValue)
        val rankOb = observable.map { o ->
            AppLogger.logger.v(TAG, "getDataObservable :: getRankEntry, success = ${o.isSuccessful}")
            if (o.isSuccessful) {
                val response = o.body()
                val list = response?.data?.list
                if (list.isNullOrEmpty()) {
                    BannerState.Empty
                } else {
                    // Missing image, h5 and link fields become empty strings, and markTag is
                    // passed through unchanged.
                    val banners: List<LiveBannerBean> =
                        list.map { LiveBannerBean(it.imgUrl ?: "", it.h5 ?: "", it.h5Url ?: "", it.schemaUrl ?: "", it.markTag, "") }
                    BannerState.Loaded(PostBannerBean(banners))
                }
            } else {
                // A failed banner request only hides the banner and does not fail the feed.
                BannerState.Empty
            }
        }
        // Example: a refresh sets mPage to 1, so both requests run and zip emits once each has
        // produced a result. For page 2 and later only the recommend result is mapped, and rankOb
        // goes unused.
        return if (mPage == 1) {
            i_2.zip(recommendOb, rankOb) { list, entry ->
                when (list) {
                    is PostListState.Loaded -> {
                        val recomList: MutableList<UiKitRecomBean<*>> = list.posts.map { UiKitRecomBean(it.expose_id ?: "", it) }.toMutableList()
                        if (entry is BannerState.Loaded) {
                            // The banner row is placed at index 0 with an empty key, but only when
                            // posts also loaded. With no posts, the banner is dropped.
                            recomList.add(0, UiKitRecomBean("", entry.banner))
                        }
                        AppLogger.logger.v(TAG, "getDataObservable :: recomList = ${recomList.map { it.data?.javaClass?.simpleName }}")
                        recomList
                    }
                    is PostListState.Status -> {
                        // No rows are emitted. The empty or error state is shown through a
                        // deferred checkEmptyData call, which runs only if the fragment is still
                        // alive.
                        ThreadUtils.runDelayed {
                            if (AppUtils.isFragmentAlive(this@PostListFragment)) {
                                checkEmptyData(list.error, list.success)
                            }
                        }
                        emptyList<UiKitRecomBean<*>>()
                    }
                }
            }
        } else {
            recommendOb.map { state ->
                when (state) {
                    is PostListState.Loaded -> {
                        state.posts.map { UiKitRecomBean(it.expose_id ?: "", it) }
                    }
                    is PostListState.Status -> {
                        ThreadUtils.runDelayed {
                            if (AppUtils.isFragmentAlive(this@PostListFragment)) {
                                checkEmptyData(state.error, state.success)
                            }
                        }
                        emptyList<UiKitRecomBean<*>>()
                    }
                }
            }
        }
    }

    override fun getItemType(context: Context, item: Any?, position: Int): RecyclerItemType<*, out RecyclerView.ViewHolder>? {
        val uiBean = item as? UiKitRecomBean<*>
        val data = uiBean?.data
        // Rows are told apart by payload type, and any other payload gets no item type.
        return when (data) {
            is Post -> {
                PostAdapter(context, data, mIsSelectMoment, mListener = this)
            }
            is PostBannerBean -> {
                // The banner item receives this fragment's child fragment manager and lifecycle,
                // which ties it to this screen.
                MomentBannerItem(data, getMomentType(), this.childFragmentManager, this.lifecycle)
            }
            else -> null
        }
    }

    /**
     * Feed type sent to the recommend request and to the banner item. The default is empty, and
     * subclasses override it.
     */
    open fun getMomentType(): String {
        return ""
    }
}
