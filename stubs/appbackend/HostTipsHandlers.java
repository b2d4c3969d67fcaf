// Stand-in for the app's backend (part of appbackend, not of the app): the room's prompts (live jobs 10 and 18).
package appbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The room's extras (live/v1/room/live_ext: the SVIP prompt, popup_status 1 for a member who holds no SVIP while the
 * settings module "svip" offers levels) and the host's no-face report (risk/bl/v1/video_room_no_face, counted on the
 * reporting member as no_face_reports).
 */
final class HostTipsHandlers {
    private final Store store;
    private final MemberHandlers member;

    HostTipsHandlers(Store store, MemberHandlers member) {
        this.store = store;
        this.member = member;
    }

    /** GET live/v1/room/live_ext (live_id, room_id, mode) -> LiveRoomExtBean {svip: {popup_status}}. */
    Object liveExt(Req req) {
        JsonObject mine = store.member(member.signedIn(req));
        JsonObject conf = store.module("svip");
        JsonArray levels = conf != null && conf.has("levels") && conf.get("levels").isJsonArray() ? conf.getAsJsonArray("levels") : new JsonArray();
        boolean holdsSvip = mine.has("svip_level") && mine.get("svip_level").getAsInt() > 0;
        JsonObject svip = new JsonObject();
        svip.addProperty("popup_status", !holdsSvip && levels.size() > 0 ? 1 : 0);
        JsonObject out = new JsonObject();
        out.add("svip", svip);
        return out;
    }

    /** POST risk/bl/v1/video_room_no_face (room_id, live_id, room_mode) -> {}; the host's report is counted. */
    Object videoRoomNoFace(Req req) {
        String me = member.signedIn(req);
        JsonObject stored = store.member(me);
        stored.addProperty("no_face_reports", (stored.has("no_face_reports") ? stored.get("no_face_reports").getAsInt() : 0) + 1);
        store.saveMember(me, stored);
        return new JsonObject();
    }
}
