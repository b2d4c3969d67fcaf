// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// Official activity notices (notice/NoticeApi: msgs/v1/activity_notice), in the shape of ActivityNoticesResponse
// (com/cynovo/jalralio/feature/message/activity/repo/datasource): every signed-in member reads the same notices,
// newest first, a page (from 1) at a time. Operations publish them; here a test does, through _stub/activity_notice.
package appbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class NoticeHandlers {
    private static final int PAGE = 20;

    private final MemberHandlers members;
    /** The published notices, oldest first. */
    private final List<JsonObject> notices = new ArrayList<>();

    NoticeHandlers(MemberHandlers members) {
        this.members = members;
    }

    /** POST _stub/activity_notice: title, content, img_url, jump_url -> the new notice. */
    synchronized Object publish(Req req) {
        JsonObject notice = new JsonObject();
        for (String field : new String[] {"title", "content", "img_url", "jump_url"}) {
            notice.addProperty(field, req.str(field, ""));
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(notices.size() + 1));
        item.add("activity_notice", notice);
        item.addProperty("notify_create_timestamp", System.currentTimeMillis() / 1000);
        notices.add(item);
        return item;
    }

    /** GET msgs/v1/activity_notice?page= -> ActivityNoticesResponse: that page of the notices, newest first. */
    synchronized Object list(Req req) {
        members.signedIn(req);
        int from = (Math.max(req.integer("page", 1), 1) - 1) * PAGE;
        JsonArray list = new JsonArray();
        for (int i = notices.size() - 1 - from; i >= 0 && list.size() < PAGE; i--) {
            list.add(notices.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }
}
