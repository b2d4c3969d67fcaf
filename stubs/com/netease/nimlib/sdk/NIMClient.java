// Stand-in for NetEase NIM's NIMClient (the served basesdk 3.2.0 jar keeps the types, but its service can't run
// here). Not part of the app. Every service the app asks for is one in-process hub: login and logout set the
// status and tell the online-status observers; entering a chat room succeeds; a message sent through MsgService
// or ChatRoomService reaches the receive observers of this process; other calls do nothing.
package com.netease.nimlib.sdk;

import android.content.Context;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class NIMClient {
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    // observers by "<service interface>.<observe method>"
    private static final Map<String, List<Observer<Object>>> observers = new ConcurrentHashMap<>();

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
                return done(args[0]);
            case "AuthService.logout":
                setStatus(StatusCode.UNLOGIN);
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
