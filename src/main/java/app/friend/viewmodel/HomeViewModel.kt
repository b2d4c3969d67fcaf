/*
 * Exposes two state flows for a home screen: live-room permission flags and the room kinds offered
 * in a create-room dialog. On creation it starts collecting apply updates, re-fetching permissions
 * each time one reports true, and fetches the tab display config once, writing the rank and
 * sign-in entrance flags to primary storage instead of a flow. getLiveRoomPermission can also be
 * called directly, and each call emits fresh values.
 */
package app.friend.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService2
import com.pelvinix.jalralio.feature.home.recommend.bean.CreateRoomDialogData
import com.pelvinix.jalralio.feature.home.recommend.bean.CreateRoomInfo
import com.pelvinix.jalralio.feature.home.recommend.bean.LivePermission
import com.obrovan.data.live.constant.LiveMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import im.matchmaker.MatchMakerUpdateSource
import storage.StorageManager

class HomeViewModel(
    private val mApi: ApiService2,
    private val applyMMImDataSource: MatchMakerUpdateSource
) : ViewModel() {

    /**
     * Null means no permission response has been processed yet.
     */
    private val _livePermission = MutableStateFlow<LivePermission?>(null)
    val livePermission: StateFlow<LivePermission?> = _livePermission


    /**
     * Set only when a live-room mode is found, so a later response without one leaves the previous
     * list in place.
     */
    private val _createRoomDialogData = MutableStateFlow<CreateRoomDialogData?>(null)
    val createRoomDialogData: StateFlow<CreateRoomDialogData?> = _createRoomDialogData


    init {
        viewModelScope.launch {
            launch(Dispatchers.IO) {
                // Only true updates trigger a refetch; false values are ignored.
                applyMMImDataSource.observeApplyUpdate().collect {
                    if (it) {
                        getLiveRoomPermission()
                    }
                }
            }
            launch {
                getRankEntrance()
            }
        }

    }

    fun getLiveRoomPermission() {
        viewModelScope.launch(Dispatchers.IO) {
            // The call blocks, which is why this runs on the IO dispatcher.
            val response = mApi.getLivePermissions().execute()
            val data = response?.data
            // Only an exact value of 1 shows the apply button; a missing response gives false.
            val showFindMatch = data?.matchmakers_btn == 1
            val matchButtonLink = data?.matchmakers_btn_url
            // True when any room type has a child in either live-room mode; for example, types
            // [voice] and [LIVE_ROOM, other] give true.
            val canCreateRoom =
                data?.room_list?.firstOrNull {
                    it.children?.any { child ->
                        child.mode == LiveMode.LIVE_ROOM.value || child.mode == LiveMode.LIVE_ROOM_SEVEN.value
                    } == true
                } != null
            _livePermission.emit(
                LivePermission(
                    showMatchmakerApply = showFindMatch,
                    matchmakerApplyUrl = matchButtonLink,
                    showLiveRoomEntrance = canCreateRoom,
                )
            )
            // 可以创建房间时，更新弹窗数据
            if (canCreateRoom && data != null) {
                // Collects every child of every room type, not only the live-room ones, in
                // response order.
                val roomList = mutableListOf<CreateRoomInfo>()
                data.room_list?.forEach { roomType ->
                    roomType.children?.forEach {
                        roomList.add(
                            CreateRoomInfo(
                                name = it.name,
                                iconUrl = it.icon_url,
                                mode = it.mode
                            )
                        )
                    }
                }
                _createRoomDialogData.emit(CreateRoomDialogData(roomList))
            }
        }
    }

    private fun getRankEntrance() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null body stores false for both flags and a null URL.
            val bean = mApi.getTabDisplay("live_list").execute()?.data
            val isShowRankEntrance = bean?.rankEntrance?.is_open == true
            StorageManager.primaryStore.putBoolean("key_show_rank_entrance", isShowRankEntrance)
            StorageManager.primaryStore.putString("key_show_rank_h5_url", bean?.rankEntrance?.h5_url)
            // The live list's sign-in entrance (LiveRoomPersonListFragment reads it).
            StorageManager.primaryStore.putBoolean("key_show_sign_entrance", bean?.showSignEntrance == true)
        }
    }
}
