/*
 * Backs a live-streaming tab: it loads paged person rooms from the repo, puts a banner at slot six
 * on first-page loads, and publishes the list as ScreenState through roomList. Each item's click
 * lambda calls checkMemberLivingStatus, which either routes into the room or drops the room from
 * the list locally. EventBus loading and room-close events feed the same visibility flow and
 * removal path. The bus is joined at construction and left in onCleared, while page and the cached
 * banner state are shared between loading and removal.
 */
package tortarex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.EventBusUtil
import app.live.recommend.LiveTabRepo
import app.router.Router
import app.ui.state.ScreenState
import app.ui.state.Visibility
import app.ui.state.Visibility.Hidden
import app.ui.state.Visibility.Shown as Show
import com.obrovan.data.live.datasource.server.response.RtcServer
import com.jalralio.feature.foundation.event.LiveListLoadingEvent
import com.jalralio.feature.foundation.event.LiveRoomCloseEven
import com.jalralio.feature.live.roomlist.repo.bean.LiveTabBannerBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import live.recommend.LiveTabPersonData
import live.roomlist.state.LiveTabBannerState
import live.roomlist.state.LiveTabBannerState.LiveTabDataState
import live.roomlist.state.LiveTabBannerState.LiveTabEmptyState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import text.isNullOrEmpty
import ui.recom.UiKitRecomBean

class LiveTabViewModel(
    private val tabId: Int,
    private val tabKey: String?,
    private val pageName: String?,
    private val mRecommendRepo: LiveTabRepo
) : ViewModel() {

    private val TAG = LiveTabViewModel::class.java.simpleName
    /**
     * Next page to request. A full refresh resets it to 1, and page 1 is also the condition for
     * inserting the banner.
     */
    private var page = 1

    private val _roomList = MutableStateFlow<ScreenState>(ScreenState.Loading)
    /**
     * Holds the banner state from the latest first-page load. removeClosedRoom reads it to put the
     * banner back after a removal.
     */
    private val _bannerFlow = MutableStateFlow<LiveTabBannerState>(LiveTabEmptyState)
    /**
     * Has no replay, so Show or Hidden emitted while nothing collects is lost. Show marks the
     * loading indicator and Hidden clears it.
     */
    private val _uiEvent = MutableSharedFlow<Visibility>()
    private val _positionEvent = MutableSharedFlow<Pair<Int, Int>>()

    val uiEvent: SharedFlow<Visibility>
        get() = _uiEvent

    val roomList: StateFlow<ScreenState>
        get() = _roomList

    val positionEvent: Flow<Pair<Int, Int>>
        get() = _positionEvent

    init {
        EventBusUtil.register(this)
        // Module-wide timestamp, reset for each new ViewModel and set to the current time by
        // refreshing loads.
        LiveTabModule.lastRefreshTime = 0
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the register call in init, so the bus drops its reference once the ViewModel
        // is cleared.
        EventBusUtil.unregister(this)
    }

    fun checkMemberLivingStatus(
        roomId: Long,
        liveId: Long,
        mode: Int,
        memberId: String?,
        recommendKey: String?,
        rtcServer: RtcServer?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Show goes out before any decision, so the indicator covers the repo check below.
            _uiEvent.emit(Show)
            // With speed-up enabled, the route is built at once with the RTC channel and token, or
            // empty strings when rtcServer is null.
            if (LiveTabModule.config.enableEnterRoomSpeedUp) {
                // Join directly without checking the living status
                Router.buildRoute("/live/join_live_room")
                    .addParameter("sensors_prop.recom_id", recommendKey)
                    .addParameter("room_id", roomId)
                    .addParameter("live_id", liveId)
                    .addParameter("mode", mode)
                    .addParameter("source", "live_tab")
                    .addParameter("follow_who", memberId)
                    .addParameter("check_living_status", false)
                    .addParameter("channel_id", rtcServer?.channel_id ?: "")
                    .addParameter("access_token", rtcServer?.access_token ?: "")
                    .build()
                return@launch
            }
            // The repo decides. A living room is joined without RTC parameters; otherwise a
            // non-empty memberId is removed locally, and removeClosedRoom then emits Hidden
            // itself.
            val isLiving = mRecommendRepo.checkLivingStatus(liveId)
            if (isLiving) {
                Router.buildRoute("/live/join_live_room")
                    .addParameter("sensors_prop.recom_id", recommendKey)
                    .addParameter("room_id", roomId)
                    .addParameter("live_id", liveId)
                    .addParameter("mode", mode)
                    .addParameter("source", "live_tab")
                    .addParameter("follow_who", memberId)
                    .addParameter("check_living_status", false)
                    .build()
            } else if (memberId.isNullOrEmpty().not()) {
                // 非直播状态，从推荐列表移除该房间（假移除）
                removeClosedRoom(memberId ?: "")
            } else {
                // No member id to match, so only the indicator is cleared.
                _uiEvent.emit(Hidden)
            }
        }
    }

    /**
     * 收到列表加载状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLiveListLoadingEvent(event: LiveListLoadingEvent) {
        LiveTabLogs.logger.d(TAG, "receiveLiveListLoadingEvent :: loading = ${event.loading}")
        viewModelScope.launch {
            if (event.loading) {
                _uiEvent.emit(Show)
            } else {
                _uiEvent.emit(Hidden)
            }
        }
    }


    /**
     * 收到房间关播事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLiveRoomCloseEvent(event: LiveRoomCloseEven) {
        viewModelScope.launch {
            // Removal matches on member id, so an empty target could not match anything and is
            // skipped.
            if (event.targetId.isNotEmpty()) {
                // 假移除已关播的房间
                removeClosedRoom(event.targetId)
            }
        }
    }

    fun getLiveTabPersonRooms(refresh: Boolean = false, memberIds: List<String>? = null) {
        // Stamped synchronously, before the coroutine starts.
        if (refresh) LiveTabModule.lastRefreshTime = System.currentTimeMillis()
        viewModelScope.launch(Dispatchers.IO) {
            // Only a full refresh restarts paging. A targeted refresh with memberIds keeps the
            // current page.
            if ((memberIds == null || memberIds.isEmpty()) && refresh) {
                page = 1
            }
            // Each result's data is cast to LiveTabPersonData, and a different type throws
            // ClassCastException. It is then copied with a click lambda bound to that item's room,
            // live and RTC data. A null result becomes an empty list.
            val list: MutableList<UiKitRecomBean<*>> = mRecommendRepo.getLiveTabPersonRooms(tabKey, page, pageName, memberIds)
                ?.map { recomBean ->
                    UiKitRecomBean(
                        recomId = recomBean.recomId,
                        data = (recomBean.data as LiveTabPersonData).copy(
                            onClick2LiveRoom = {
                                val recommPersonData = recomBean.data
                                checkMemberLivingStatus(
                                    recommPersonData.roomId,
                                    recommPersonData.liveId,
                                    recommPersonData.mode,
                                    recommPersonData.member?.id,
                                    recomBean.recomId,
                                    recommPersonData.rtcServer
                                )
                            })
                    )
                }?.toMutableList() ?: mutableListOf()
            // 只有刷新需要，加载更多不需要，插入banner
            if (page == 1) {
                val banner = mRecommendRepo.getBannerList(tabId)
                _bannerFlow.emit(banner)
                if (banner is LiveTabDataState) {
                    // The banner goes at index 6 or at the end. With 10 rows it becomes the
                    // seventh entry; with 4 rows it lands at index 4.
                    val index = if (list.size >= 6) 6 else list.size
                    list.add(
                        index,
                        UiKitRecomBean("", banner.data)
                    )
                }
            }
            if (memberIds.isNullOrEmpty()) {
                // Advances only on untargeted loads that returned something, banner included. An
                // empty load-more asks for the same page next time.
                if (list.isNotEmpty()) page++
            }
            if (!memberIds.isNullOrEmpty()) {
                // 替换新的对象到列表
                var needLayout = false
                // Targeted update against the current Loaded items. When the state is not Loaded,
                // oldList is null, every index is -1 and nothing is emitted.
                val oldList =
                    ((_roomList.value as? ScreenState.Loaded)?.items)?.toMutableList()
                memberIds.forEach { memId ->
                    var index = oldList?.indexOfFirst {
                        (it.data as? LiveTabPersonData)?.member?.id == memId
                    } ?: -1
                    val newBean =
                        list.find { (it.data as? LiveTabPersonData)?.member?.id == memId }
                    // A member missing from the new data but present in the old list is dropped.
                    // One present in both is replaced in place. A member absent from the old list
                    // is ignored, even if it came back.
                    if (newBean == null && index >= 0) {
                        oldList?.removeAt(index)
                        needLayout = true
                    } else if (newBean != null && index >= 0) {
                        // The old recommend_key is copied onto the new bean's raw data and used as
                        // its recomId.
                        val oldBean = oldList?.removeAt(index)
                        (oldBean?.data as? LiveTabPersonData)?.rawData?.recommend_key?.let {
                            (newBean.data as? LiveTabPersonData)?.rawData?.recommend_key =
                                it
                            newBean.recomId = it
                        }
                        oldList?.add(index, newBean)
                        needLayout = true
                    }
                }
                // Emits only when something was removed or replaced.
                if (needLayout) {
                    _roomList.emit(ScreenState.Loaded(oldList.orEmpty()))
                }
            } else if (refresh) {
                // A full refresh replaces the list outright.
                _roomList.emit(ScreenState.Loaded(list))
            } else {
                // 加载更多
                if (list.isNotEmpty()) {
                    // Load-more appends to the current Loaded items. If there are none, the new
                    // page stands alone.
                    val oldList =
                        ((_roomList.value as? ScreenState.Loaded)?.items)?.toMutableList()
                    if (oldList?.isNotEmpty() == true) {
                        oldList.addAll(list)
                        _roomList.emit(ScreenState.Loaded(oldList))
                    } else {
                        _roomList.emit(ScreenState.Loaded(list))
                    }
                } else {
                    // 加载更多时直播间为空，不要隐藏布局了
                    _uiEvent.emit(Hidden)
                }
            }
        }
    }

    fun removeClosedRoom(targetId: String?) { // 通过关播的memberId移除房间
        viewModelScope.launch {
            // Works on a copy of the current items and matches rows by member id. Nothing is
            // emitted when no row matches.
            val oldList = ((_roomList.value as? ScreenState.Loaded)?.items)?.toMutableList()
            oldList?.find { item ->
                val data = item.data as? LiveTabPersonData
                data?.member?.id == targetId
            }?.let { searchItem ->
                oldList.remove(searchItem)
                // 经过移除后可能会出现列表数量 < 6，如果有banner则需要重新移动一个坑位到第六个位置
                oldList.find {
                    it.data is LiveTabBannerBean
                }?.let {
                    // The banner is taken out and placed again at min(size, 6). For example, 7
                    // rows with the banner at index 6, minus one person, leave 5 rows, so the
                    // banner goes back at index 5, the end. Without a cached LiveTabDataState the
                    // banner stays removed.
                    oldList.remove(it)
                    val bannerState = _bannerFlow.value
                    if (bannerState is LiveTabDataState) {
                        oldList.add(
                            if (oldList.size < 6) oldList.size else 6,
                            UiKitRecomBean("", bannerState.data)
                        )
                    }
                }
                _roomList.emit(ScreenState.Loaded(oldList))
            }
            // Runs whether or not a row was removed, so the loading indicator from
            // checkMemberLivingStatus is always cleared.
            _uiEvent.emit(Hidden) // 移除房间后需要隐藏loading
        }
    }

}
