/*
 * Base fragment for paged post feeds. It builds a ListController over a RecyclerView, which loads
 * pages through the subclass's getDataObservable and item types. It creates an AutoPlayManager
 * that plays visible videos and preloads upcoming ones. Exposure events are sent for the recom ids
 * of shown items. EventBus subscribers registered in onCreate patch posts in the adapter's list in
 * place when likes, comments, greetings, relations or the user's own posts change. The detail page
 * is opened with request code 208, and its result is written back into the list row that opened
 * it.
 */
package com.jalralio.feature.moment.display.ui.base

import app.account.AccountManager
import analysis.ext.AnalysisExtModule
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network5.ApiErrorHandler
import moment.AppConfig
import app.log2.AppLogHolder as AppLogger
import moment.MomentStrings as StringRes
import app.base.EventBusUtil
import callback.DataCallback
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.base.router.route.parameter.SerializeType
import com.obrovan.base.util.utils.NetworkUtil
import com.obrovan.core.common.api.ApiResult
import com.obrovan.core.uikit.view.UiKitRefreshLayout
import com.jalralio.feature.moment.common.BaseFragment
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.common.bean.VideoInfo
import app.databinding3.MomentDetailBinding
import retrofit2.Call
import retrofit2.Callback as CompletionCallback
import retrofit2.Response
import app.util2.isContextAlive
import app.util2.isFragmentAlive
import recommend.adapter.RecyclerItemType
import ui.recom.UiKitRecomBean
import recyclerlist.ListController
import ui.feed.FeedItemProvider
import moment.adapter.PostAdapter
import moment.api.MomentApi
import moment.item.CommentItem
import momentitem.InputViewVisibleEvent
import moment.item.MomentDataItem
import moment.item.PostItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import postshare.PostShareParams
import reactive.DataObservable
import relation.RelationChangeEvent as RelationChangedEvent
import app.i18n.I18nResources.getFragmentString
import app.router.RouteBuilder
import app.router.Router
import text.isEmptyText
import app.core2.ToastUtils
import analysis.event.ExposeEvent as EventBean
import app.transition.TransitionExtra
import app.util3.VideoSizeLoader
import app.util2.DisplayUtils
import video.preload.VideoCacheManager
import video.autoplay.AutoPlayManager

/**
 * 动态列表页面基类
 */
abstract class BasePostFragment : BaseFragment(), FeedItemProvider, PostAdapter.PostActionListener {
    private val TAG = BasePostFragment::class.java.name
    /**
     * Starts as the class name and is prefixed once with the host activity's simple name in
     * initView, so video managers created from different activities get different keys.
     */
    var videoManagerKey: String? = TAG

    /**
     * Page counter: reset to 1 by refreshData and refreshWithTopMoment, raised by one in onSuccess
     * for each non-empty result; onLoadStart and onDataLoaded branch on its value.
     */
    var mPage = 1
    var handler = Handler()
    var manager: AutoPlayManager? = null

    var mBinding: MomentDetailBinding? = null

    /**
     * View whose comment action was tapped, kept so getScrollOffsetY can measure where it sits on
     * screen; onResume clears it after scrolling back.
     */
    private var mClickedItem: View? = null
    /**
     * Distance the list was scrolled when the input view appeared; onResume scrolls by its
     * negative to undo it, then zeroes it.
     */
    private var mScrollOffsetY = 0

    var page: ListController? = null
        get() = field
        set(value) {
            field = value
        }

    private val debug = AppConfig.isDebug

    /**
     * Sent as "come_from" when opening the video preview page; subclasses may override it.
     */
    open var pageStat = "page_recom_moment"

    private var mIsFirstLoadData = true

    private var topMomentId: String? = null

    /**
     * Adapter position of the post last opened in detail or preview, or -1 for none;
     * onActivityResult checks it against the list before using it, then resets it.
     */
    private var goMomentDetailPosition = -1

    var showLikeButton = false

    /**
     * Index at which the user's own new post is inserted and from which delMyComment removes one;
     * it stays 0 in this class.
     */
    private var firstMomentIndex = 0

    var mIsSelectMoment = false

    /**
     * Used as the page name in the element_expose tracking event.
     */
    abstract fun getTitle(): String

    /**
     * 初始化布局操作
     */
    open fun initView() {
        // The contains check keeps the prefix from being added twice. With an activity named
        // MainActivity, the key becomes "MainActivity" followed by this class's full name.
        val activityName = context?.javaClass?.simpleName ?: "activity"
        if (!videoManagerKey!!.contains(activityName)) {
            videoManagerKey = activityName + videoManagerKey
        }
        AppLogger.logger.i(TAG, "initView :: videoManagerKey = $videoManagerKey")
        mBinding?.contentLayout?.setOnClickListener {
            Router.navigate("/moment/publish")
        }

        context?.let {

            val llManager = LinearLayoutManager(context)

            // Needs mBinding to be inflated, so this must run after inflate, as onCreateView does.
            // The controller drives paging, and its listener callbacks below keep mPage, the
            // loading view and the empty view in step.
            page = ListController(mBinding!!.recyclerView, llManager, this)
                .setRefreshLayout(mBinding!!.refreshLayout)
                .setDebug(debug)
                .setListener(object : ListController.ListListener {
                    override fun onLoadStart() {
                        AppLogger.logger.i(TAG, "recyclerViewPage :: onPreload")
                        // The full loading view appears only while the first page is requested;
                        // later pages load without it.
                        if (mPage == 1) {
                            mBinding?.loadingView?.show()

                        }
                    }

                    override fun onDataLoaded(dataList: List<*>?) {
                        AppLogger.logger.d(TAG, "onLoadComplete :: ")
                        // Once the first page's data is in, it re-focuses autoplay on the visible
                        // video. The top-moment step below runs only while mPage is 2.
                        refreshPlay()
                        if (mPage == 2) {
                            topMomentId?.let { topMomentId ->
                                addTopMoment(topMomentId, dataList)
                            }
                            mIsFirstLoadData = false
                        }
                        // Exposure is scheduled only while the fragment is resumed; onResume
                        // schedules it again for data that arrived while paused.
                        if (isResume) {
                            mBinding?.recyclerView?.scheduleExpose()
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        AppLogger.logger.i(TAG, "recyclerViewPage :: onError")
                        mBinding?.loadingView?.hide()
                        // The loading view is hidden first, so it never stays up even if the
                        // context is gone and the toast and empty-view steps are skipped.
                        if (!context.isContextAlive()) {
                            return
                        }
                        val errMsg = ApiErrorHandler.buildExceptionMessage(
                            context, throwable!!,
                            getFragmentString(this@BasePostFragment, StringRes.NETWORK_ERROR_TIPS)
                        )
                        ToastUtils.showToastText(errMsg)
                        // Passes the adapter's current rows, not the failed page, so an error
                        // after earlier pages loaded does not show the empty view.
                        checkEmptyData(errMsg, page?.dataAdapter?.dataList)
                    }

                    override fun onSuccess(dataList: List<*>?) {
                        AppLogger.logger.i(TAG, "recyclerViewPage :: onSuccess")
                        // An empty page is passed as is; checkEmptyData shows the empty view only
                        // if the list also has no items.
                        checkEmptyData("", dataList)
                        mBinding!!.loadingView.hide()
                        // mPage advances only on a non-empty result, so an empty page is asked for
                        // again with the same number.
                        if (dataList != null && dataList.size > 0) {
                            mPage++
                        }
                    }
                })
            (mBinding!!.recyclerView.itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)

            // The first load starts here, before the video manager exists; refreshPlay reads
            // manager only after its 100 ms delay.
            page?.refresh()

            // The manager gets the same key, refresh layout, list and controller. Its
            // ScrollListener only acts on scroll-state changes.
            manager = AppConfig.getVideoManagerFactory().create(
                requireContext(), videoManagerKey!!,
                mBinding!!.refreshLayout, mBinding!!.recyclerView, page, object :
                    AutoPlayManager.ScrollListener {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        //分发newState事件
                        Router.buildRoute("/home/footprint").addParameter("scrollState", newState).build()

                        // Preloads only when scrolling stops and the network is up. For example,
                        // with the last visible position 4 and 10 items, rows 5 to 9 are copied
                        // and their Post video URLs are collected.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && NetworkUtil.isNetworkAvailable(context)) {
                            val dataList = page?.dataList ?: return
                            val layoutManager =
                                recyclerView.layoutManager as? LinearLayoutManager ?: return
                            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                            if (-1 != lastVisibleItemPosition) {
                                val preloadStartIndex = lastVisibleItemPosition + 1
                                val dataSize = dataList.size
                                // If the last visible row is the final item, the start index
                                // equals the size and nothing is preloaded.
                                if (preloadStartIndex in 0 until dataSize) {
                                    val subList = ArrayList(
                                        dataList.subList(
                                            preloadStartIndex,
                                            dataSize
                                        )
                                    )
                                    val videoUrls = subList.mapNotNull { item ->
                                        (item as? UiKitRecomBean<*>)?.let { data ->
                                            (data.data as? Post)?.moment_video?.url
                                        }

                                    }
                                    // Only the first two URLs found are handed to the cache,
                                    // whatever the number of rows after the screen.
                                    VideoCacheManager.preloadVideos(
                                        videoUrls.take(2)
                                    )
                                }
                            }
                        }
                    }
                })

            //曝光事件监听
            mBinding!!.recyclerView.onExposeListener = { recomIdInfoList ->
                val recomIds = recomIdInfoList.map { it.recomId }
                AppLogger.logger.d(TAG, "onExposeListener :: recomIds = $recomIds")
                AnalysisExtModule.trackEvent(
                    EventBean(
                        "element_expose",
                        this.getTitle(),
                        recomIdInfoList.map { it.recomId }
                    )
                )
            }
        }
    }

    /**
     * A null or empty list counts as empty data.
     */
    open fun checkEmptyData(errMsg: String?, dataList: List<*>?) {
        checkEmptyData(errMsg, dataList.isNullOrEmpty())
    }

    open fun checkEmptyData(errMsg: String?, isEmptyData: Boolean) {
        // Both must hold: the given data is empty and the controller has no items. A later empty
        // page, with 20 rows already shown, leaves the empty view hidden.
        val isEmpty = isEmptyData && page?.itemCount == 0

        if (isEmpty) {
            // The empty view is added into frameLayout before showEmptyDataView is told the state.
            addEmptyDataView(mBinding!!.frameLayout, 0)
        }
        showEmptyDataView(isEmpty, errMsg)
        // scrollView is shown only in the empty state and hidden otherwise.
        mBinding?.scrollView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    override fun getDataWithRefresh() {
        page?.refresh()
    }

    abstract override fun getDataObservable(
        context: Context,
        refresh: Boolean,
        page: Int,
        cursor: Any?,
        callback: DataCallback<Unit>?
    ): DataObservable

    /**
     * 刷新聚焦当前播放的item
     */
    fun refreshPlay() {
        // Autoplay runs 100 ms later through the RecyclerView's queue rather than at once. Callers
        // include onDataLoaded and addMyComment.
        mBinding?.recyclerView?.postDelayed({
            manager?.autoPlayVisibleVideo(mBinding?.recyclerView!!)
        }, 100L)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveInputViewVisibleEvent(commentItem: InputViewVisibleEvent?) {
        AppLogger.logger.i(TAG, "receiveInputViewVisibleEvent :: , showHeight = null")
        if (!isFragmentAlive()) {
            return
        }
        // The offset is measured for an input height of 0 here, and the result is clamped by the
        // two checks below.
        mScrollOffsetY = getScrollOffsetY(0)
        // A negative (upward) offset is dropped and zeroed when the list cannot scroll further up
        // or the binding is gone.
        if (mScrollOffsetY < 0 && (mBinding == null ||
                    // 是否还可以向上滚动
                    mBinding?.recyclerView?.canScrollVertically(-1) != true)) {
            mScrollOffsetY = 0
            return
        }
        // A positive (downward) offset is likewise dropped when the list cannot scroll further
        // down.
        if (mScrollOffsetY > 0 && (mBinding == null ||
                    // 是否还可以向下滚动
                    mBinding?.recyclerView?.canScrollVertically(1) != true)) {
            mScrollOffsetY = 0
            return
        }
        if (mScrollOffsetY != 0) {
            // The offset is kept in mScrollOffsetY so onResume can scroll back by the same amount.
            mBinding?.recyclerView?.smoothScrollBy(0, mScrollOffsetY)
        }
    }

    /**
     * Returns the tapped view's top on screen, or 0 when no view is stored, because the array
     * stays zeroed.
     */
    private fun getClickedItemY(): Int {
        val location = IntArray(2)
        mClickedItem?.getLocationOnScreen(location)
        return location[1]
    }

    /**
     * Nonzero only with a stored view and a positive input height. With a screen of 2100 and a
     * navigation bar of 100 (usable 2000), an item 300 high at y 1200 leaves 500 below it; an
     * input 800 high gives an offset of 300, and an input 400 high gives -100.
     */
    private fun getScrollOffsetY(inputShowHeight: Int): Int {
        var scrollOffsetY = 0
        if (null != mClickedItem && inputShowHeight > 0) {
            val screenHeight =
                DisplayUtils.getScreenHeight() - DisplayUtils.getNavigationBarHeight()
            val clickedItemHeight = mClickedItem?.height ?: 0
            val clickedItemY = getClickedItemY()
            // 获取被点击的view距离屏幕底下的高度
            val bottomHeight = screenHeight - clickedItemHeight - clickedItemY
            AppLogger.logger.i(
                TAG,
                "getScrollOffsetY :: screenHeight = $screenHeight, clickedItemHeight = $clickedItemHeight, clickedItemY = $clickedItemY, bottomHeight = $bottomHeight"
            )
            scrollOffsetY = inputShowHeight - bottomHeight
            AppLogger.logger.i(
                TAG,
                "getScrollOffsetY :: inputShowHeight = $inputShowHeight, bottomHeight = $bottomHeight, scrollOffsetY = $scrollOffsetY"
            )
        }
        return scrollOffsetY
    }

    /**
     * Read by onDataLoaded so exposure is scheduled only while the fragment is resumed.
     */
    private var isResume = false
    override fun onResume() {
        super.onResume()
        AppLogger.logger.i(TAG, "onResume ::")
        isResume = true
        manager?.onResume()
        // Undoes the scroll done when the input view opened, so the list returns to where the user
        // left it.
        if (0 != mScrollOffsetY) {
            mBinding?.recyclerView?.smoothScrollBy(0, -mScrollOffsetY)
            mClickedItem = null
        }
        mScrollOffsetY = 0
        // Re-schedules exposure for rows that became visible while the fragment was paused.
        mBinding?.recyclerView?.scheduleExpose()
    }

    override fun onPause() {
        super.onPause()
        isResume = false
        manager?.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration here is paired with unregister in onDestroy; the @Subscribe methods below
        // run on the main thread only between the two.
        EventBusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view re-creation, so initView and the first load run once per
        // fragment instance.
        if (mBinding == null) {
            mBinding = MomentDetailBinding.inflate(inflater, container, false)
            initView()
        }
        // The tag is the "fragment_type" argument, 0 when the key is absent and null when there
        // are no arguments.
        mBinding?.root?.tag = arguments?.getInt("fragment_type")
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()

        manager?.onDestroy()
        // The video manager is torn down before the EventBus is unregistered, at the same
        // lifecycle step.
        EventBusUtil.unregister(this)
    }

    override fun onMomentDetail(post: Post, position: Int) {
        if (!isAdded) {
            return
        }
        // The position is recorded before leaving, so onActivityResult can find the row when
        // request code 208 returns.
        goMomentDetailPosition = position
        gotoMomentDetailActivity(post, position)
    }

    override fun onImageDetail(post: Post, position: Int, imagePos: Int) {
        if (!isAdded) {
            return
        }
        goMomentDetailPosition = position

        // This route carries only the moment id, without the result request code used by
        // gotoMomentDetailActivity.
        val route = Router.buildRoute("/moment/detail")
        route.addParameter("moment_id", post.moment_id) //单帖id
            .build()
    }

    override fun onVideoDetail(
        post: Post, position: Int, videoProgress: Long,
        isPlayingVideo: Boolean,
    ) {
        if (!isAdded) {
            return
        }
        goMomentDetailPosition = position
        // The position may be a Long, and it is cut to Int here. When the URL is set but width or
        // height is 0 (for example 720×0), the size is loaded first and navigation happens in that
        // callback; otherwise it navigates at once.
        val videoInfo = VideoInfo()
        videoInfo.videoProgress = videoProgress.toInt()
        videoInfo.videoUrl = post.moment_video?.url
        videoInfo.videoThumb = post.moment_video?.image_url
        videoInfo.width = post.moment_video?.width ?: 0
        videoInfo.height = post.moment_video?.height ?: 0
        videoInfo.isPlaying = isPlayingVideo

        // 缺少视频宽高时先加载视频尺寸
        if (!videoInfo.videoUrl.isEmptyText() && (videoInfo.width == 0 || videoInfo.height == 0)) {
            VideoSizeLoader.loadVideoSize(videoInfo.videoUrl!!) { videoWidth, videoHeight ->
                videoInfo.width = videoWidth
                videoInfo.height = videoHeight
                gotoPreviewPage(position, post, videoInfo)
            }
        } else {
            gotoPreviewPage(position, post, videoInfo)
        }
    }

    override fun onCommentMoment(
        post: Post,
        position: Int,
        clickedItem: View?,
        isForReplay: Boolean,
    ) {
        if (context == null || !context.isContextAlive()) {
            return
        }
        // Stored for the scroll-offset calculation when the input view appears.
        mClickedItem = clickedItem
        // If the adapter builds no route, no input page is opened.
        val route: RouteBuilder? = page?.dataAdapter?.buildRecomRoute(
            position,
            "/moment/input"
        )
        route?.let {
            (route
                .addParameter("from_page", this.javaClass.simpleName)
                ?.addParameter("moment", post)
                ?.addParameter("moment_position", position)
                ?.addParameter("sensors_prop.recom_id", post.recom_id)
                )
        }?.build()
    }

    /**
     * 跳转到动态详情页
     */
    private fun gotoMomentDetailActivity(post: Post, position: Int) {
        // The route carries the moment id, author id and recom id. Request code 208 with this
        // fragment as receiver is what onActivityResult handles.
        val route = page?.dataAdapter?.buildRecomRoute(
            position,
            "/moment/detail"
        )
        route?.let {
            (route.addParameter("moment_id", post.moment_id)
                ?.addParameter("rid", post.member?.id)
                ?.addParameter("sensors_prop.recom_id", post.recom_id)
                ?.addExtra(
                    TransitionExtra(
                        requestCode = 208,
                        resultReceiver = this
                    )
                ))
        }?.build()
    }

    private fun gotoPreviewPage(position: Int, post: Post, videoInfo: VideoInfo) {
        val route = page?.dataAdapter?.buildRecomRoute(position, "/short/videos")
        route?.let {
            // Post and VideoInfo are sent as Serializable. The container uses opaque black for its
            // status bar and is immersive.
            route.addParameter("moment", post, SerializeType.SERIALIZABLE)?.addParameter(
                "video_info", videoInfo, SerializeType.SERIALIZABLE
            )?.addParameter(
                "container_status_color", 0xFF000000.toInt()
            )?.addParameter(
                "container_immersive", true
            )?.addParameter("come_from", pageStat)?.addExtra(
                TransitionExtra(
                    requestCode = 217,
                    resultReceiver = this
                )
            )
        }?.build()
    }

    private var mOnSelectMomentListener: OnSelectMomentListener? = null

    interface OnSelectMomentListener

    fun getMOnSelectMomentListener(): OnSelectMomentListener? {
        return null
    }

    fun setMOnSelectMomentListener(onSelectMomentListener: OnSelectMomentListener?) {
    }

    fun getMRefreshLayout(): UiKitRefreshLayout? {
        return mBinding?.refreshLayout
    }

    fun getMRecyclerView(): RecyclerView? {
        return mBinding?.recyclerView
    }

    fun setonSelectMomentListener(onSelectMomentListener: OnSelectMomentListener) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun createMomentRefresh(caption: PostShareParams?) {
        // Two captions are acted on: a new normal post is inserted at the top, and a delete
        // removes the user's top post. Any other caption is ignored.
        if (caption?.caption == "createNomalMoment") {
            addMyComment(caption?.post?.copy())
        }
        if (caption?.caption == "deleteMoment") {
            delMyComment()
        }
    }

    private fun addTopMoment(topMomentId: String, oldDataList: List<*>?) {
    }

    /**
     * 在列表顶部插入自己发布的帖子
     */
    private fun addMyComment(comment: Post?) {
        comment?.let {
            // The post is wrapped in UiKitRecomBean with its expose id, or an empty one. The
            // full-list notify and the scroll to 0 make the new row visible.
            page?.dataList?.add(firstMomentIndex, UiKitRecomBean(it.expose_id ?: "", it))
            page?.dataAdapter?.notifyDataSetChanged()
            mBinding?.recyclerView?.scrollToPosition(0)
            refreshPlay()

            checkEmptyData(null, page?.dataList)
        }

    }

    private fun delMyComment() {

        // Runs only if a row exists at firstMomentIndex. That row is removed only when it casts to
        // Post and its author id equals the current account uid.
        val dataCount = page?.itemCount ?: 0
        //删除列表顶部自己发布的帖子
        if (dataCount > firstMomentIndex) {
            val item = page?.getItem(firstMomentIndex)
            val post = item as? Post
            if (post != null && post.member?.id == AccountManager.uid) {
                page?.removeItem(firstMomentIndex)
                page?.dataAdapter?.notifyDataSetChanged()
            }

            checkEmptyData(null, page?.dataList)
        }
    }

    override fun onDeleteMoment(post: Post, position: Int) {
        super.onDeleteMoment(post, position)
        // The loading view is shown for the request and hidden in both callbacks before any
        // context check.
        mBinding?.loadingView?.show()
        ApiService.createService(MomentApi::class.java).deleteMoment(post.moment_id)
            .enqueue(object : CompletionCallback<ApiResult> {
                override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                    // The context check comes after hiding the loader, so a finished request never
                    // leaves it on screen.
                    mBinding?.loadingView?.hide()

                    if (response.isSuccessful()) {
                        if (!context.isContextAlive()) {
                            return
                        }
                        ToastUtils.showToast(StringRes.MOMENT_DELETE_SUCCESS)

                        // This removes the row that still holds the deleted post.
                        val index = page?.dataAdapter?.dataList?.indexOfFirst {
                            ((it as? UiKitRecomBean<*>)?.data as? Post)?.moment_id == post.moment_id
                        } ?: -1
                        // indexOfFirst gives -1 when the post is no longer in the list, and the
                        // list is then left unchanged.
                        if (index >= 0) {
                            page?.removeItem(index)
                            page?.dataAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        if (!context.isContextAlive()) {
                            return
                        }
                        ApiErrorHandler.parseAndHandleError(context, response)
                    }
                }

                override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                    mBinding?.loadingView?.hide()
                    if (!context.isContextAlive()) {
                        return
                    }
                    ApiErrorHandler.handleException(context, t, "request error")
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLogger.logger.i(
            TAG, "onActivityResult :: requestCode = $requestCode, resultCode = $resultCode, data = $data"
        )
        // Only OK results that carry data and have request code 208 are processed.
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == 208) {
                val deletedMoment = data.getBooleanExtra("deletedMoment", false)
                val postBack: Post? =
                    data.getSerializableExtra("backMoment") as? Post

                AppLogger.logger.i(
                    TAG,
                    "onActivityResult :: goMomentDetailPosition=$goMomentDetailPosition, deletedMoment = $deletedMoment, backMoment = $postBack"
                )

                // The position must still be inside the adapter's range, and the row there must
                // hold the same moment id as the returned post.
                if (goMomentDetailPosition >= 0 && goMomentDetailPosition < (page?.dataAdapter?.itemCount
                        ?: 0)
                ) {
                    // With position 3 and a returned post of the same id, row 3 is removed and the
                    // returned post is put back at 3, or left out if deletedMoment is true. A
                    // refresh that shifted rows makes the ids differ, and nothing changes.
                    val oldPost =
                        (page?.dataAdapter?.dataList?.get(goMomentDetailPosition) as? UiKitRecomBean<*>)?.data
                    // 确认该位置仍是同一条帖子
                    if (oldPost is Post && postBack?.moment_id == oldPost.moment_id) {
                        //删除原来老位置的数据
                        page?.dataAdapter?.dataList?.removeAt(goMomentDetailPosition)
                        //未删除时用返回的数据替换原位置
                        if (!deletedMoment) {
                            page?.dataAdapter?.dataList?.add(
                                goMomentDetailPosition,
                                UiKitRecomBean(postBack!!.expose_id ?: "", postBack)
                            )
                        }
                        page?.dataAdapter?.notifyDataSetChanged()
                    }
                }
                // Cleared after every 208 result, matched or not, so a stale position is never
                // reused.
                goMomentDetailPosition = -1
            }
        }
    }

    /**
     * 接收到新的评论数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMomentSentMessage(comment: CommentItem?) {
        // Events without a comment payload are ignored.
        if (!isFragmentAlive()) return
        if (null == comment?.comment) {
            return
        }
        // Each row whose post id matches the comment's moment id gets one more comment, with a
        // full notify per matching row.
        page?.dataAdapter?.dataList?.forEach { item ->
            if (item is UiKitRecomBean<*> && item.data is Post && (item.data as Post).moment_id == comment?.comment?.moment_id && null != comment?.comment) {
                (item.data as Post).comment_count++
                page?.dataAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 接收到点赞数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshItem(event: PostItem) {
        AppLogger.logger.i(TAG, "refreshItem:: $event")
        // The like state is copied from the event into every matching post; a missing value
        // becomes false or 0.
        page?.dataAdapter?.dataList?.forEach { data ->
            if (data is UiKitRecomBean<*> && data.data is Post && (data.data as Post).moment_id == event.post?.moment_id) {
                (data.data as Post).is_like = event.post?.is_like ?: false
                (data.data as Post).like_count = event.post?.like_count ?: 0

            }
        }
        // A single notify after the loop, even when no row matched.
        page?.dataAdapter?.notifyDataSetChanged()
    }

    /**
     * 搭讪成功后更新会话id
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEventMomentSayHelloApi(item: MomentDataItem?) {
        // An empty key would match posts with no member id, so it returns first.
        if (!isFragmentAlive()) return
        if (item?.key.isEmptyText()) return
        // Matching is by author id, so every post by that member gets the new conversation id.
        // receiverSayHi also takes MomentDataItem, so EventBus calls both for each posted item.
        page?.dataAdapter?.dataList?.forEach { data ->
            if (data is UiKitRecomBean<*> && data.data is Post && (data.data as Post).member?.id == item?.key) {
                (data.data as Post).conversation_id = item?.extra
                page?.dataAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 搭讪结果页返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverSayHi(item: MomentDataItem?) {
        AppLogger.logger.i(TAG, "receiverSayHi:: $item")
        // Same update as above but without the alive and empty-key checks, and with one notify
        // after the loop.
        page?.dataAdapter?.dataList?.forEach { data ->
            if (data is UiKitRecomBean<*> && data.data is Post && (data.data as Post).member?.id == item?.key) {
                (data.data as Post).conversation_id = item?.extra
            }
        }
        page?.dataAdapter?.notifyDataSetChanged()
    }

    /**
     * 关注状态变更返回，状态有变化也需要主动刷新一下数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverRelationType(event: RelationChangedEvent) {
        // The enum's name is stored as the post's relation_type for every post by that member.
        page?.dataAdapter?.dataList?.forEach { data ->
            if (data is UiKitRecomBean<*> && data.data is Post && (data.data as Post).member?.id == event.memberId) {
                (data.data as Post).relation_type = event.relationType.name
            }
        }
        page?.dataAdapter?.notifyDataSetChanged()
    }


    fun refreshData() {
        // Resetting mPage first makes the loading view and the mPage == 2 step behave as for a
        // first load.
        mPage = 1
        page?.refresh()
    }

    open fun refreshWithTopMoment(topMomentId: String?) {
        // Kept for onDataLoaded, which reads it when mPage is 2 after this refresh.
        this.topMomentId = topMomentId
        mPage = 1
        page?.refresh()
    }

    /**
     * Subclasses map each list item to the row type that renders it.
     */
    abstract override fun getItemType(context: Context, item: Any?, position: Int): RecyclerItemType<*, out RecyclerView.ViewHolder>?
}
