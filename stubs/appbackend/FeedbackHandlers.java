// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// The Mine side's feedback: a feedback with its text, images (images[]) or an uploaded video's address
// (member/v1/feedback), the video upload (member/v1/feedback/upload_video -> {url}); tests read what was
// received through /_stub/feedbacks.
package appbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class FeedbackHandlers {
    private final Store store;
    private final MemberHandlers member;
    private final List<JsonObject> feedbacks = new ArrayList<>();

    FeedbackHandlers(Store store, MemberHandlers member) {
        this.store = store;
        this.member = member;
    }

    void register(StubBackend backend) {
        backend.route("member/v1/feedback", this::feedback);
        backend.route("member/v1/feedback/upload_video", this::uploadVideo);
        backend.route("_stub/feedbacks", this::feedbacks);
    }

    /** POST member/v1/feedback: content, video and images[]; at least one of them. */
    synchronized Object feedback(Req req) {
        String me = member.signedIn(req);
        String content = req.str("content", "");
        String video = req.str("video", "");
        JsonArray images = new JsonArray();
        req.files("images[]").forEach(f -> images.add(MemberHandlers.keepFile(store, req, f)));
        if (content.isEmpty() && video.isEmpty() && images.isEmpty()) {
            throw Api.ApiError.badParams("feedback can't be empty");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("member_id", me);
        feedback.addProperty("content", content);
        feedback.addProperty("video", video);
        feedback.add("images", images);
        feedbacks.add(feedback);
        return new JsonObject();
    }

    /** POST member/v1/feedback/upload_video: the video part, kept under /_files/. */
    Object uploadVideo(Req req) {
        member.signedIn(req);
        Req.FilePart video = req.file("video");
        if (video == null) {
            throw Api.ApiError.badParams("video is missing");
        }
        JsonObject out = new JsonObject();
        out.addProperty("url", MemberHandlers.keepFile(store, req, video));
        return out;
    }

    /** The feedbacks received, for tests. */
    synchronized Object feedbacks(Req req) {
        JsonArray out = new JsonArray();
        feedbacks.forEach(f -> out.add(f.deepCopy()));
        return out;
    }
}
