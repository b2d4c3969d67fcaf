// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// Member info (own and others'), profile edits, avatar and album uploads, push registration, A/B groups, and the
// uploaded files themselves. Members are kept under the field names of MemberBean / BaseMemberBean
// (com/obrovan/data/member_info/bean), so what the app sent at registration or edit is what it reads back.
package appbackend;

import appbackend.Api.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MemberHandlers {
    private final Store store;

    MemberHandlers(Store store) {
        this.store = store;
    }

    // ---- field rules shared with create_member -------------------------------------------------------------------

    /** Request fields that are not member fields (sign-in plumbing, tracking). */
    private static final Set<String> NOT_MEMBER_FIELDS = Set.of(
            "auth_id", "campaign", "avatar_sex", "source", "from", "member_id", "id", "token", "im_token",
            "register_at", "ab_group", "target_id", "age");
    /** Kept but never sent back. */
    private static final Set<String> PRIVATE_FIELDS = Set.of("im_token", "invite_id", "email");
    /** MemberBean's int fields. */
    private static final Set<String> INT_FIELDS = Set.of(
            "sex", "height", "socialize_target_id", "face_auth", "online_status", "avatar_status", "ligar_status");
    /** MemberBean's list fields (Retrofit sends them as name[] repeated). */
    private static final Set<String> LIST_FIELDS = Set.of(
            "character_id_list", "hobby_id_list", "language_id_list", "hobby", "tags", "expectation_sex");

    /**
     * Copies the request's fields onto member. gender (0/1/2 or male/female/non_binary) sets sex and gender;
     * photos[] (URLs) become MemberAlbumBean entries. At registration, fields the wizard left out come as "-1",
     * "null" or "" and are skipped.
     */
    static void applyFields(JsonObject member, Req req, boolean registering) {
        Map<String, List<String>> byName = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : req.params.entrySet()) {
            String name = e.getKey().endsWith("[]") ? e.getKey().substring(0, e.getKey().length() - 2) : e.getKey();
            byName.computeIfAbsent(name, k -> new ArrayList<>()).addAll(e.getValue());
        }
        for (Map.Entry<String, List<String>> e : byName.entrySet()) {
            String name = e.getKey();
            List<String> values = e.getValue();
            String first = values.isEmpty() ? "" : values.get(0).trim();
            boolean listField = LIST_FIELDS.contains(name) || req.params.containsKey(name + "[]");
            if (NOT_MEMBER_FIELDS.contains(name)) {
                continue;
            }
            if (registering && !listField && (first.isEmpty() || first.equals("-1") || first.equals("null"))) {
                continue;
            }
            if (name.equals("gender") || name.equals("sex")) {
                int sex = sexCode(first);
                member.addProperty("sex", sex);
                member.addProperty("gender", genderName(sex));
            } else if (name.equals("photos")) {
                JsonArray photos = new JsonArray();
                for (String url : values) {
                    if (!url.isBlank()) {
                        photos.add(photo(photos.size() + 1, url.trim()));
                    }
                }
                member.add("photos", photos);
            } else if (listField) {
                JsonArray list = new JsonArray();
                values.stream().map(String::trim).filter(v -> !v.isEmpty()).forEach(list::add);
                member.add(name, list);
            } else if (INT_FIELDS.contains(name)) {
                try {
                    member.addProperty(name, Integer.parseInt(first));
                } catch (NumberFormatException ex) {
                    throw ApiError.badParams(name + " must be a number");
                }
            } else {
                member.addProperty(name, first);
            }
        }
    }

    private static int sexCode(String v) {
        switch (v) {
            case "0": case "male": return 0;
            case "1": case "female": return 1;
            case "2": case "non_binary": return 2;
            default: throw ApiError.badParams("unknown gender " + v);
        }
    }

    private static String genderName(int sex) {
        return sex == 0 ? "male" : sex == 1 ? "female" : sex == 2 ? "non_binary" : "";
    }

    private static JsonObject photo(int id, String url) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("img_url", url);
        p.addProperty("isAvatar", false);
        return p;
    }

    /** The member as MemberBean JSON: gender and age derived, private fields dropped (and the phone for others). */
    static JsonObject view(JsonObject stored, boolean self) {
        JsonObject m = stored.deepCopy();
        PRIVATE_FIELDS.forEach(m::remove);
        if (!self) {
            m.remove("phone");
        }
        int sex = m.has("sex") ? m.get("sex").getAsInt() : 0;
        m.addProperty("sex", sex);
        m.addProperty("gender", genderName(sex));
        Integer age = age(m.has("birth_day") ? m.get("birth_day").getAsString() : null);
        if (age != null) {
            m.addProperty("age", age);
        }
        if (!m.has("photos")) {
            m.add("photos", new JsonArray());
        }
        return m;
    }

    /** birth_day is seconds since the epoch (MemberEditViewModel); a millisecond value is accepted too. */
    private static Integer age(String birthDay) {
        if (birthDay == null || birthDay.isEmpty() || birthDay.equals("0")) {
            return null;
        }
        try {
            long t = Long.parseLong(birthDay.trim());
            Instant at = t > 100_000_000_000L ? Instant.ofEpochMilli(t) : Instant.ofEpochSecond(t);
            LocalDate born = at.atZone(ZoneOffset.UTC).toLocalDate();
            return Period.between(born, LocalDate.now(ZoneOffset.UTC)).getYears();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Stores an upload and returns its URL on this server (/_files/<n>.<ext>). */
    static String keepFile(Store store, Req req, Req.FilePart f) {
        String ext = "jpg";
        if (f.filename != null && f.filename.lastIndexOf('.') >= 0) {
            String e = f.filename.substring(f.filename.lastIndexOf('.') + 1).toLowerCase();
            if (e.matches("[a-z0-9]{1,5}")) {
                ext = e;
            }
        }
        String name = store.putFile(f.bytes, f.contentType, ext);
        return req.origin() + "/_files/" + name;
    }

    // ---- who is asking ------------------------------------------------------------------------------------------------

    /** The member id the request's token was issued to; HTTP 401 otherwise (the app then exchanges its token). */
    String signedIn(Req req) {
        String memberId = store.memberForToken(req.token());
        if (memberId == null || store.member(memberId) == null) {
            throw ApiError.unauthorized(req.token() == null ? "no token" : "unknown token");
        }
        return memberId;
    }

    // ---- member endpoints -------------------------------------------------------------------------------------------

    /** GET member/v1/info?target_id=X[&source=] -> MemberBean / MemberDetailBean; no target_id = the signed-in member. */
    Object info(Req req) {
        String me = signedIn(req);
        String target = req.has("target_id") ? req.str("target_id").trim() : me;
        JsonObject member = store.member(target);
        if (member == null) {
            throw ApiError.notFound("no member " + target);
        }
        return view(member, target.equals(me));
    }

    /** GET member/v1/mine and GET /member/v1/edit_page -> MemberBean of the signed-in member. */
    Object mine(Req req) {
        String me = signedIn(req);
        return view(store.member(me), true);
    }

    /**
     * POST /member/v1/edit_info with fields in query, form or JSON (nickname, intro, hobby_id_list[], ...) -> MemberBean.
     * One edit at a time, so two at once (the profile prompts' height, then hobbies) don't save over each other's field.
     */
    synchronized Object editInfo(Req req) {
        String me = signedIn(req);
        JsonObject member = store.member(me);
        if (req.params.isEmpty()) {
            throw ApiError.badParams("nothing to edit");
        }
        if (req.params.containsKey("nickname") && req.str("nickname").isBlank()) {
            throw ApiError.badParams("nickname can't be empty");
        }
        applyFields(member, req, false);
        store.saveMember(me, member);
        return view(member, true);
    }

    /** POST /member/v1/avatar_upload, multipart avatar (file) -> MemberBean with the new avatar_url. */
    Object avatarUpload(Req req) {
        String me = signedIn(req);
        Req.FilePart avatar = req.file("avatar");
        if (avatar == null && !req.files.isEmpty()) {
            avatar = req.files.get(0);
        }
        if (avatar == null) {
            throw ApiError.badParams("missing file part avatar");
        }
        JsonObject member = store.member(me);
        member.addProperty("avatar_url", keepFile(store, req, avatar));
        store.saveMember(me, member);
        return view(member, true);
    }

    /** POST /member/v1/add_photo, form img_urls (repeated) -> MemberBean with the photos appended. */
    Object addPhoto(Req req) {
        String me = signedIn(req);
        List<String> urls = req.list("img_urls");
        if (urls.isEmpty()) {
            throw ApiError.badParams("missing img_urls");
        }
        JsonObject member = store.member(me);
        JsonArray photos = member.has("photos") ? member.getAsJsonArray("photos") : new JsonArray();
        int nextId = 1;
        for (JsonElement p : photos) {
            nextId = Math.max(nextId, p.getAsJsonObject().get("id").getAsInt() + 1);
        }
        for (String url : urls) {
            if (!url.isBlank()) {
                photos.add(photo(nextId++, url.trim()));
            }
        }
        member.add("photos", photos);
        store.saveMember(me, member);
        return view(member, true);
    }

    /** POST /member/v1/del_photo, form img_id -> Any (empty). */
    Object delPhoto(Req req) {
        String me = signedIn(req);
        String imgId = req.required("img_id");
        JsonObject member = store.member(me);
        JsonArray photos = member.has("photos") ? member.getAsJsonArray("photos") : new JsonArray();
        JsonArray kept = new JsonArray();
        for (JsonElement p : photos) {
            if (!p.getAsJsonObject().get("id").getAsString().equals(imgId)) {
                kept.add(p);
            }
        }
        if (kept.size() == photos.size()) {
            throw ApiError.notFound("no photo " + imgId);
        }
        member.add("photos", kept);
        store.saveMember(me, member);
        return new JsonObject();
    }

    // ---- push -----------------------------------------------------------------------------------------------------------

    /**
     * POST /base/push/register, form DeviceToken, Platform (+ Authorization) -> Any. Kept under the member the token
     * belongs to, else under the DeviceId header. An empty DeviceToken (sent at logout) clears the registration.
     */
    Object pushRegister(Req req) {
        String memberId = store.memberForToken(req.token());
        String deviceId = req.header("DeviceId");
        String key = memberId != null ? memberId : "device:" + (deviceId == null ? "unknown" : deviceId);
        JsonObject fields = new JsonObject();
        fields.addProperty("device_token", req.str("DeviceToken", ""));
        fields.addProperty("platform", req.integer("Platform", 0));
        store.updatePush(key, fields);
        return new JsonObject();
    }

    /** POST /member/v1/set_push_config, form push_token, push_channel -> Any. */
    Object setPushConfig(Req req) {
        String me = signedIn(req);
        JsonObject fields = new JsonObject();
        fields.addProperty("push_token", req.required("push_token"));
        fields.addProperty("push_channel", req.str("push_channel", ""));
        store.updatePush(me, fields);
        return new JsonObject();
    }

    /** POST /member/v1/del_push_config, header Authorization, form push_token, push_channel -> Any. */
    Object delPushConfig(Req req) {
        String me = signedIn(req);
        JsonObject fields = new JsonObject();
        fields.addProperty("push_token", "");
        fields.addProperty("push_channel", "");
        store.updatePush(me, fields);
        return new JsonObject();
    }

    /** POST /member/v1/push_report, form push_token, push_channel, notify_id, action, msg_id -> Any. */
    Object pushReport(Req req) {
        JsonObject report = new JsonObject();
        String memberId = store.memberForToken(req.token());
        if (memberId != null) {
            report.addProperty("member_id", memberId);
        }
        for (String name : new String[]{"push_token", "push_channel", "notify_id", "action", "msg_id"}) {
            if (req.str(name) != null) {
                report.addProperty(name, req.str(name));
            }
        }
        req.required("action");
        store.addPushReport(report);
        return new JsonObject();
    }

    // ---- files ------------------------------------------------------------------------------------------------------------

    /** GET /_files/<name>: an uploaded file, so avatar and album URLs load. */
    Object file(Req req) {
        String name = req.path.substring("_files/".length());
        Store.StoredFile f = store.file(name);
        if (f == null) {
            throw new ApiError(Api.NOT_FOUND, 404, "no file " + name);
        }
        return Api.Reply.raw(f.bytes, f.contentType);
    }

    /** The profile prompts' categories (member/v1/profile_add) with the member field that fills each, in the order asked. */
    private static final String[][] PROMPTS = {
            {"avatar", "avatar_url", "Add a photo of you"}, {"height", "height", "How tall are you?"},
            {"weight", "weight", "Your build"}, {"hometown", "hometown_id", "Where are you from?"},
            {"bio", "intro", "Tell others about you"}, {"hobby", "hobby_id_list", "What do you like doing?"},
            {"character", "character_id_list", "What are you like?"},
            {"socialize_target", "socialize_target_id", "What are you looking for?"}};

    /**
     * GET member/v1/profile_add (source, category) -> PerfectInfoResponse {info_list}: the prompts for the fields the
     * member has not filled in yet, or only the one of the category asked.
     */
    Object profileAdd(Req req) {
        JsonObject member = store.member(signedIn(req));
        String category = req.str("category", "");
        JsonArray list = new JsonArray();
        for (String[] prompt : PROMPTS) {
            JsonElement value = member.get(prompt[1]);
            boolean filled = value != null && !value.isJsonNull() && !(value.isJsonArray() && value.getAsJsonArray().isEmpty())
                    && !(value.isJsonPrimitive() && value.getAsString().isEmpty());
            if (!filled && (category.isEmpty() || category.equals(prompt[0]))) {
                JsonObject item = new JsonObject();
                item.addProperty("category", prompt[0]);
                item.addProperty("title", prompt[2]);
                item.addProperty("desc", "Profiles with this get more replies");
                item.addProperty("button", "Save");
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("info_list", list);
        return data;
    }

    /** POST member/v1/current_report (JSON LocationInfo: device_id, lat, lng, last_lat, last_lng): kept as the member's current_location. */
    Object currentReport(Req req) {
        String me = signedIn(req);
        JsonObject member = store.member(me);
        JsonObject location = new JsonObject();
        for (String field : new String[]{"device_id", "lat", "lng", "last_lat", "last_lng"}) {
            location.addProperty(field, req.str(field, ""));
        }
        member.add("current_location", location);
        store.saveMember(me, member);
        return new JsonObject();
    }

    /**
     * GET activity/v1/ab_group?eid[]=... -> List<AbExperimentResponse> [{eid, group}]: the signed-in member's group,
     * "A" or "B", in each experiment asked, split by member id and experiment so a member keeps the group.
     */
    Object abGroups(Req req) {
        String me = signedIn(req);
        JsonArray groups = new JsonArray();
        for (String eid : req.list("eid")) {
            JsonObject group = new JsonObject();
            group.addProperty("eid", eid);
            group.addProperty("group", Math.floorMod((me + "/" + eid).hashCode(), 2) == 0 ? "A" : "B");
            groups.add(group);
        }
        return groups;
    }
}
