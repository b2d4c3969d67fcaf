// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// The home screen's start-up pop-ups: the operations pop-ups an operator has put up (activity/v1/open_app_popup,
// fields of com/jalralio/feature/foundation/bean/AppActivityBean), added through POST /_stub/app_popup; and the
// rate-app request: a member is asked (activity/v1/need_eval_pop) until it has rated (activity/v1/eval).
package appbackend;

import appbackend.Api.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class ShellHandlers {
    private final Store store;
    private final JsonArray popups = new JsonArray();
    private final Set<String> rated = new HashSet<>();

    ShellHandlers(Store store) {
        this.store = store;
    }

    void register(StubBackend backend) {
        backend.route("activity/v1/need_eval_pop", this::needEvalPop);
        backend.route("activity/v1/eval", this::eval);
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

    /** GET activity/v1/need_eval_pop?live_id&conversation_id -> EvaluateResponse {need_pop}. */
    private synchronized Object needEvalPop(Req req) {
        JsonObject out = new JsonObject();
        out.addProperty("need_pop", !rated.contains(store.memberForToken(req.token())));
        return out;
    }

    /** POST activity/v1/eval: the member has rated the app. */
    private synchronized Object eval(Req req) {
        rated.add(store.memberForToken(req.token()));
        return new JsonObject();
    }
}
