/*
 * Call room fetch outcome: the room bean, or an error message.
 */
package ui.state2

import app.call.CallRoomBean

sealed class FetchState {
    class Success(val data: CallRoomBean) : FetchState()
    data class Fail(val error:String) : FetchState()
}
