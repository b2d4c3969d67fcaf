/*
 * Drives a RecyclerView list from a FeedItemProvider. It builds a RecyclerDataAdapter whose item
 * types come from the provider and loads pages from the provider's observable on an IO thread,
 * delivering them on the main thread. A refresh, from refresh() or the refresh layout's pull
 * handler, clears the list and reloads from offset 0. A load-more, from the preload recycler or
 * the layout's load-more handler, appends from the current item count. setupAdapter replaces the
 * adapter and rewires these handlers, so setRefreshLayout, and addHeadView on an empty list,
 * install a new adapter.
 */
package recyclerlist

import android.content.Context
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.util2.isContextAlive
import com.obrovan.core.uikit.view.UiKitRefreshLayout
import com.obrovan.core.uikit.view.recycleview.UiKitPreLoadRecyclerView
import recommend.adapter.RecyclerDataAdapter
import recommend.adapter.RecyclerItemType
import ui.feed.FeedItemProvider
import ui.recom.UiKitRecomBean
import uikit.logger
import io.reactivex.Observable as i_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * loadMoreEnabled is read only by the refresh layout's load-more handler. With typeFactory null,
 * no load ever produces data and getItemType yields null.
 */
class ListController(
    private val recyclerView: RecyclerView,
    private val layoutManager: RecyclerView.LayoutManager,
    private val typeFactory: FeedItemProvider? = null,
    private var loadMoreEnabled: Boolean = false,
) {
    /**
     * Order of calls: onLoadStart before each load, then onSuccess with the raw page before the
     * adapter changes and onDataLoaded after it is updated, or else onError. onDataLoaded is the
     * only one with a default.
     */
    interface ListListener {

        fun onLoadStart()

        fun onDataLoaded(data: List<*>?) {}
        fun onSuccess(list: List<*>?)
        fun onError(error: Throwable?)
    }

    private var refreshLayout: UiKitRefreshLayout? = null
    var dataAdapter: RecyclerDataAdapter? = null
        private set
    private var listener: ListListener? = null
    private var debug = false
    private val TAG = ListController::class.java.simpleName
    private var hasMore = true
    /**
     * True while a load-more subscription is pending. It is cleared on that load's success or
     * error, and by a refresh, which also disposes it.
     */
    private var loadingMore = false
    private var loadMoreDisposable: Disposable? = null
    /**
     * Kept so every rebuilt adapter receives the head views again; addHeadView skips entries
     * already present.
     */
    private val headViews = ArrayList<RecyclerItemType<*, *>>()

    /**
     * Builds the adapter at construction, so dataAdapter is set from then on.
     */
    init {
        setupAdapter()

    }

    private fun createDataObservable(
        context: Context,
        isRefresh: Boolean,
        offset: Int
    ): i_2<out List<Any>>? {
        // The last loaded item is passed to the provider as the anchor for the next page; an empty
        // list passes null.
        val lastBean = if ((dataAdapter?.getDataCount() ?: 0) <= 0) {
            null
        } else {
            dataAdapter?.getDataList()?.lastOrNull()
        }
        val dataObservable = if (typeFactory != null) {
            logger.d(TAG, "getListObservable:: use data source typeFactory")
            // The provider gets a callback that posts the function it is given to the main thread
            // through doUI.
            typeFactory.getDataObservable(context, isRefresh, offset, lastBean) {
                doUI { it() }
            }
        } else {
            // Without a provider no observable is built, so loadData subscribes to nothing and
            // listeners see only onLoadStart.
            logger.e(TAG, "must set typeFactory or dataFactory")

            val runtimeException = RuntimeException(" must set typeFactory or dataFactory")
            null
        }
        return dataObservable
    }

    val itemCount: Int
        get() = dataAdapter?.getDataCount() ?: 0

    fun getRecyclerView(): RecyclerView {
        return recyclerView
    }

    fun refresh() {
        val context = recyclerView.context
        loadData(context, true, 0)
    }

    private fun loadData(context: Context, isRefresh: Boolean, offset: Int) {
        // Cancelling the pending load-more first stops a stale page from being appended after the
        // list is cleared.
        if (isRefresh) {
            loadMoreDisposable?.dispose()
            loadingMore = false
        }
        listener?.onLoadStart()
        val observable = createDataObservable(
                context,
                isRefresh,
                offset
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
        // The flag is raised only when a load-more is actually subscribed, so a missing provider
        // cannot block the preload listener.
        if (!isRefresh && observable != null) loadingMore = true
        val disposable = observable?.subscribe({ data ->
            if (!isRefresh) loadingMore = false
            logger.d(TAG, "loadData:: isRefresh=$isRefresh, offset=$offset")
            // With a dead context the page is dropped: no listener call, no adapter change and no
            // end of the refresh indicators.
            if (!isContextAlive(context)) {
                return@subscribe
            }
            listener?.onSuccess(data)
            if (debug) {
                val sb = StringBuilder()
                for (it in data) {
                    if (sb.isNotEmpty()) sb.append(",")
                    sb.append(it?.javaClass?.simpleName ?: "null")
                }
                logger.d(TAG, "loadData:: get data size= ${data.size}")
                logger.d(
                    TAG,
                    "loadData:: data classType::"
                )
                logger.d(
                    TAG,
                    "loadData::  [$sb]"
                )
                logger.d(TAG, "loadData::  data:: ")
                logger.d(TAG, "loadData::  $data")
            }
            // A refresh empties the backing list in place before appending, so a refresh returning
            // 10 items leaves those 10, while a load-more adds them after the existing ones.
            if (isRefresh) {
                dataAdapter?.getDataList()?.clear()
            }
            dataAdapter?.addDataList(data, false)
            dataAdapter?.notifyDataSetChanged()
            refreshLayout?.endRefresh() //结束下拉刷新
            refreshLayout?.endLoadMore() //结束上滑加载更多
            listener?.onDataLoaded(data)
        }, { t ->
            refreshLayout?.endRefresh() //结束下拉刷新
            // The load-more flag is cleared on error as well, so the preload listener can try
            // again.
            if (!isRefresh) loadingMore = false
            refreshLayout?.endLoadMore() //结束上滑加载更多
            listener?.onError(t)
            logger.e(TAG, "loadData:: onError ${t.message}")
        })
        // Only load-more subscriptions are stored, for the next refresh to dispose; a refresh's
        // own subscription is not kept.
        if (!isRefresh) loadMoreDisposable = disposable
    }

    fun notifyDataChanged() {
        dataAdapter?.notifyDataSetChanged()
    }

    /**
     * With useAdapter, the adapter's removeData handles the index. Otherwise out-of-range
     * positions return null, and in-range ones are removed from the backing list with no notify,
     * so callers must call notifyDataChanged themselves.
     */
    fun removeItem(position: Int, useAdapter: Boolean = false): Any? {
        return if (useAdapter) {
            dataAdapter?.removeData(position)
        } else {
            if (position >= 0 && position < itemCount && dataAdapter != null) {
                dataAdapter?.getDataList()?.removeAt(position)
            } else {
                null
            }
        }
    }

    /**
     * 设置事件监听器
     */
    fun setListener(listener: ListListener): ListController {
        this.listener = listener
        return this
    }

    /**
     * debug模式
     * @param debug  是否使能
     */
    fun setDebug(debug: Boolean): ListController {
        this.debug = debug
        return this
    }

    /**
     * setupAdapter is rerun so the new layout's refresh and load-more handlers get wired; this
     * installs a new adapter.
     */
    fun setRefreshLayout(refreshLayout: UiKitRefreshLayout): ListController {
        this.refreshLayout = refreshLayout
        setupAdapter()
        return this
    }

    /**
     * On a non-empty list every stored head view, not just the new one, is handed to the current
     * adapter again before a full notify.
     */
    fun addHeadView(head: RecyclerItemType<*, *>): ListController {
        if (!headViews.contains(head)) headViews.add(head)
        if (itemCount == 0) {
            setupAdapter()
        } else {
            headViews.forEach { dataAdapter?.addHeadView(it) }
            notifyDataChanged()
        }
        return this
    }

    fun addItem(dataItem: Any, setNotify: Boolean = false) {
        dataAdapter?.addData(dataItem, setNotify)
    }

    fun insertItem(position: Int, dataItem: Any, setNotify: Boolean = false) {
        dataAdapter?.insertData(position, dataItem, setNotify)
    }

    /**
     * getItemType indexes getDataList directly by position, while getItem casts and yields null
     * for other types or bad positions.
     */
    private fun setupAdapter() {
        recyclerView.setLayoutManager(layoutManager)
        dataAdapter = object : RecyclerDataAdapter() {
            override fun getItemType(position: Int): RecyclerItemType<*, *>? =
                typeFactory?.getItemType(recyclerView.context, getDataList()[position], position)

            override fun getItem(position: Int): UiKitRecomBean<Any>? {
                return try {
                    getDataList()?.getOrNull(position) as? UiKitRecomBean<Any>
                } catch (e: Exception) {
                    null
                }
            }
        }
        headViews.forEach { dataAdapter?.addHeadView(it) }
        recyclerView.setAdapter(dataAdapter)
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        if (recyclerView is UiKitPreLoadRecyclerView) {
            recyclerView.setPreLoadListener(object : UiKitPreLoadRecyclerView.PreLoadListener {
                override fun onLoadMore() {
                    // A load-more starts only if hasMore is set and none is pending, with the item
                    // count as offset; for example, 20 loaded items request offset 20.
                    if (hasMore && !loadingMore) {
                        val context = recyclerView.context
                        loadData(context, false, itemCount)
                    }
                }
            })
        }
        refreshLayout?.setRefreshHandlers(
            {
                val context = recyclerView.context
                loadData(context, true, 0)
            },
            {
                // When load-more is disabled and the preload recycler does the paging, the gesture
                // just ends with endRefresh. Otherwise it loads from itemCount without the
                // loadingMore check that the preload path uses.
                if (!loadMoreEnabled && recyclerView is UiKitPreLoadRecyclerView) {
                    refreshLayout?.endRefresh()
                    Unit
                } else {
                    val context = recyclerView.context
                    loadData(context, false, itemCount)
                }
            })
    }

    // Runs the action on the main thread
    private fun doUI(action: () -> Unit) {
        // The returned Disposable is dropped, so a posted action cannot be cancelled.
        i_2.just(action)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it() }
    }

    /**
     * This is the adapter's backing list; changes made through it show only after
     * notifyDataChanged.
     */
    val dataList: java.util.ArrayList<Any>?
        get() = dataAdapter?.getDataList()

    fun isLoadMoreEnabled(): Boolean {
        return loadMoreEnabled
    }

    fun getItem(position: Int): Any? {
        // Out-of-range positions, or a missing adapter, return null instead of throwing.
        return if (position >= 0 && position < itemCount && dataAdapter != null) {
            dataAdapter?.getDataList()?.get(position)
        } else {
            null
        }
    }
}
