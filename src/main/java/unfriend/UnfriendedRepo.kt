/*
 * Declares one suspending lookup that maps a target id to a ViewState.
 */
package unfriend

import app.ui.state2.ViewState

interface UnfriendedRepo {

    /**
     * 获取数据
     */
    suspend fun getUnfriendedData(targetId: String): ViewState

}
