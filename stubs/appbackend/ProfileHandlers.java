// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// The profile part's endpoints: member search (member/v1/search -> SearchMemberResponse
// {list: [MemberWrapper {member, live_status, effect, tags, conversation_id, relation_type}]}), the report
// categories and reports (relation/v1/reports[/categories]; tests read the reports through /_stub/reports), and
// my Mine page (member/v1/mine_page: my MemberBean with how complete my profile is) and my SVIP centre page
// (member/v1/svip/info_page: me, my SVIP level (kept by the recharge stored as svip_relegation) and the levels the settings hold; member/v1/svip/points_mall: my points and the props; a member holds no SVIP level until one is stored as svip_status/svip_level).
package appbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ProfileHandlers {
    private final Store store;
    private final MemberHandlers member;
    private final RelationHandlers relation;
    /** The reasons a member can be reported for: {id, name}. */
    private static final String[][] REPORT_CATEGORIES = {{"1", "Harassment"}, {"2", "Spam"}, {"3", "Fake profile"}, {"4", "Other"}};
    /** Reports received, oldest first. */
    private final List<JsonObject> reports = new ArrayList<>();

    ProfileHandlers(Store store, MemberHandlers member, RelationHandlers relation) {
        this.store = store;
        this.member = member;
        this.relation = relation;
    }

    void register(StubBackend backend) {
        backend.route("member/v1/search", this::search);
        backend.route("relation/v1/reports/categories", this::reportCategories);
        backend.route("relation/v1/reports", this::report);
        backend.route("_stub/reports", this::reports);
        backend.route("member/v1/mine_page", this::minePage);
        backend.route("member/v1/svip/info_page", this::svipInfoPage);
        backend.route("member/v1/svip/points_mall", this::svipPointsMall);
    }

    /**
     * GET member/v1/svip/info_page -> SvipInfoBean {member, level, level_info_list}. level (SvipLevelBean): status; the
     * recharge toward keeping my level (the member's svip_relegation) of my level's unlock_gold_count; the first level's
     * unlock_gold_count as the recharge that makes a member SVIP.
     */
    Object svipInfoPage(Req req) {
        JsonObject mine = (JsonObject) member.mine(req);
        int myLevel = mine.has("svip_level") ? mine.get("svip_level").getAsInt() : 0;
        JsonArray levels = svipLevels(myLevel);
        JsonObject level = new JsonObject();
        level.addProperty("status", mine.has("svip_status") ? mine.get("svip_status").getAsInt() : 0);
        level.addProperty("relegation_current", mine.has("svip_relegation") ? mine.get("svip_relegation").getAsString() : "0");
        for (JsonElement e : levels) {
            JsonElement gold = e.getAsJsonObject().get("unlock_gold_count");
            if (e.getAsJsonObject().get("level_id").getAsInt() == myLevel) {
                level.add("relegation_total", gold);
            }
            if (!level.has("recharge_become_svip")) {
                level.add("recharge_become_svip", gold);
            }
        }
        JsonObject out = new JsonObject();
        out.add("member", mine);
        out.add("level", level);
        out.add("level_info_list", levels);
        return out;
    }

    /** GET member/v1/svip/points_mall -> PointsMallBean {points: my SVIP points (svip_points), prop_list: the settings' "svip" props}. */
    Object svipPointsMall(Req req) {
        JsonObject mine = (JsonObject) member.mine(req);
        JsonObject conf = store.module("svip");
        JsonObject out = new JsonObject();
        out.addProperty("points", mine.has("svip_points") ? mine.get("svip_points").getAsInt() : 0);
        out.add("prop_list", conf != null && conf.has("props") ? conf.getAsJsonArray("props") : new JsonArray());
        return out;
    }

    /**
     * The SVIP levels the operator set (settings module "svip": {levels: [{level_id, privileges: [{name, icon}], ...}]}),
     * each with its privileges unlocked (status 1) when my SVIP level has reached it.
     */
    private JsonArray svipLevels(int myLevel) {
        JsonObject conf = store.module("svip");
        JsonArray levels = conf != null && conf.has("levels") ? conf.getAsJsonArray("levels") : new JsonArray();
        for (JsonElement e : levels) {
            JsonObject level = e.getAsJsonObject();
            int status = myLevel >= level.get("level_id").getAsInt() ? 1 : 0;
            level.addProperty("status", status);
            if (level.has("privileges")) {
                for (JsonElement privilege : level.getAsJsonArray("privileges")) {
                    privilege.getAsJsonObject().addProperty("status", status);
                }
            }
        }
        return levels;
    }

    /** The profile fields whose filling counts toward the Mine page's completion rate. */
    private static final String[] PROFILE_FIELDS = {"nickname", "avatar_url", "birth_day", "height", "weight", "intro", "occupation_id", "hometown_id"};

    /** GET member/v1/mine_page?ab_group= -> MemberMineBean: my profile and complete, the share of PROFILE_FIELDS filled (0..1). */
    Object minePage(Req req) {
        JsonObject mine = (JsonObject) member.mine(req);
        int filled = 0;
        for (String field : PROFILE_FIELDS) {
            if (mine.has(field) && !mine.get(field).isJsonNull() && !mine.get(field).getAsString().isEmpty()
                    && !mine.get(field).getAsString().equals("0")) {
                filled++;
            }
        }
        mine.addProperty("complete", (float) filled / PROFILE_FIELDS.length);
        return mine;
    }

    /** GET relation/v1/reports/categories -> {list: [{id, name}]}. */
    Object reportCategories(Req req) {
        member.signedIn(req);
        JsonArray list = new JsonArray();
        for (String[] c : REPORT_CATEGORIES) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(c[0]));
            o.addProperty("name", c[1]);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** POST relation/v1/reports (multipart: categories[], target_id, reason, scene_id, source, mode, images[]). */
    synchronized Object report(Req req) {
        String me = member.signedIn(req);
        String target = req.required("target_id");
        if (store.member(target) == null) {
            throw Api.ApiError.badParams("no such member: " + target);
        }
        List<String> categories = req.list("categories[]");
        if (categories.isEmpty()) {
            throw Api.ApiError.badParams("categories[] can't be empty");
        }
        JsonObject report = new JsonObject();
        report.addProperty("reporter", me);
        report.addProperty("target_id", target);
        report.addProperty("reason", req.required("reason"));
        report.add("categories", Api.Json.GSON.toJsonTree(categories));
        report.addProperty("images", req.files("images[]").size());
        reports.add(report);
        return new JsonObject();
    }

    /** The reports received, for tests. */
    synchronized Object reports(Req req) {
        JsonArray out = new JsonArray();
        reports.forEach(r -> out.add(r.deepCopy()));
        return out;
    }

    /**
     * GET member/v1/search?query=&from= : the members whose id is the query, or whose nickname holds it (case
     * ignored), other than me, each with my relation to them.
     */
    Object search(Req req) {
        String me = member.signedIn(req);
        String query = req.required("query").trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            throw Api.ApiError.badParams("query can't be empty");
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : store.members()) {
            String id = m.get("id").getAsString();
            String nickname = m.has("nickname") ? m.get("nickname").getAsString().toLowerCase(Locale.ROOT) : "";
            if (id.equals(me) || !(id.equals(query) || nickname.contains(query))) {
                continue;
            }
            JsonObject wrapper = new JsonObject();
            wrapper.add("member", MemberHandlers.view(m, false));
            wrapper.addProperty("relation_type", relation.relationType(me, id));
            wrapper.add("tags", new JsonArray());
            list.add(wrapper);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }
}
