// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// The wealth level (app/wealth/WealthLevelApi: member/v1/wealth_level/progress). A member's wealth score is the
// "wealth_score" field of the member (0 when none); every 1000 points is a level, so the progress is the score past
// the level against the 1000 of the next. Answers are WealthLevelProgressResponse (com/jalralio/feature/live/level/bean).
package appbackend;

import com.google.gson.JsonObject;

final class WealthLevelHandlers {

    static final int STEP = 1000;
    private final Store store;
    private final MemberHandlers members;

    WealthLevelHandlers(Store store, MemberHandlers members) {
        this.store = store;
        this.members = members;
    }

    /** GET member/v1/wealth_level/progress (room_id, live_id, mode, action): the signed-in member's level. */
    Object progress(Req req) {
        JsonObject m = store.member(members.signedIn(req));
        long score = m.has("wealth_score") ? m.get("wealth_score").getAsLong() : 0L;
        int level = (int) (score / STEP);
        JsonObject data = new JsonObject();
        data.addProperty("level", level);
        data.addProperty("level_icon", "");
        data.addProperty("current_score", (int) (score % STEP));
        data.addProperty("level_score", STEP);
        data.addProperty("desc", "Lv." + level + " " + (STEP - score % STEP) + " to Lv." + (level + 1));
        data.addProperty("bubble_show", 0);
        data.addProperty("h5_url", "");
        return data;
    }
}
