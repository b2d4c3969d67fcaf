// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// The Mine side's face check, a coin seller's gold beans and invites: member/v1/face_auth (the liveness result the
// device passed; the member's face_auth becomes 1), a member's gold beans (the member's "gold_bean_count") with their
// records (asset/v1/gold_bean_page, gold_bean_detail). Gold beans come in only through a test's own call to
// /_stub/credit_gold_beans?member_id=&count=&title= (the stand-in sells none).
package appbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MineHandlers {
    private final Store store;
    private final MemberHandlers member;
    private final Map<String, List<JsonObject>> beanRecords = new HashMap<>();   // member_id -> records, oldest first
    private int nextDetailId = 1;

    MineHandlers(Store store, MemberHandlers member) {
        this.store = store;
        this.member = member;
    }

    void register(StubBackend backend) {
        backend.route("member/v1/face_auth", this::faceAuth);
        backend.route("asset/v1/gold_bean_page", this::goldBeanPage);
        backend.route("asset/v1/gold_bean_detail", this::goldBeanDetail);
        backend.route("_stub/credit_gold_beans", this::creditGoldBeans);
    }

    /** POST member/v1/face_auth {token, img_json}: both are needed; the member counts as verified. */
    synchronized Object faceAuth(Req req) {
        String me = member.signedIn(req);
        if (req.str("token", "").isEmpty() || req.str("img_json", "").isEmpty()) {
            throw Api.ApiError.badParams("no liveness result");
        }
        JsonObject m = store.member(me);
        m.addProperty("face_auth", 1);
        store.saveMember(me, m);
        return new JsonObject();
    }

    // ---- gold beans ---------------------------------------------------------------------------------------------------

    private int beansOf(String memberId) {
        JsonObject m = store.member(memberId);
        return m != null && m.has("gold_bean_count") ? m.get("gold_bean_count").getAsInt() : 0;
    }

    /** Adds count (negative: takes) to the member's gold beans and records it under title, with the other side's avatar. */
    private void addBeans(String memberId, int count, String title, String avatarUrl) {
        JsonObject m = store.member(memberId);
        m.addProperty("gold_bean_count", beansOf(memberId) + count);
        store.saveMember(memberId, m);
        JsonObject record = new JsonObject();
        record.addProperty("detail_id", nextDetailId++);
        record.addProperty("title", title);
        record.addProperty("time", System.currentTimeMillis() / 1000);
        record.addProperty("count", count);
        record.addProperty("avatar_url", avatarUrl);
        beanRecords.computeIfAbsent(memberId, k -> new ArrayList<>()).add(record);
    }

    /** GET asset/v1/gold_bean_page -> {gold_bean_count}. */
    synchronized Object goldBeanPage(Req req) {
        JsonObject out = new JsonObject();
        out.addProperty("gold_bean_count", beansOf(member.signedIn(req)));
        return out;
    }

    /** GET asset/v1/gold_bean_detail?last_detail_id= -> {list}: newest first, 20 records older than last_detail_id (0: the newest). */
    synchronized Object goldBeanDetail(Req req) {
        int last = req.integer("last_detail_id", 0);
        List<JsonObject> records = beanRecords.getOrDefault(member.signedIn(req), new ArrayList<>());
        JsonArray list = new JsonArray();
        for (int i = records.size() - 1; i >= 0 && list.size() < 20; i--) {
            JsonObject r = records.get(i);
            if (last == 0 || r.get("detail_id").getAsInt() < last) {
                list.add(r.deepCopy());
            }
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** The gold beans a coin seller bought, for tests. */
    synchronized Object creditGoldBeans(Req req) {
        String memberId = req.required("member_id");
        if (store.member(memberId) == null) {
            throw Api.ApiError.notFound("no member " + memberId);
        }
        addBeans(memberId, req.integer("count", 0), req.str("title", "Gold beans bought"), "");
        JsonObject out = new JsonObject();
        out.addProperty("gold_bean_count", beansOf(memberId));
        return out;
    }
}
