// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// Sign-in: verification codes, phone / e-mail / Google / Facebook auth, the register wizard's uploads and submit,
// and the token exchange. A sign-in whose identity has a member answers AuthBean status 1 with a new token; one
// without answers status 0 with an auth_id, and create_member with that auth_id makes the member that later
// sign-ins find.
package appbackend;

import appbackend.Api.ApiError;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

final class AuthHandlers {
    private final Store store;

    AuthHandlers(Store store) {
        this.store = store;
    }

    // ---- phone --------------------------------------------------------------------------------------------------

    /** POST auth/v1/send_phone_captcha (phone_number, action, iso_code, country_code) -> Any. */
    Object sendPhoneCaptcha(Req req) {
        String target = phoneTarget(req);
        String code = store.newCaptcha(target);
        StubBackend.log("SMS code for " + target + ": " + code);
        return new JsonObject();
    }

    /** POST auth/v1/phone_auth (phone_number, action, iso_code, country_code, captcha) -> AuthBean. */
    Object phoneAuth(Req req) {
        String target = phoneTarget(req);
        checkCaptcha(target, req.required("captcha"));
        JsonObject hints = new JsonObject();
        hints.addProperty("phone", digits(req.required("phone_number")));
        if (req.has("iso_code")) {
            hints.addProperty("register_nation", req.str("iso_code").toUpperCase(Locale.ROOT));
        }
        return signIn("phone:" + target, hints);
    }

    private static String phoneTarget(Req req) {
        String number = digits(req.required("phone_number"));
        String country = digits(req.required("country_code"));
        if (number.length() < 4 || country.isEmpty()) {
            throw ApiError.badParams("invalid phone number");
        }
        return "+" + country + number;
    }

    private static String digits(String s) {
        return s.replaceAll("[^0-9]", "");
    }

    // ---- e-mail (no interface in the app declares these paths; see the endpoint notes) ------------------------

    /** POST auth/v1/send_mail_captcha (email, type or action) -> Any. */
    Object sendMailCaptcha(Req req) {
        String email = emailTarget(req);
        String code = store.newCaptcha(email);
        StubBackend.log("e-mail code for " + email + ": " + code);
        return new JsonObject();
    }

    /** POST auth/v1/mail_auth (email, captcha or code) -> AuthBean. */
    Object mailAuth(Req req) {
        String email = emailTarget(req);
        String code = req.has("captcha") ? req.str("captcha") : req.required("code");
        checkCaptcha(email, code.trim());
        return signIn("email:" + email, new JsonObject());
    }

    private static String emailTarget(Req req) {
        String email = req.required("email").trim().toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw ApiError.badParams("invalid e-mail address");
        }
        return email;
    }

    private void checkCaptcha(String target, String code) {
        if (!store.useCaptcha(target, code)) {
            throw new ApiError(Api.WRONG_CAPTCHA, "wrong or expired verification code");
        }
    }

    // ---- Google and Facebook --------------------------------------------------------------------------------------

    /** GET auth/v1/gen_google_nonce -> NonceResponse {nonce}. */
    Object googleNonce(Req req) {
        JsonObject out = new JsonObject();
        out.addProperty("nonce", store.newNonce());
        return out;
    }

    /**
     * POST auth/v1/google_auth, either (id_token, nonce) or (sub_id, code) -> AuthBean. The nonce must be one this
     * server issued. An id_token shaped as a JWT is read without checking its signature (the Google stand-in makes
     * it): its "sub" is the account, and a "nonce" in it must match; any other id_token string is the account.
     */
    Object googleAuth(Req req) {
        String account;
        JsonObject hints = new JsonObject();
        if (req.has("id_token")) {
            String idToken = req.required("id_token");
            String nonce = req.required("nonce");
            if (!store.useNonce(nonce)) {
                throw ApiError.badParams("unknown or used nonce");
            }
            JsonObject claims = jwtClaims(idToken);
            if (claims != null) {
                if (claims.has("nonce") && !nonce.equals(claims.get("nonce").getAsString())) {
                    throw ApiError.badParams("nonce does not match the id_token");
                }
                if (!claims.has("sub")) {
                    throw ApiError.badParams("id_token has no sub");
                }
                account = claims.get("sub").getAsString();
                if (claims.has("email")) {
                    hints.addProperty("email", claims.get("email").getAsString());
                }
            } else {
                account = idToken;
            }
        } else {
            account = req.required("sub_id");
            req.required("code");
        }
        return signIn("google:" + account, hints);
    }

    private static JsonObject jwtClaims(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] payload = Base64.getUrlDecoder().decode(parts[1]);
            return Api.Json.parseObject(new String(payload, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** POST auth/v1/facebook_auth (fuid, input_token) -> AuthBean. */
    Object facebookAuth(Req req) {
        String fuid = req.required("fuid");
        req.required("input_token");
        return signIn("facebook:" + fuid, new JsonObject());
    }

    // ---- shared sign-in ---------------------------------------------------------------------------------------------

    /** AuthBean {status, code, token, member_id, auth_id, im_token}; status 1 = has a member (isRegister). */
    private JsonObject signIn(String identity, JsonObject hints) {
        JsonObject out = new JsonObject();
        String memberId = store.memberForIdentity(identity);
        JsonObject member = store.member(memberId);
        if (member != null) {
            String token = store.issueToken(memberId);
            out.addProperty("status", 1);
            out.addProperty("code", token);
            out.addProperty("token", token);
            out.addProperty("member_id", memberId);
            copy(member, out, "im_token");
            StubBackend.log("sign-in " + identity + " -> member " + memberId);
        } else {
            JsonObject pending = hints.deepCopy();
            pending.addProperty("identity", identity);
            String authId = store.newPendingAuth(pending);
            out.addProperty("status", 0);
            out.addProperty("auth_id", authId);
            StubBackend.log("sign-in " + identity + " has no member yet -> auth_id " + authId);
        }
        return out;
    }

    private static void copy(JsonObject from, JsonObject to, String key) {
        if (from.has(key)) {
            to.add(key, from.get(key));
        }
    }

    // ---- register wizard --------------------------------------------------------------------------------------------

    /**
     * POST auth/v1/create_member, multipart: auth_id, nickname, gender, birth_day, height, weight, occupation_id,
     * socialize_target_id, avatar_url, avatar_sex, invite_id?, campaign?, hobby_id_list[], character_id_list[],
     * expectation_sex[], photos[] -> CreateMemberResp {code, token, member_id, im_token} (+ uid = member_id).
     */
    Object createMember(Req req) {
        String authId = req.required("auth_id");
        JsonObject pending = store.pendingAuth(authId);
        if (pending == null) {
            throw ApiError.badParams("unknown auth_id; sign in first");
        }
        String identity = pending.get("identity").getAsString();
        if (store.member(store.memberForIdentity(identity)) != null) {
            throw ApiError.badParams("this account already has a member");
        }
        req.required("nickname");
        String gender = req.required("gender");
        if (!gender.matches("[012]")) {
            throw ApiError.badParams("gender must be 0, 1 or 2");
        }

        JsonObject member = new JsonObject();
        for (String key : pending.keySet()) {
            if (!key.equals("identity")) {
                member.add(key, pending.get(key));
            }
        }
        MemberHandlers.applyFields(member, req, true);
        member.addProperty("register_at", String.valueOf(System.currentTimeMillis() / 1000));
        member.addProperty("im_token", store.randomHex(16));

        String memberId = store.createMember(member);
        store.bindIdentity(identity, memberId);
        store.dropPendingAuth(authId);
        String token = store.issueToken(memberId);
        StubBackend.log("created member " + memberId + " (" + member.get("nickname").getAsString() + ") for " + identity);

        JsonObject out = new JsonObject();
        out.addProperty("code", token);
        out.addProperty("token", token);
        out.addProperty("member_id", memberId);
        out.addProperty("uid", memberId);
        out.add("im_token", member.get("im_token"));
        return out;
    }

    /**
     * POST auth/v1/upload_avatar, multipart avatar (file) + sex -> UploadAvatarResp {avatar_url, avatar_sex}.
     * Used by the register wizard before there is a member, so no token is needed.
     */
    Object uploadRegisterAvatar(Req req) {
        Req.FilePart avatar = req.file("avatar");
        if (avatar == null) {
            throw ApiError.badParams("missing file part avatar");
        }
        JsonObject out = new JsonObject();
        out.addProperty("avatar_url", MemberHandlers.keepFile(store, req, avatar));
        out.addProperty("avatar_sex", req.integer("sex", 0));
        return out;
    }

    /**
     * POST auth/v1/upload_images, multipart images[] (files) + source + auth_id -> UploadAlbumResp {urls}.
     * Needs a signed-in token or a pending auth_id (the register wizard).
     */
    Object uploadImages(Req req) {
        boolean signedIn = store.memberForToken(req.token()) != null;
        if (!signedIn && store.pendingAuth(req.str("auth_id")) == null) {
            throw ApiError.unauthorized("upload_images needs a token or a pending auth_id");
        }
        var images = req.files("images");
        if (images.isEmpty()) {
            throw ApiError.badParams("missing file part images");
        }
        com.google.gson.JsonArray urls = new com.google.gson.JsonArray();
        for (Req.FilePart f : images) {
            urls.add(MemberHandlers.keepFile(store, req, f));
        }
        JsonObject out = new JsonObject();
        out.add("urls", urls);
        return out;
    }

    // ---- token exchange ---------------------------------------------------------------------------------------------

    /**
     * POST /auth/v1/exchange_token, JSON {code: stored token, id: stored member id} (SampleTokenProvider) ->
     * ResponseWrapper<AuthorizationBean>: the new token at the top level and as data.token. The old token stops
     * working. A token that was not issued to that member answers code 50004, on which the app logs out.
     */
    Api.Reply exchangeToken(Req req) {
        String oldToken = req.str("code");
        String memberId = req.str("id");
        String newToken = store.exchangeToken(oldToken, memberId);
        if (newToken == null) {
            throw new ApiError(Api.LOGIN_EXPIRED, "login expired, please sign in again");
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", newToken);
        return Api.Reply.ok(data).with("token", newToken);
    }
}
