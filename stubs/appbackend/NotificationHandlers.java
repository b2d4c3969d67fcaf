// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// Interaction notifications (app/notification/NotificationApi: msgs/v1/notification): a like on a member's moment
// (moment/v1/like, which MomentHandlers answers) becomes a notification of type 1 to the moment's author, in the
// shape of NotificationInfo (com/cynovo/jalralio/feature/message/notification/bean). Newest first; last_id pages on.
package appbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class NotificationHandlers {
    private static final int PAGE = 20;

    private final Store store;
    private final MemberHandlers members;
    private long nextId = 1;
    /** Every notification, oldest first, each with the member it is for under "to". */
    private final List<JsonObject> notifications = new ArrayList<>();

    NotificationHandlers(Store store, MemberHandlers members) {
        this.store = store;
        this.members = members;
    }

    /** After moment/v1/like: [post] is the liked moment's Post; its author is told who liked it. */
    synchronized Object liked(Req req, Object post) {
        String liker = members.signedIn(req);
        JsonObject moment = (JsonObject) post;
        String author = moment.getAsJsonObject("member").get("id").getAsString();
        if (author.equals(liker)) {
            return post;
        }
        JsonObject shown = MemberHandlers.view(store.member(liker), false);
        JsonObject member = new JsonObject();
        member.addProperty("id", liker);
        member.add("nickname", shown.get("nickname"));
        member.add("avatar_url", shown.get("avatar_url"));
        JsonObject detail = new JsonObject();
        detail.add("id", moment.get("moment_id"));
        detail.add("moment_content", moment.get("content"));
        detail.addProperty("moment_content_type", 0);
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(nextId++));
        item.addProperty("notification_type", 1);
        item.addProperty("notify_create_timestamp", System.currentTimeMillis() / 1000);
        item.addProperty("preview", "liked your moment");
        item.add("member", member);
        item.add("moment_detail", detail);
        item.addProperty("to", author);
        notifications.add(item);
        return post;
    }

    /** GET msgs/v1/notification?last_id= -> NotificationResponse: the caller's notifications older than last_id. */
    synchronized Object list(Req req) {
        String me = members.signedIn(req);
        long lastId = Long.parseLong(req.str("last_id", "0"));
        JsonArray list = new JsonArray();
        for (int i = notifications.size() - 1; i >= 0 && list.size() < PAGE; i--) {
            JsonObject item = notifications.get(i);
            long id = Long.parseLong(item.get("id").getAsString());
            if (item.get("to").getAsString().equals(me) && (lastId == 0 || id < lastId)) {
                JsonObject shown = item.deepCopy();
                shown.remove("to");
                list.add(shown);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }
}
