/*
 * Fills tracking parameters with the view model's current room mode and id, using empty strings
 * when there is no room, and the given reason. The presenter keys are written only when
 * isNullOrEmpty rejects the self user id; is_presenter then compares that id with the logged-in
 * uid.
 */
package app.liveroom.ui

import app.account.AccountManager
import text.isNullOrEmpty

class TrackPresenterInfo(private val viewModel: LiveRoomViewModel, private val reason: String) : (HashMap<String, Any>) -> Unit {
    override fun invoke(params: HashMap<String, Any>) {
        params.put("mode", this.viewModel.currentRoomSnapshot()?.mode?.toString() ?: "");
        params.put("room_id", this.viewModel.currentRoomSnapshot()?.roomId?.toString() ?: "");
        val id: String? = this.viewModel.selfUser.id;
        var presenterId: String? = null;
        if (!id.isNullOrEmpty()) {
            presenterId = id;
        }
        if (presenterId != null) {
            params.put("presenter_id", presenterId);
            params.put("is_presenter", (presenterId == AccountManager.uid).toString());
        }
        params.put("reason", this.reason);
    }
}
