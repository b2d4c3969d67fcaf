// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// Everything the stand-in knows, in memory: members, sign-in identities, tokens, codes, uploads, push
// registrations and the remote settings. Every method takes the one lock; values handed out are copies.
package appbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {
    private final SecureRandom random = new SecureRandom();

    // ---- members and sign-in ----
    private long nextMemberId = 100001;
    private final Map<String, JsonObject> members = new LinkedHashMap<>();      // member_id -> member (bean field names)
    private final Map<String, String> tokens = new HashMap<>();                 // token -> member_id
    private final Map<String, String> signInCodes = new HashMap<>();            // exchanged sign-in code -> member_id
    private final Map<String, String> identities = new LinkedHashMap<>();       // "phone:+34600..." -> member_id
    private final Map<String, JsonObject> pendingAuth = new HashMap<>();        // auth_id -> {identity, hints...}
    private final Map<String, String> captchas = new LinkedHashMap<>();         // "+34600..." or e-mail -> code
    private final Set<String> nonces = new HashSet<>();                         // issued Google nonces

    // ---- uploads and push ----
    private long nextFileId = 1;
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, JsonObject> push = new LinkedHashMap<>();         // member_id or "device:<id>" -> state
    private final List<JsonObject> pushReports = new ArrayList<>();

    // ---- the IM service (the IM stand-in's client receives from here) ----
    private final Map<String, List<JsonObject>> imInbox = new HashMap<>();     // member_id -> {from, content} not yet received

    // ---- remote settings ----
    private final JsonObject configurations = SeedConfig.configurations();     // /setting/v1/configurations
    private final JsonObject modules = SeedConfig.modules();                   // getcfg_by_module, by module name
    private final JsonObject names = SeedConfig.names();                       // getcfg_by_name, by key
    private JsonObject updateConfig = SeedConfig.updateConfig();               // setting/v1/update_config
    private final JsonObject translations = new JsonObject();                  // language -> {key: text}
    private long translationVersion = 0;

    public static final class StoredFile {
        public final byte[] bytes;
        public final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- members ----------------------------------------------------------------------------------------------

    /** Stores a new member made of the given fields and returns its member_id. */
    public synchronized String createMember(JsonObject fields) {
        String id = String.valueOf(nextMemberId++);
        JsonObject m = fields.deepCopy();
        m.addProperty("member_id", id);
        m.addProperty("id", id);
        if (!m.has("im_token")) {
            m.addProperty("im_token", randomHex(16));   // each member has an IM account
        }
        members.put(id, m);
        return id;
    }

    public synchronized JsonObject member(String memberId) {
        JsonObject m = memberId == null ? null : members.get(memberId);
        return m == null ? null : m.deepCopy();
    }

    /** Replaces the stored fields of an existing member (member_id/id are kept). */
    public synchronized void saveMember(String memberId, JsonObject fields) {
        if (!members.containsKey(memberId)) {
            throw new IllegalArgumentException("no member " + memberId);
        }
        JsonObject m = fields.deepCopy();
        m.addProperty("member_id", memberId);
        m.addProperty("id", memberId);
        members.put(memberId, m);
    }

    /** Removes a member with its sign-in identities and tokens. */
    public synchronized void deleteMember(String memberId) {
        members.remove(memberId);
        signOut(memberId);
        identities.values().removeIf(memberId::equals);
    }

    public synchronized List<JsonObject> members() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : members.values()) {
            out.add(m.deepCopy());
        }
        return out;
    }

    // ---- identities, pending sign-ins, tokens -----------------------------------------------------------------

    public synchronized String memberForIdentity(String identity) {
        return identities.get(identity);
    }

    public synchronized void bindIdentity(String identity, String memberId) {
        identities.put(identity, memberId);
    }

    /** Records a sign-in that has no member yet; the returned auth_id lets create_member finish it. */
    public synchronized String newPendingAuth(JsonObject pending) {
        String authId = "auth_" + randomHex(12);
        pendingAuth.put(authId, pending.deepCopy());
        return authId;
    }

    public synchronized JsonObject pendingAuth(String authId) {
        JsonObject p = authId == null ? null : pendingAuth.get(authId);
        return p == null ? null : p.deepCopy();
    }

    public synchronized void dropPendingAuth(String authId) {
        pendingAuth.remove(authId);
    }

    public synchronized String issueToken(String memberId) {
        String token = randomHex(16);
        tokens.put(token, memberId);
        return token;
    }

    /** The member a token was issued to, or null. */
    public synchronized String memberForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /**
     * Swaps a token issued to memberId for a new one; null when that token was not issued to that member. The token
     * exchanged stops working for calls but stays good for later exchanges (the app sends its sign-in code on every
     * refresh) until the member signs out or is kicked.
     */
    public synchronized String exchangeToken(String oldToken, String memberId) {
        if (oldToken == null || memberId == null
                || !memberId.equals(tokens.get(oldToken)) && !memberId.equals(signInCodes.get(oldToken))) {
            return null;
        }
        tokens.remove(oldToken);
        signInCodes.put(oldToken, memberId);
        return issueToken(memberId);
    }

    /** The member's sign-out or kick: its tokens and sign-in codes stop working. */
    public synchronized void signOut(String memberId) {
        tokens.values().removeIf(memberId::equals);
        signInCodes.values().removeIf(memberId::equals);
    }

    /** The server forgets that one token (an API token that expired). */
    public synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    // ---- the IM service ---------------------------------------------------------------------------------------------

    /** Queues a custom IM message (its JSON content) from one member to another's IM client. */
    public synchronized void imSend(String from, String to, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("from", from);
        message.addProperty("content", content);
        imInbox.computeIfAbsent(to, k -> new ArrayList<>()).add(message);
    }

    /** Queues a custom IM message to one member of a chat room, as a message of that room. */
    public synchronized void imRoomSend(String from, String to, String room, String content) {
        imSend(from, to, content);
        List<JsonObject> inbox = imInbox.get(to);
        inbox.get(inbox.size() - 1).addProperty("room", room);
    }

    /** Queues a text message of a chat room to one of its members, the sender as the room's chat shows it in ext. */
    public synchronized void imRoomText(String from, String to, String room, String text, JsonObject ext) {
        imRoomSend(from, to, room, text);
        List<JsonObject> inbox = imInbox.get(to);
        inbox.get(inbox.size() - 1).add("ext", ext);
    }

    /** Takes the IM messages queued for the member of that IM token; null for a token no member holds. */
    public synchronized JsonArray imReceive(String imToken) {
        for (JsonObject m : members.values()) {
            if (m.has("im_token") && m.get("im_token").getAsString().equals(imToken)) {
                JsonArray out = new JsonArray();
                List<JsonObject> queued = imInbox.remove(m.get("member_id").getAsString());
                if (queued != null) {
                    queued.forEach(out::add);
                }
                return out;
            }
        }
        return null;
    }

    // ---- verification codes and nonces --------------------------------------------------------------------------

    /** Makes and remembers a new 4-digit code (as many as the app's code view takes) for target (a phone number "+<cc><number>" or an e-mail). */
    public synchronized String newCaptcha(String target) {
        String code = String.format("%04d", random.nextInt(10_000));
        captchas.put(target, code);
        return code;
    }

    /** True when code is the last one sent to target; a matching code is used up. */
    public synchronized boolean useCaptcha(String target, String code) {
        String expected = captchas.get(target);
        if (expected != null && expected.equals(code)) {
            captchas.remove(target);
            return true;
        }
        return false;
    }

    /** The codes sent and not yet used, by target (what a test reads instead of an SMS or e-mail). */
    public synchronized Map<String, String> captchas() {
        return new LinkedHashMap<>(captchas);
    }

    public synchronized String captchaFor(String target) {
        return captchas.get(target);
    }

    public synchronized String newNonce() {
        String n = randomHex(16);
        nonces.add(n);
        return n;
    }

    public synchronized boolean useNonce(String nonce) {
        return nonce != null && nonces.remove(nonce);
    }

    // ---- uploads ----------------------------------------------------------------------------------------------

    /** Keeps an uploaded file and returns its name under /_files/. */
    public synchronized String putFile(byte[] bytes, String contentType, String extension) {
        String name = (nextFileId++) + (extension == null || extension.isEmpty() ? "" : "." + extension);
        files.put(name, new StoredFile(bytes, contentType == null ? "application/octet-stream" : contentType));
        return name;
    }

    public synchronized StoredFile file(String name) {
        return files.get(name);
    }

    // ---- push ---------------------------------------------------------------------------------------------------

    /** Merges fields into the push state kept under key (a member_id, or "device:<DeviceId>" before sign-in). */
    public synchronized JsonObject updatePush(String key, JsonObject fields) {
        JsonObject state = push.computeIfAbsent(key, k -> new JsonObject());
        Api.Json.merge(state, fields);
        return state.deepCopy();
    }

    public synchronized JsonObject push(String key) {
        JsonObject p = push.get(key);
        return p == null ? null : p.deepCopy();
    }

    public synchronized void addPushReport(JsonObject report) {
        pushReports.add(report.deepCopy());
    }

    // ---- device risk --------------------------------------------------------------------------------------------

    private final Map<String, String> umids = new HashMap<>();                 // device token -> umid
    private final List<JsonObject> deviceReports = new ArrayList<>();          // {device_token, action, supplier, umid}

    /** Keeps a reported device token; the same token keeps its umid. */
    public synchronized String deviceReport(String token, String action, String supplier) {
        String umid = umids.computeIfAbsent(token, t -> "umid" + (umids.size() + 1));
        JsonObject report = new JsonObject();
        report.addProperty("device_token", token);
        report.addProperty("action", action);
        report.addProperty("supplier", supplier);
        report.addProperty("umid", umid);
        deviceReports.add(report);
        return umid;
    }

    private final Map<String, JsonObject> devices = new LinkedHashMap<>();       // device id -> its last report

    /** Keeps a device's report under its id ("id"); a report without a known id gets a new one. Returns the id. */
    public synchronized String deviceUpdate(JsonObject info) {
        String id = info.has("id") && !info.get("id").isJsonNull() ? info.get("id").getAsString() : "";
        if (!devices.containsKey(id)) {
            id = "device" + (devices.size() + 1);
        }
        JsonObject kept = info.deepCopy();
        kept.addProperty("id", id);
        devices.put(id, kept);
        return id;
    }

    public synchronized JsonObject device(String id) {
        JsonObject d = devices.get(id);
        return d == null ? null : d.deepCopy();
    }

    public synchronized List<JsonObject> deviceReports() {
        List<JsonObject> out = new ArrayList<>();
        deviceReports.forEach(r -> out.add(r.deepCopy()));
        return out;
    }

    // ---- remote settings ----------------------------------------------------------------------------------------

    public synchronized JsonObject configurations() {
        return configurations.deepCopy();
    }

    public synchronized JsonObject module(String name) {
        return modules.has(name) && modules.get(name).isJsonObject() ? modules.getAsJsonObject(name).deepCopy() : null;
    }

    public synchronized JsonObject names() {
        return names.deepCopy();
    }

    public synchronized JsonObject updateConfig() {
        return updateConfig.deepCopy();
    }

    public synchronized long translationVersion() {
        return translationVersion;
    }

    public synchronized JsonObject translations(String language) {
        return translations.has(language) ? translations.getAsJsonObject(language).deepCopy() : null;
    }

    public synchronized List<String> translationLanguages() {
        return new ArrayList<>(translations.keySet());
    }

    /**
     * Changes the settings. Sections of the patch: "configurations", "modules", "names" (merged key by key),
     * "update_config" (replaced) and "translations" ({language: {key: text}}, merged; bumps the version).
     */
    public synchronized void patchSettings(JsonObject patch) {
        if (patch.has("configurations")) {
            Api.Json.merge(configurations, patch.getAsJsonObject("configurations"));
        }
        if (patch.has("modules")) {
            Api.Json.merge(modules, patch.getAsJsonObject("modules"));
        }
        if (patch.has("names")) {
            Api.Json.merge(names, patch.getAsJsonObject("names"));
        }
        if (patch.has("update_config")) {
            updateConfig = patch.getAsJsonObject("update_config").deepCopy();
        }
        if (patch.has("translations")) {
            Api.Json.merge(translations, patch.getAsJsonObject("translations"));
            translationVersion++;
        }
    }

    public synchronized JsonObject settingsSnapshot() {
        JsonObject o = new JsonObject();
        o.add("configurations", configurations.deepCopy());
        o.add("modules", modules.deepCopy());
        o.add("names", names.deepCopy());
        o.add("update_config", updateConfig.deepCopy());
        o.add("translations", translations.deepCopy());
        o.addProperty("translation_version", translationVersion);
        return o;
    }

    /** Everything except file contents, for /_stub/state. */
    public synchronized JsonObject snapshot() {
        JsonObject o = new JsonObject();
        JsonArray ms = new JsonArray();
        members.values().forEach(m -> ms.add(m.deepCopy()));
        o.add("members", ms);
        o.add("identities", Api.Json.GSON.toJsonTree(identities));
        o.add("pending_auth", Api.Json.GSON.toJsonTree(pendingAuth));
        o.add("captchas", Api.Json.GSON.toJsonTree(captchas));
        o.addProperty("tokens_issued", tokens.size());
        o.add("push", Api.Json.GSON.toJsonTree(push));
        o.add("push_reports", Api.Json.GSON.toJsonTree(pushReports));
        o.add("files", Api.Json.GSON.toJsonTree(files.keySet()));
        return o;
    }

    // ---- custom emoji sets (EmojiHandlers) ----
    private final JsonObject emojiSets = new JsonObject();                     // sub tab id -> [EmojiCustom]

    /** Sets the custom emojis of a tab: [{id, name, gif, png}]. */
    public synchronized void putEmojiSet(String subTabId, JsonArray emojis) {
        emojiSets.add(subTabId, emojis.deepCopy());
    }

    public synchronized JsonArray emojiSet(String subTabId) {
        return emojiSets.has(subTabId) ? emojiSets.getAsJsonArray(subTabId).deepCopy() : new JsonArray();
    }
}
