// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// Interaction notifications (app/notification/NotificationApi: msgs/v1/notification): a like on a member's moment
// (moment/v1/like, which MomentHandlers answers) becomes a notification of type 1 to the moment's author, a comment
// (moment/v1/comment) one of type 2 with the comment's text and id (reply_id), in the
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
        tell(req, (JsonObject) post, 1, "liked your moment", null);
        return post;
    }

    /** After moment/v1/comment: [comment] is the new PostComment on the moment [post]; its author is told, with a reply_id to answer it. */
    synchronized Object commented(Req req, Object comment, Object post) {
        JsonObject c = (JsonObject) comment;
        tell(req, (JsonObject) post, 2, c.get("content").getAsString(), c.get("comment_id").getAsString());
        return comment;
    }

    /** Keeps a notification of [type] about [moment] for its author, unless the author did it. */
    private void tell(Req req, JsonObject moment, int type, String preview, String replyId) {
        String from = members.signedIn(req);
        String author = moment.getAsJsonObject("member").get("id").getAsString();
        if (author.equals(from)) {
            return;
        }
        JsonObject shown = MemberHandlers.view(store.member(from), false);
        JsonObject member = new JsonObject();
        member.addProperty("id", from);
        member.add("nickname", shown.get("nickname"));
        member.add("avatar_url", shown.get("avatar_url"));
        JsonObject detail = new JsonObject();
        detail.add("id", moment.get("moment_id"));
        detail.add("moment_content", moment.get("content"));
        detail.addProperty("moment_content_type", 0);
        detail.addProperty("reply_id", replyId);
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(nextId++));
        item.addProperty("notification_type", type);
        item.addProperty("notify_create_timestamp", System.currentTimeMillis() / 1000);
        item.addProperty("preview", preview);
        item.add("member", member);
        item.add("moment_detail", detail);
        item.addProperty("to", author);
        notifications.add(item);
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
