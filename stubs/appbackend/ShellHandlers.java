// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// The home screen's start-up pop-ups: the operations pop-ups an operator has put up (activity/v1/open_app_popup,
// fields of com/jalralio/feature/foundation/bean/AppActivityBean), added through POST /_stub/app_popup.
package appbackend;

import appbackend.Api.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ShellHandlers {
    private final JsonArray popups = new JsonArray();

    void register(StubBackend backend) {
        backend.route("activity/v1/open_app_popup", this::openAppPopup);
        backend.route("_stub/app_popup", this::addAppPopup);
    }

    /** GET activity/v1/open_app_popup -> AppActivityDialogBean {popup_list}. */
    private synchronized Object openAppPopup(Req req) {
        JsonObject out = new JsonObject();
        out.add("popup_list", popups.deepCopy());
        return out;
    }

    /** POST /_stub/app_popup with an AppActivityBean as JSON: the operator puts up a pop-up. */
    private synchronized Object addAppPopup(Req req) {
        if (req.json == null) {
            throw ApiError.badParams("POST /_stub/app_popup takes a JSON object");
        }
        popups.add(req.json.deepCopy());
        return popups.deepCopy();
    }
}
