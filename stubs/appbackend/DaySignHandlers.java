// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// The daily sign-in (lanrarel/LanraRelApi: activity/v1/day_sign, day_sign_list; the live stage's RoomStageApi:
// task/v1/sign_in/index, sign). A member signs once a day; signs
// on following days make a run of at most seven days, and a missed day or a finished run starts a new one. Day n of
// the run gives n * 10 coins (the member's "gold_count"). Answers are DaySignBean / DaySignInfoBean
// (com/jalralio/feature/live/room/bean); a day's status is 3 signed, 2 to sign today, 1 to come.
package appbackend;

import appbackend.Api.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;

final class DaySignHandlers {

    private static final int RUN = 7;
    private final Store store;
    private final MemberHandlers members;

    DaySignHandlers(Store store, MemberHandlers members) {
        this.store = store;
        this.members = members;
    }

    /** GET activity/v1/day_sign_list (name): the seven days of the member's run of that sign-in. */
    synchronized Object list(Req req) {
        String me = members.signedIn(req);
        String name = req.str("name", "");
        int days = runDays(me, name);
        boolean signedToday = LocalDate.now().toString().equals(last(me, name));
        JsonArray list = new JsonArray();
        for (int day = 1; day <= RUN; day++) {
            JsonObject reward = new JsonObject();
            reward.addProperty("icon", "");
            reward.addProperty("count", day * 10);
            JsonArray rewards = new JsonArray();
            rewards.add(reward);
            JsonObject item = new JsonObject();
            item.addProperty("day", day);
            item.addProperty("status", day <= days ? 3 : day == days + 1 && !signedToday ? 2 : 1);
            item.add("rewards", rewards);
            item.addProperty("total_price", day * 10);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("days", days);
        data.add("list", list);
        return data;
    }

    /** POST activity/v1/day_sign (live_id, room_id, mode, name): today's sign, once a day. */
    synchronized Object sign(Req req) {
        int day = signToday(members.signedIn(req), req.str("name", ""));
        JsonObject data = new JsonObject();
        data.addProperty("message", "Day " + day + ": +" + (day * 10) + " coins");
        return data;
    }

    /**
     * GET task/v1/sign_in/sign: today's sign of the run that task/v1/sign_in/index shows (the live stage's sign dialog),
     * once a day -> LiveSignResultResponse: the day's box won, its title and the coins it gave.
     */
    synchronized Object signInSign(Req req) {
        int day = signToday(members.signedIn(req), "");
        JsonObject data = new JsonObject();
        data.addProperty("title", "Day " + day);
        data.addProperty("get_content", "+" + (day * 10) + " coins");
        data.addProperty("has_won", true);
        return data;
    }

    /** Signs [me] in today in the run of sign-in [name]: day n of the run gives n * 10 coins; the day signed. */
    private int signToday(String me, String name) {
        String today = LocalDate.now().toString();
        if (today.equals(last(me, name))) {
            throw new ApiError(Api.BAD_PARAMS, "already signed in today");
        }
        int day = runDays(me, name) % RUN + 1;
        JsonObject m = store.member(me);
        JsonObject sign = new JsonObject();
        sign.addProperty("days", day);
        sign.addProperty("last", today);
        m.add("day_sign_" + name, sign);
        m.addProperty("gold_count", (m.has("gold_count") ? m.get("gold_count").getAsLong() : 0L) + day * 10);
        store.saveMember(me, m);
        return day;
    }

    /**
     * GET activity/v1/tab_display (source): the live list's entrances (RankEntranceBean), as the remote settings'
     * module "tab_display" sets them ({"honor_rank": {"is_open", "h5_url"}, "sign_tab"}); unset, both are closed.
     */
    Object tabDisplay(Req req) {
        JsonObject set = store.module("tab_display");
        JsonObject data = new JsonObject();
        data.add("honor_rank", set != null && set.has("honor_rank") ? set.get("honor_rank") : new JsonObject());
        data.addProperty("sign_tab", set != null && set.has("sign_tab") && set.get("sign_tab").getAsBoolean());
        return data;
    }

    /**
     * GET task/v1/sign_in/index: the member's run of the daily sign-in as the Mine page's banner shows it
     * (LiveSignResponse): the days signed, whether today is signed (1) or not (2), the page to sign on (the remote
     * settings' module "sign_in" {"h5_url"}; unset, none) and the seven day boxes (get_status 2 opened, 1 opens today).
     */
    synchronized Object signInIndex(Req req) {
        String me = members.signedIn(req);
        int days = runDays(me, "");
        boolean signedToday = LocalDate.now().toString().equals(last(me, ""));
        JsonArray boxes = new JsonArray();
        for (int day = 1; day <= RUN; day++) {
            JsonObject box = new JsonObject();
            box.addProperty("day", day);
            box.addProperty("get_status", day <= days ? 2 : day == days + 1 && !signedToday ? 1 : 0);
            box.addProperty("title", "Day " + day);
            boxes.add(box);
        }
        JsonObject set = store.module("sign_in");
        JsonObject data = new JsonObject();
        data.addProperty("last_day", days);
        data.addProperty("has_sign", signedToday ? 1 : 2);
        data.add("jump_url", set != null && set.has("h5_url") ? set.get("h5_url") : null);
        data.add("box_set", boxes);
        return data;
    }

    private JsonObject record(String me, String name) {
        JsonObject m = store.member(me);
        return m != null && m.has("day_sign_" + name) ? m.getAsJsonObject("day_sign_" + name) : null;
    }

    private String last(String me, String name) {
        JsonObject r = record(me, name);
        return r == null ? null : r.get("last").getAsString();
    }

    /** Days signed in the current run: none once a day was missed or a run of seven ended before today. */
    private int runDays(String me, String name) {
        JsonObject r = record(me, name);
        if (r == null) {
            return 0;
        }
        LocalDate last = LocalDate.parse(r.get("last").getAsString());
        int days = r.get("days").getAsInt();
        if (last.equals(LocalDate.now())) {
            return days;
        }
        return last.equals(LocalDate.now().minusDays(1)) && days < RUN ? days : 0;
    }
}
