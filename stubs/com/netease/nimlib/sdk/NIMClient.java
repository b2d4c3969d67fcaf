// Stand-in for NetEase NIM's NIMClient (the served basesdk 3.2.0 jar keeps the types, but its service can't run
// here). Not part of the app. Every service the app asks for is one in-process hub: login and logout set the
// status and tell the online-status observers; entering a chat room succeeds; a message sent through MsgService
// or ChatRoomService reaches the receive observers of this process; other calls do nothing. The IM service itself is
// the backend stand-in's "nim/receive" (stubs/appbackend), at the address the system property nim.server names: while
// logged in with a member's IM token, the custom messages queued there for that member reach the receive observers
// on the main thread, their attachment made by the registered custom attachment parser (a message queued for a chat
// room reaches that room's receive observers; one queued with the sender's ext is that room's text message). Without
// it, nothing arrives.
package com.netease.nimlib.sdk;

import android.content.Context;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class NIMClient {
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    // observers by "<service interface>.<observe method>"
    private static final Map<String, List<Observer<Object>>> observers = new ConcurrentHashMap<>();
    private static volatile MsgAttachmentParser parser;
    private static volatile Thread receiver;

    public static void config(Context context, LoginInfo info, SDKOptions options) {
    }

    public static void initSDK() {
    }

    public static StatusCode getStatus() {
        return status;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> call(service, method, args));
    }

    @SuppressWarnings("unchecked")
    private static Object call(Class<?> service, Method method, Object[] args) {
        String name = method.getName();
        if (name.startsWith("observe") && args != null && args.length == 2) {
            List<Observer<Object>> list = observers.computeIfAbsent(service.getSimpleName() + "." + name,
                    k -> new CopyOnWriteArrayList<>());
            if (Boolean.TRUE.equals(args[1])) list.add((Observer<Object>) args[0]); else list.remove(args[0]);
            return null;
        }
        switch (service.getSimpleName() + "." + name) {
            case "AuthService.login":
                setStatus(StatusCode.LOGINED);
                receive(((LoginInfo) args[0]).getToken());
                return done(args[0]);
            case "AuthService.logout":
                receiver = null;
                setStatus(StatusCode.UNLOGIN);
                return null;
            case "MsgService.registerCustomAttachmentParser":
                parser = (MsgAttachmentParser) args[0];
                return null;
            case "ChatRoomService.enterChatRoomEx":
                String roomId = ((EnterChatRoomData) args[0]).getRoomId();
                return done(new EnterChatRoomResultData(roomId, 200, status, null, null));
            case "MsgService.sendMessage":
                notify("MsgServiceObserve.observeReceiveMessage", Collections.singletonList(args[0]));
                return done(null);
            case "ChatRoomService.sendMessage":
                notify("ChatRoomServiceObserver.observeReceiveMessage", Collections.singletonList(args[0]));
                return done(null);
            default:
                return method.getReturnType() == boolean.class ? false
                        : method.getReturnType() == int.class ? 0 : null;
        }
    }

    /** Fetches this member's queued custom messages from the IM service every 300 ms until logout or a refusal. */
    private static void receive(String imToken) {
        String server = System.getProperty("nim.server", "");
        if (server.isEmpty() || imToken == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            while (receiver == Thread.currentThread()) {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(server + "nim/receive?token="
                            + URLEncoder.encode(imToken, "UTF-8")).openConnection();
                    if (c.getResponseCode() != 200) return;
                    JSONObject reply = new JSONObject(read(c.getInputStream()));
                    if (reply.optInt("code") != 0) return;
                    JSONArray list = reply.optJSONArray("data");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject m = list.getJSONObject(i);
                        String room = m.has("room") ? m.getString("room") : null;
                        IMMessage message = custom(m.getString("from"), m.getString("content"), room, m.optJSONObject("ext"));
                        String observe = room == null ? "MsgServiceObserve" : "ChatRoomServiceObserver";
                        main.post(() -> notify(observe + ".observeReceiveMessage", Collections.singletonList(message)));
                    }
                    Thread.sleep(300);
                } catch (Exception e) {
                    return;
                }
            }
        }, "nim-receive");
        thread.setDaemon(true);
        receiver = thread;
        thread.start();
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }

    /**
     * A received custom message from that account: one-to-one, or in chat room [room] when it is not null; with [ext]
     * (the sender as a room's chat shows it), a room's text message.
     */
    private static IMMessage custom(String from, String content, String room, JSONObject ext) {
        Map<String, Object> remote = new HashMap<>();
        for (java.util.Iterator<String> keys = ext == null ? null : ext.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            remote.put(key, ext.opt(key));
        }
        String uuid = UUID.randomUUID().toString();
        long time = System.currentTimeMillis();
        Class<?> type = room == null ? IMMessage.class : ChatRoomMessage.class;
        return (IMMessage) Proxy.newProxyInstance(IMMessage.class.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getMsgType": return ext == null ? MsgTypeEnum.custom : MsgTypeEnum.text;
                        case "getRemoteExtension": return ext == null ? null : remote;
                        case "getSessionType": return room == null ? SessionTypeEnum.P2P : SessionTypeEnum.ChatRoom;
                        case "getAttachment": return parser == null ? null : parser.parse(content);
                        case "getContent": return content;
                        case "getUuid": return uuid;
                        case "getSessionId": return room == null ? from : room;
                        case "getFromAccount": return from;
                        case "getTime": return time;
                        case "hashCode": return uuid.hashCode();
                        case "equals": return proxy == args[0];
                        default:
                            return method.getReturnType() == boolean.class ? false
                                    : method.getReturnType() == int.class ? 0 : null;
                    }
                });
    }

    private static void setStatus(StatusCode code) {
        status = code;
        notify("AuthServiceObserver.observeOnlineStatus", code);
    }

    private static void notify(String key, Object event) {
        for (Observer<Object> o : observers.getOrDefault(key, Collections.emptyList())) o.onEvent(event);
    }

    @SuppressWarnings("unchecked")
    private static AbortableFuture<Object> done(Object result) {
        return new AbortableFuture<Object>() {
            @Override
            public void setCallback(RequestCallback callback) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public boolean abort() {
                return false;
            }
        };
    }
}
