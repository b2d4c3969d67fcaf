package app.state3

import com.jalralio.feature.live.room.bean.CyriRenBean

/**
 * Loaded may still hold an empty list, distinct from Empty.
 */
sealed class CyriRenState {
    object Empty : CyriRenState()
    class Loaded(val list: List<CyriRenBean>) : CyriRenState()
}
