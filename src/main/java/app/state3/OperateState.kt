/*
 * Operate entries state: nothing to show, or a loaded list.
 */
package app.state3

import com.jalralio.feature.live.room.bean.OperateBean

sealed class OperateState {
    object Empty : OperateState()
    class Loaded(val list: List<OperateBean>) : OperateState()
}
