// Stand-in for the app's backend (part of appbackend, not of the app): the host's single team (live job 40).
package appbackend;

import appbackend.Api.ApiError;
import com.google.gson.JsonObject;

/** The single team's avatar, kept on the member who uploads it as single_party_avatar. */
final class SingleTeamHandlers {
    private final Store store;
    private final MemberHandlers member;

    SingleTeamHandlers(Store store, MemberHandlers member) {
        this.store = store;
        this.member = member;
    }

    /** POST relation/v1/single_party/modify_avatar, multipart avatar (file) -> MemberBean. */
    Object modifyAvatar(Req req) {
        String me = member.signedIn(req);
        Req.FilePart avatar = req.file("avatar");
        if (avatar == null) {
            throw ApiError.badParams("missing file part avatar");
        }
        JsonObject stored = store.member(me);
        stored.addProperty("single_party_avatar", MemberHandlers.keepFile(store, req, avatar));
        store.saveMember(me, stored);
        return MemberHandlers.view(stored, true);
    }
}
