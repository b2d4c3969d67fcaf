package com.jalralio.feature.live.roomlist.event

import androidx.annotation.Keep

/**
 * 刷新直播列表
 *
 * @param roomIds 只更新传递的房间id
 * @param followId 关注的id，该userId与传递的id相等，才更新
 * @param isDoubleClickTab 双击tab触发的刷新
 */
@Keep
class EventRefreshLiveTab(val roomIds: List<Long>? = null, val liveIds: List<Long>? = null, val followId: String? = null,val isDoubleClickTab : Boolean = false)
