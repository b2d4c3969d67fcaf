// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// One parsed request: query string, form, JSON and multipart bodies all land in one multi-valued parameter map.
package appbackend;

import appbackend.Api.ApiError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Req {
    /** An uploaded file from a multipart body. */
    public static final class FilePart {
        public final String field;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        FilePart(String field, String filename, String contentType, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** The request path without leading slashes, e.g. "auth/v1/phone_auth". */
    public final String path;
    public final Headers headers;
    /** Query, form, multipart text parts and top-level JSON members, in that order, by name. */
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    public final List<FilePart> files = new ArrayList<>();
    /** The JSON body when there was one, else null. */
    public JsonObject json;
    /** The raw body (kept for logging and for handlers that want it). */
    public final byte[] body;

    private Req(String method, String path, Headers headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
    }

    static Req parse(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        // a path sent with a doubled leading slash ("//game/v1/...", a host URL with a trailing "/" joined to "/path")
        // parses as an authority: it is the path's first segment
        String authority = ex.getRequestURI().getAuthority();
        String path = (authority == null ? "" : authority) + ex.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Req req = new Req(ex.getRequestMethod().toUpperCase(Locale.ROOT), path, ex.getRequestHeaders(), body);
        req.parseUrlEncoded(ex.getRequestURI().getRawQuery());

        String contentType = req.header("Content-Type");
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (body.length > 0) {
            if (type.startsWith("application/x-www-form-urlencoded")) {
                req.parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                req.parseMultipart(contentType, body);
            } else if (type.contains("json") || looksLikeJson(body)) {
                req.parseJson(new String(body, StandardCharsets.UTF_8));
            }
        }
        return req;
    }

    // ---- accessors ------------------------------------------------------------------------------------------

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The Authorization header as the app sends it (the bare token; a "Bearer " prefix is dropped). */
    public String token() {
        String value = header("Authorization");
        if (value == null) {
            return null;
        }
        value = value.trim();
        if (value.regionMatches(true, 0, "Bearer ", 0, 7)) {
            value = value.substring(7).trim();
        }
        return value.isEmpty() ? null : value;
    }

    /** "http://host:port" as the client reached this server, for building absolute URLs. */
    public String origin() {
        String host = header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host);
    }

    public boolean has(String name) {
        String v = str(name);
        return v != null && !v.isEmpty();
    }

    /** First value of name (or of name + "[]"), or null. */
    public String str(String name) {
        List<String> values = list(name);
        return values.isEmpty() ? null : values.get(0);
    }

    public String str(String name, String fallback) {
        String v = str(name);
        return v == null ? fallback : v;
    }

    /** A value that must be present and not blank. */
    public String required(String name) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) {
            throw ApiError.badParams("missing parameter " + name);
        }
        return v.trim();
    }

    /** All values of name and of name + "[]" (Retrofit sends lists as repeated fields). */
    public List<String> list(String name) {
        String base = name.endsWith("[]") ? name.substring(0, name.length() - 2) : name;
        List<String> out = new ArrayList<>();
        out.addAll(params.getOrDefault(base, Collections.emptyList()));
        out.addAll(params.getOrDefault(base + "[]", Collections.emptyList()));
        return out;
    }

    public int integer(String name, int fallback) {
        String v = str(name);
        if (v == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.badParams("parameter " + name + " is not a number: " + v);
        }
    }

    public FilePart file(String field) {
        for (FilePart f : files) {
            if (f.field.equals(field) || f.field.equals(field + "[]")) {
                return f;
            }
        }
        return null;
    }

    public List<FilePart> files(String field) {
        List<FilePart> out = new ArrayList<>();
        for (FilePart f : files) {
            if (f.field.equals(field) || f.field.equals(field + "[]")) {
                out.add(f);
            }
        }
        return out;
    }

    // ---- body parsing ---------------------------------------------------------------------------------------

    private void add(String name, String value) {
        params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    private void parseUrlEncoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static boolean looksLikeJson(byte[] body) {
        for (byte b : body) {
            if (!Character.isWhitespace(b)) {
                return b == '{';
            }
        }
        return false;
    }

    private void parseJson(String text) {
        try {
            json = Api.Json.parseObject(text);
        } catch (ApiError e) {
            throw e;
        } catch (RuntimeException e) {
            throw ApiError.badParams("malformed JSON body: " + e.getMessage());
        }
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonArray()) {
                for (JsonElement item : v.getAsJsonArray()) {
                    add(e.getKey(), item.isJsonPrimitive() ? item.getAsString() : item.toString());
                }
            } else if (v.isJsonPrimitive()) {
                add(e.getKey(), v.getAsString());
            } else if (!v.isJsonNull()) {
                add(e.getKey(), v.toString());
            }
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = piece.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw ApiError.badParams("multipart body without boundary");
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineBreak(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            readPart(body, start, end);
            pos = next;
        }
    }

    private void readPart(byte[] body, int start, int end) {
        byte[] crlfcrlf = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int headerEnd = indexOf(body, crlfcrlf, start);
        int contentStart;
        if (headerEnd < 0 || headerEnd > end) {
            byte[] lflf = "\n\n".getBytes(StandardCharsets.ISO_8859_1);
            headerEnd = indexOf(body, lflf, start);
            if (headerEnd < 0 || headerEnd > end) {
                return;
            }
            contentStart = headerEnd + 2;
        } else {
            contentStart = headerEnd + 4;
        }
        String headerText = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String filename = null;
        String partType = null;
        for (String line : headerText.split("\r?\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = dispositionParam(line, "name");
                filename = dispositionParam(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                partType = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (name == null) {
            return;
        }
        byte[] content = java.util.Arrays.copyOfRange(body, contentStart, Math.max(contentStart, end));
        if (filename != null) {
            files.add(new FilePart(name, filename, partType, content));
        } else {
            add(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String dispositionParam(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            int eq = piece.indexOf('=');
            if (eq > 0 && piece.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = piece.substring(eq + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipLineBreak(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    @Override
    public String toString() {
        return method + " /" + path + " " + params + (files.isEmpty() ? "" : " files=" + files.size());
    }
}
