// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// The profile part's endpoints: member search (member/v1/search -> SearchMemberResponse
// {list: [MemberWrapper {member, live_status, effect, tags, conversation_id, relation_type}]}).
package appbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

final class ProfileHandlers {
    private final Store store;
    private final MemberHandlers member;
    private final RelationHandlers relation;

    ProfileHandlers(Store store, MemberHandlers member, RelationHandlers relation) {
        this.store = store;
        this.member = member;
        this.relation = relation;
    }

    void register(StubBackend backend) {
        backend.route("member/v1/search", this::search);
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
