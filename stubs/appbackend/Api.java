// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// The small types every handler uses: the handler signature, the error it throws and the reply it may return.
package appbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Api {
    private Api() {
    }

    /**
     * One endpoint. Returns the {@code data} of a success envelope (any Gson-serialisable value, null for none),
     * or a {@link Reply} for full control. Throws {@link ApiError} for an error envelope.
     */
    @FunctionalInterface
    public interface Handler {
        Object handle(Req req);
    }

    // Error codes of this stand-in. The app reacts specially to 10001, 10004, 10015, 30001, 40008, 50002, 50004,
    // 50051, 54001, 60000, 500002, 501003 and 600100 (app/network5/ApiErrorHandler.kt, SessionInitializer), so the
    // plain errors below avoid them; 50004 is used on purpose where the real meaning is "log out".
    public static final int OK = 0;
    public static final int BAD_PARAMS = 40001;
    public static final int UNAUTHORIZED = 40101;
    public static final int NOT_FOUND = 40401;
    public static final int NO_SUCH_ENDPOINT = 40402;
    public static final int WRONG_CAPTCHA = 42201;
    public static final int LOGIN_EXPIRED = 50004;
    public static final int SERVER_ERROR = 50000;

    /** An error envelope {code, error}; httpStatus is 200 for business errors, as the app expects. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;
        public final int httpStatus;

        public ApiError(int code, String message) {
            this(code, 200, message);
        }

        public ApiError(int code, int httpStatus, String message) {
            super(message);
            this.code = code;
            this.httpStatus = httpStatus;
        }

        public static ApiError badParams(String message) {
            return new ApiError(BAD_PARAMS, message);
        }

        public static ApiError unauthorized(String message) {
            return new ApiError(UNAUTHORIZED, 401, message);
        }

        public static ApiError notFound(String message) {
            return new ApiError(NOT_FOUND, message);
        }
    }

    /**
     * A full reply: the envelope {code, error, data} plus any extra top-level members (exchange_token puts the
     * new token at the top level too), or raw bytes (uploaded files).
     */
    public static final class Reply {
        final int httpStatus;
        final JsonObject envelope;
        final byte[] raw;
        final String contentType;

        private Reply(int httpStatus, JsonObject envelope, byte[] raw, String contentType) {
            this.httpStatus = httpStatus;
            this.envelope = envelope;
            this.raw = raw;
            this.contentType = contentType;
        }

        public static Reply ok(Object data) {
            return envelope(200, OK, "", data);
        }

        public static Reply error(ApiError e) {
            return envelope(e.httpStatus, e.code, e.getMessage() == null ? "" : e.getMessage(), null);
        }

        public static Reply envelope(int httpStatus, int code, String error, Object data) {
            JsonObject body = new JsonObject();
            body.addProperty("code", code);
            body.addProperty("error", error);
            if (data != null) {
                body.add("data", data instanceof JsonElement ? (JsonElement) data : Json.GSON.toJsonTree(data));
            }
            return new Reply(httpStatus, body, null, "application/json; charset=utf-8");
        }

        public static Reply raw(byte[] bytes, String contentType) {
            return new Reply(200, null, bytes, contentType);
        }

        /** Adds a top-level member next to code/error/data. */
        public Reply with(String key, Object value) {
            envelope.add(key, value instanceof JsonElement ? (JsonElement) value : Json.GSON.toJsonTree(value));
            return this;
        }
    }

    /** The one Gson instance and a few JSON helpers. */
    public static final class Json {
        public static final com.google.gson.Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();

        private Json() {
        }

        public static JsonObject parseObject(String text) {
            JsonElement e = com.google.gson.JsonParser.parseString(text);
            if (!e.isJsonObject()) {
                throw ApiError.badParams("expected a JSON object");
            }
            return e.getAsJsonObject();
        }

        /** Merges src into dst key by key; nested objects are merged, anything else replaced. */
        public static void merge(JsonObject dst, JsonObject src) {
            for (String key : src.keySet()) {
                JsonElement value = src.get(key);
                if (value.isJsonObject() && dst.has(key) && dst.get(key).isJsonObject()) {
                    merge(dst.getAsJsonObject(key), value.getAsJsonObject());
                } else {
                    dst.add(key, value.deepCopy());
                }
            }
        }
    }
}
