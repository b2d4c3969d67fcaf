// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// A plain HTTP server on 127.0.0.1 that answers the app's API paths with the app's envelope
// {"code": 0, "error": "", "data": ...} (code 0 = success; ResponseWrapper, ApiResponse, ResponseBaseCallback)
// and keeps what the app sends in memory (Store). Only the JDK's com.sun.net.httpserver and Gson.
//
// From Java:   StubBackend backend = StubBackend.start(0);   // 0 = a free port
//              backend.baseUrl();  // "http://127.0.0.1:<port>/", what the app's server host setting gets
//              backend.store().captchaFor("+34600111222");  // the SMS code a sign-in test types
//              backend.stop();
// Alone:       java -cp <classes>:gson-2.11.0.jar appbackend.StubBackend [port]
//
// Adding endpoints: add a line to the table in routes() (path without the leading "/"; the HTTP method is not
// checked), with a handler in the handler class of your part, or call backend.route(path, handler) at run time.
// A handler returns the envelope's data (or an Api.Reply) and throws Api.ApiError for an error envelope.
// Unknown paths answer HTTP 404 {"code": 40402, "error": "no stand-in handler for /..."} and are logged to stderr.
// Controls for tests (not app paths): GET /_stub/state, GET /_stub/captchas[?to=], GET|POST /_stub/config.
// The same paths are also served over https on a second port (tlsBaseUrl), for the files the app downloads from https
// addresses only; its certificate (for 127.0.0.1) is in the trust store trustStore(), which the app's platform is to trust.
package appbackend;

import appbackend.Api.ApiError;
import appbackend.Api.Reply;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubBackend {
    private final Store store = new Store();
    private final Map<String, Api.Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Api.Handler> prefixRoutes = new ConcurrentHashMap<>();
    private final HttpServer server;
    private HttpsServer tlsServer;
    private final ExecutorService executor;
    /** The trust store's (and key's) password. */
    public static final String TRUST_STORE_PASSWORD = "stand-in";

    private StubBackend(int port) throws IOException {
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "appbackend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /**
     * The PKCS12 store of the https listener's key and self-signed certificate for 127.0.0.1, made once by the JDK's
     * keytool in the temp folder and kept there for later starts.
     */
    public static synchronized Path trustStore() {
        Path store = Path.of(System.getProperty("java.io.tmpdir"), "appbackend-tls.p12");
        if (!Files.exists(store)) {
            Path made = store.resolveSibling("appbackend-tls-" + ProcessHandle.current().pid() + ".p12");
            try {
                Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "36500",
                        "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                        "-keystore", made.toString(), "-storepass", TRUST_STORE_PASSWORD, "-keypass", TRUST_STORE_PASSWORD)
                        .redirectErrorStream(true).start();
                String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool: " + out);
                }
                Files.move(made, store, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("appbackend: can't make the https key", e);
            }
        }
        return store;
    }

    private static SSLContext tlsContext() throws IOException {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (var in = Files.newInputStream(trustStore())) {
                keys.load(in, TRUST_STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, TRUST_STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port). */
    public static StubBackend start(int port) {
        try {
            StubBackend backend = new StubBackend(port);
            log("listening on " + backend.baseUrl());
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException("appbackend: can't listen on 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/": the base URL the app's server host setting should hold. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * "https://127.0.0.1:<port>/": the same paths over https. The listener starts on first use, with the TLS of the
     * platform as it then is (the host's security provider, the one the app's connections use).
     */
    public synchronized String tlsBaseUrl() {
        if (tlsServer == null) {
            try {
                tlsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                tlsServer.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
            } catch (IOException e) {
                throw new UncheckedIOException("appbackend: can't listen for https", e);
            }
            tlsServer.setExecutor(executor);
            tlsServer.createContext("/", this::serve);
            tlsServer.start();
        }
        return "https://127.0.0.1:" + tlsServer.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        if (tlsServer != null) {
            tlsServer.stop(0);
        }
        executor.shutdownNow();
    }

    /** Adds or replaces the handler of a path ("a/v1/b", leading "/" optional; "prefix/*" matches below it). */
    public void route(String path, Api.Handler handler) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (path.endsWith("/*")) {
            prefixRoutes.put(path.substring(0, path.length() - 1), handler);
        } else {
            routes.put(path, handler);
        }
    }

    // ---- the router table ---------------------------------------------------------------------------------------

    private void routes() {
        SettingHandlers setting = new SettingHandlers(store);
        AuthHandlers auth = new AuthHandlers(store);
        MemberHandlers member = new MemberHandlers(store);

        // Settings and remote config
        route("setting/v1/configurations", setting::configurations);
        route("setting/v1/getcfg_by_module", setting::configByModule);
        route("setting/v1/getcfg_by_name", setting::configByName);
        route("setting/v1/update_config", setting::updateConfig);
        route("setting/v1/translation", setting::translation);
        route("page/*", setting::page);   // the policy pages of settings and the sign-in screens

        // Sign-in
        route("auth/v1/send_phone_captcha", auth::sendPhoneCaptcha);
        route("auth/v1/phone_auth", auth::phoneAuth);
        route("auth/v1/send_mail_captcha", auth::sendMailCaptcha);
        route("auth/v1/mail_auth", auth::mailAuth);
        route("auth/v1/gen_google_nonce", auth::googleNonce);
        route("auth/v1/google_auth", auth::googleAuth);
        route("auth/v1/facebook_auth", auth::facebookAuth);
        route("auth/v1/exchange_token", auth::exchangeToken);

        // Register wizard
        route("auth/v1/upload_avatar", auth::uploadRegisterAvatar);
        route("auth/v1/upload_images", auth::uploadImages);
        route("auth/v1/create_member", auth::createMember);

        // Member info and profile edits
        route("member/v1/info", member::info);
        route("member/v1/mine", member::mine);
        route("member/v1/edit_page", member::mine);
        route("member/v1/edit_info", member::editInfo);
        route("member/v1/avatar_upload", member::avatarUpload);
        route("member/v1/add_photo", member::addPhoto);
        route("member/v1/del_photo", member::delPhoto);
        route("activity/v1/ab_group", member::abGroups);   // the A/B refresh after registration

        // Push
        route("base/push/register", member::pushRegister);
        route("member/v1/set_push_config", member::setPushConfig);
        route("member/v1/del_push_config", member::delPushConfig);
        route("member/v1/push_report", member::pushReport);

        // Files uploaded to this server, and controls for tests
        // One-to-one chats (im/message/MessageApi)
        MessageHandlers message = new MessageHandlers(store, member);
        route("msgs/v1/create_chat", message::createChat);
        route("msgs/v1/send_msgs", message::sendMessage);   // to a family's or group's chat: FamilyHandlers.send
        route("msgs/v1/pull_msgs", message::pullMessages);
        route("msgs/v1/read", message::read);
        route("msgs/v1/recall_msg", message::recall);
        route("msgs/v1/top_chat", message::topChat);
        route("msgs/v1/del_chat", message::deleteChats);
        route("msgs/v1/clear_unread", message::clearUnread);

        // Follows, blocks and friend requests
        RelationHandlers relation = new RelationHandlers(store, member);
        route("relation/v1/follow", relation::follow);
        route("relation/v1/unfollow", relation::unfollow);
        route("relation/v1/relation", relation::relation);
        route("relation/v1/black", relation::black);
        route("relation/v1/friend_action", relation::friendAction);
        route("relation/v1/follow_list", relation::list);
        route("relation/v1/fans_list", relation::list);
        route("relation/v1/friend_list", relation::list);
        route("relation/v1/chat_follow_list", relation::chatFollowList);
        route("relation/v1/count", relation::count);
        route("relation/v1/dismiss_friend_info", relation::dismissFriendInfo);
        route("relation/v1/guard/index", relation::guardIndex);
        route("relation/v1/guard/send_card", relation::guardSendCard);
        route("relation/v1/guard/click_check", relation::guardClickCheck);
        GiftHandlers gifts = new GiftHandlers(store, message);
        gifts.register(this);
        new ShellHandlers(store).register(this);
        // Coin packages, wallet and pay orders
        PayHandlers pay = new PayHandlers(store);
        route("product/v1/product_list", pay::productList);
        route("asset/v1/wallet", pay::wallet);
        route("base/pays/v1/contract", pay::contract);
        route("base/pays/v1/google_pay_result", pay::googlePayResult);
        route("base/pays/v1/google_pay_consume", pay::googlePayConsume);
        route("base/pays/v1/log", pay::payLog);
        route("asset/v1/gold_record", pay::goldRecord);
        route("asset/v1/diamond_record", pay::diamondRecord);
        route("base/pays/v1/search", pay::search);
        route("pay_icons/*", pay::payIcon);
        route("_stub/pay_order", pay::payOrder);
        route("_stub/confirm_purchase", pay::confirmPurchase);
        route("_stub/orders", pay::orders);
        route("_stub/new_order", pay::newOrder);

        // Live rooms: going live, the live tab's list, entering, leaving and mic seats
        LiveHandlers live = new LiveHandlers(store, member);
        route("live/v1/room/open_room", live::openRoom);
        route("live/v1/room/join_room", live::joinRoom);
        route("live/v1/room/room_info", live::roomInfo);
        route("live/v1/room/notice", live::notice);   // the room chat's first row; a 1v1 call's notice (RoomCallApi)
        route("live/v1/room/leave_room", live::leaveRoom);
        // The gift panel's receivers (GiftPanelApi.getRoomMembers)
        route("live/v1/room/all_members", live::roomAllMembers);
        route("live/v1/room/close_room", live::closeRoom);
        route("live/v1/room/person_lists", live::personLists);
        route("live/v1/check_room_before_join", live::checkRoomBeforeJoin);
        route("live/v1/mic/request_mic", live::requestMic);
        route("live/v1/mic/operate_mic", live::operateMic);
        route("live/v1/room/room_member_list", live::roomMemberList);
        route("live/v1/mic/pay_info", live::micPayInfo);
        route("live/v1/room/gag", live::gag);
        route("live/v1/room/user_status", live::userStatus);   // the input bar asks whether the member is gagged
        route("live/v1/room/kick_user", live::kickUser);
        route("live/v1/room/member_rank", live::memberRank);
        route("live/v1/room/push_msg", live::pushMsg);   // the room chat: a member speaks
        route("live/v1/room/share_live_to_chat", req -> live.shareToChat(req, message));   // share the room to a chat
        route("member/v1/honor/send_request_gift_card", message::requestGiftCard);   // ask a chat for a gift (the share screen)
        route("live/v1/mic/video_info", live::micVideoInfo);   // a video seat's price (the guest seat)
        route("live/v1/mic/handle_invite", live::handleInvite);   // the host invites to a seat; the invited answers
        route("live/v1/mic/check_auto_mic", live::checkAutoMic);   // a seat for a member entering by an auto-mic entry

        // Profile views (footprints) and the member's own settings (HomeHandlers)
        HomeHandlers home = new HomeHandlers(store, member, relation, message);
        route("member/v1/info", req -> {   // a host's profile shows their live room
            JsonObject m = (JsonObject) home.info(req);
            return live.withLiveStatus(m, m.get("id").getAsString());
        });
        // a visitor who hosts a live room shows it
        route("relation/v1/footprint", req -> live.withLiveStatuses((JsonObject) home.footprint(req)));
        route("relation/v1/just_viewed", home::justViewed);
        route("member/v1/get_member_config", home::memberConfig);
        route("member/v1/update_member_config", home::updateMemberConfig);
        route("member/v1/logout", home::logout);
        route("member/v1/delete_account", home::deleteAccount);

        // The home recommendation list (RecommendHandlers)
        RecommendHandlers recommend = new RecommendHandlers(store, member);
        route("member/v1/member_list", recommend::memberList);
        route("member/v1/report_expose", recommend::reportExpose);
        route("_stub/exposures", recommend::exposures);
        route("live/v1/permissions", recommend::livePermissions);   // the home page's go-live entry
        route("member/v1/card_left_swipe", recommend::cardLeftSwipe);   // the swipe cards
        route("msgs/v1/remain_swipe_count", recommend::remainSwipeCount);
        route("msgs/v1/say_hello", req -> recommend.sayHello(req, message.sayHello(req)));   // from the cards, a right swipe

        // Moments
        MomentHandlers moment = new MomentHandlers(store, member, relation);
        route("moment/v1/publish", moment::publish);
        route("moment/v1/detail_list", moment::memberMoments);
        route("moment/v1/playground_recom", moment::feed);
        route("moment/v1/share", req -> moment.share(req, message));
        route("activity/v1/rank_list", moment::rankList);
        // Interaction notifications: a like or a comment reaches the moment's author (NotificationHandlers)
        NotificationHandlers notification = new NotificationHandlers(store, member);
        route("moment/v1/like", req -> notification.liked(req, moment.like(req)));
        route("msgs/v1/notification", notification::list);
        route("moment/v1/unlike", moment::unlike);
        route("moment/v1/like_member_list", moment::likeList);
        route("moment/v1/detail", moment::detail);
        route("moment/v1/delete", moment::delete);
        route("moment/v1/comment", req -> notification.commented(req, moment.comment(req), moment.detail(req)));
        route("moment/v1/comment_list", moment::commentList);
        route("moment/v1/like/comment", req -> moment.likeComment(req, true));
        route("moment/v1/unlike/comment", req -> moment.likeComment(req, false));
        route("moment/v1/delete/comment", moment::deleteComment);

        // Profiles: member search (ProfileHandlers)
        ProfileHandlers profile = new ProfileHandlers(store, member, relation);
        profile.register(this);
        // a member found who hosts a live room is found with it (a /schema/video_rooms link enters it)
        route("member/v1/search", req -> live.withLiveStatuses((JsonObject) profile.search(req)));
        // The Mine side's feedback (FeedbackHandlers)
        new FeedbackHandlers(store, member).register(this);

        // 1v1 calls: placing, answering and hanging up a call, and its billing (CallHandlers)
        CallHandlers call = new CallHandlers(store, member, live);
        route("live/v1/room/private_chat/operate", call::operate);
        route("live/v1/room/private_chat/get_begin_live_status", call::beginLiveStatus);
        // a call's room closed by its caller, or left by the other side, ends the call as a hang-up does
        route("live/v1/room/close_room", req -> call.roomLeft(req, live.closeRoom(req)));
        route("live/v1/room/leave_room", req -> call.roomLeft(req, live.leaveRoom(req)));
        route("live/v1/live_pay/current_live", call::currentLive);
        // Families: create, apply and answer, my family, the square, a family's page and members, leave (FamilyHandlers)
        FamilyHandlers family = new FamilyHandlers(store, member, message);
        family.register(this);
        gifts.senderFamily = family::familyInfoOf;   // a red packet found gone offers its sender's family
        live.familyOf = family::familyOf;   // a family's live page lists its members' rooms
        live.friends = (a, b) -> relation.friendType(a, b).equals("friends");   // a friend entering a room gets its effect
        family.hosting = id -> live.withLiveStatus(new JsonObject(), id).has("live_status");   // the family page's live entry
        route("relation/v1/family/share_family_card", req -> family.shareFamilyCard(req, message));   // a family's join card to a chat
        // Diamonds exchanged for gold coins, and the withdraw page (PayHandlers)
        route("asset/v1/exchange_gold", pay::exchangeGold);
        route("asset/v1/withdraw_info", pay::withdrawInfo);
        route("task/v1/matchmaker_withdraw_page", pay::matchmakerWithdrawPage);   // the withdraw page's agents (core job 25)
        // Room plays (the game list) and PK set-up, start and end (GameHandlers)
        GameHandlers games = new GameHandlers(store, live);
        games.register(this);

        // The IM service's stand-in: the IM stand-in's client (com.netease.nimlib) receives its member's custom messages
        route("nim/receive", req -> {
            Object queued = store.imReceive(req.required("token"));
            if (queued == null) {
                throw ApiError.unauthorized("no member holds that IM token");
            }
            return queued;
        });
        route("_files/*", member::file);
        route("_stub/state", req -> store.snapshot());
        route("_stub/captchas", this::captchas);
        // Host recommendation (account job 38)
        route("task/v1/send_promote_invite", message::sendPromoteInvite);   // a host recommendation's invite
        route("_stub/config", this::config);
        // A member's exclusive space: visit, subscribe, publish, my subscriptions and subscribers (PrivilegeHandlers)
        new PrivilegeHandlers(store, member).register(this);
        // A member's honors: titles wall, gift wall, photo galleries and sending a wall's gift (HonorHandlers)
        new HonorHandlers(store, member).register(this);
        Api.Handler memberCard = routes.get("member/v1/member_card");   // with the member's family (FamilyInfoResp) and guard
        route("member/v1/member_card", req -> { JsonObject card = (JsonObject) memberCard.handle(req);
            card.add("family_info", family.familyInfoOf(req.required("target_id")));
            card.add("guard", relation.guardOf(req.required("target_id"))); return card; });
        // The recent visitors list (relation part, account job 35)
        route("msgs/v1/recent_visitors", home::recentVisitors);
        NoticeHandlers notice = new NoticeHandlers(member);
        route("msgs/v1/activity_notice", notice::list);
        route("_stub/activity_notice", notice::publish);   // operations publish a notice
        // The Mine side's face check, gold beans and invites (MineHandlers)
        MineHandlers mine = new MineHandlers(store, member, message);
        mine.register(this);
        // The heart guard (relation part, account job 23): the guard gift also counts towards a guard; breaking one
        Api.Handler sendGift = routes.get("gift/v1/send_gift");
        route("gift/v1/send_gift", req -> relation.guardGift(req, sendGift.handle(req)));
        route("relation/v1/guard/remove", relation::guardRemove);
        // The chat's friend seat (the message detail table's /message/message_cp_seat)
        route("msgs/v1/friend_pendant", relation::friendPendant);
        // The daily sign-in (DaySignHandlers)
        DaySignHandlers daySign = new DaySignHandlers(store, member);
        route("activity/v1/day_sign_list", daySign::list);
        route("activity/v1/day_sign", daySign::sign);
        route("activity/v1/tab_display", daySign::tabDisplay);
        route("member/v1/wealth_level/progress", new WealthLevelHandlers(store, member)::progress);
        // Adding someone as a friend from the room (live job 15): the step that the add-friend dialog shows
        route("relation/v1/friend_request_check", relation::friendRequestCheck);
        Api.Handler friendAction = routes.get("relation/v1/friend_action");
        route("relation/v1/friend_action", req -> relation.tellRequestInRoom(req, friendAction.handle(req), live));
        // The host's single team (live job 40): its avatar, which the team's H5 page asks the room to set
        route("relation/v1/single_party/modify_avatar", new SingleTeamHandlers(store, member)::modifyAvatar);
        // Gift animations (live job 30): a gift sent in a room plays for the room's members, one in a chat for the chat's two
        Api.Handler sendRoomGift = routes.get("gift/v1/send_gift");
        route("gift/v1/send_gift", req -> live.giftEffect(req, sendRoomGift.handle(req)));
        // Invite pop-ups and auto-invite (live jobs 7 and 21)
        route("live/v1/room/recommend", live::recommend);
        route("live/v1/mic/response_invite", live::responseInvite);
        route("live/v1/mic/set_auto_invite", live::setAutoInvite);
        // A one-to-one chat's detail (the chat screen's MessageViewModel.loadConversation; the friend seat waits on it)
        route("msgs/v1/chat_detail", req -> message.chatDetail(req, family::chatDetail));
        route("_stub/invite_mic", live::inviteMic);   // operations invite a member onto a room's mic
        // Custom emoji sets of the emoji panel's tabs (core job 36)
        route("emoji/v1/custom", new EmojiHandlers(store)::customEmojis);
        // A PK's score (live job 34): a gift sent in a room whose live runs a PK scores for its receivers (GameHandlers)
        Api.Handler sendPkGift = routes.get("gift/v1/send_gift");
        route("gift/v1/send_gift", req -> games.pkGift(req, sendPkGift.handle(req)));
        // The PK's free gift (live job 28): free in the room's gift list once claimed, and sent once for nothing
        Api.Handler giftList = routes.get("gift/v1/gift_list");
        route("gift/v1/gift_list", req -> games.freeGiftList(req, giftList.handle(req)));
        Api.Handler sendFreeGift = routes.get("gift/v1/send_gift");
        route("gift/v1/send_gift", req -> games.freeGiftSend(req, sendFreeGift));
        // The presenter's task (live job 41): a gift in a room tells the room the task's new progress (GiftHandlers)
        Api.Handler sendTaskGift = routes.get("gift/v1/send_gift");
        route("gift/v1/send_gift", req -> gifts.taskProgress(req, live, sendTaskGift.handle(req)));
        // The room's SVIP prompt and the host's no-face report (live jobs 10 and 18)
        HostTipsHandlers hostTips = new HostTipsHandlers(store, member);
        route("live/v1/room/live_ext", hostTips::liveExt);
        route("risk/bl/v1/video_room_no_face", hostTips::videoRoomNoFace);
        // The device's report at start (OaidInitializer, DeviceManagerImpl.uploadDeviceInfo): kept under its id; an unknown
        // device gets a new id, which the app then sends as its uuid header.
        route("device/v1/update", req -> {
            JsonObject device = new JsonObject();
            device.addProperty("id", store.deviceUpdate(req.json != null ? req.json : new JsonObject()));
            return device;
        });
        // The device-risk token (core job 39): kept with its action and supplier; the answer is the device's umid.
        route("risk/v1/device_report", req -> {
            JsonObject umid = new JsonObject();
            umid.addProperty("umid", store.deviceReport(req.required("device_token"), req.str("action"), req.str("supplier")));
            return umid;
        });
        // The room's picture-in-picture (live job 5): the server hears when a member shrinks the room and returns
        route("live/v1/operate_small_window", live::operateSmallWindow);
        route("_stub/small_window", live::smallWindow);
        route("live/v1/room/comment", live::comment);   // a guest rates the presenter after its mic record (LIVE_COMMENT)
        route("_stub/comments", live::comments);
        // Operations slots: the room's banners, the conversation list's banner (live job 17; BannerHandlers)
        BannerHandlers banners = new BannerHandlers();
        route("activity/v1/operate_position", banners::operatePosition);
        route("_stub/operate_position", banners::put);
        route("activity/v1/challenge/enter", banners::challengeEnter);   // the room's H5 panel (live job 17)
        route("_stub/challenge", banners::putChallenge);
        // The Mine page's sign-in banner and invite row (account job 34)
        route("task/v1/sign_in/index", daySign::signInIndex);
        route("task/v1/sign_in/sign", daySign::signInSign);   // the live stage's sign dialog signs today (live job 16)
        Api.Handler minePage = routes.get("member/v1/mine_page");
        route("member/v1/mine_page", req -> mine.inviteSwitch(req, minePage.handle(req)));
        // Home and profile prompts (account jobs 3, 18, 33): who replied to my greetings, my location, the fields to fill in
        route("msgs/v1/say_hello_reply_list", message::helloReplies);
        route("member/v1/current_report", member::currentReport);
        route("member/v1/profile_add", member::profileAdd);
        // The chat's AI greetings and auto-reply switch (C6)
        route("member/v1/bubble_hello", message::bubbleHello);
        route("msgs/v1/ai_chat/switch", message::aiChatSwitch);
        route("msgs/v1/ai_chat/log_click", message::logClick);
        // Cards in a chat (C10): accepting a host's promote invite
        route("task/v1/accept_promote_invite", message::acceptPromoteInvite);
        // The chat header (C5): the partner's card with their moments, their common info, who is live
        route("msgs/v1/top_card", req -> message.topCard(req, moment.cardMoments(req.required("target_id"))));
        route("member/v1/common_info", message::commonInfo);
        route("live/v1/status", live::status);
        // The mic-seat rewards (live job 23): the room's fireworks and the matchsticks its seated members earn
        MicRewardHandlers micRewards = new MicRewardHandlers(store, member, live);
        route("activity/v1/live_room_fireworks_info", micRewards::info);
        route("activity/v1/live_room_light_fireworks", micRewards::light);
        route("_stub/mic_rewards", micRewards::configure);   // operations size and time the fireworks
    }

    private Object captchas(Req req) {
        if (req.has("to")) {
            JsonObject out = new JsonObject();
            out.addProperty(req.str("to"), store.captchaFor(req.str("to")));
            return out;
        }
        return store.captchas();
    }

    /** GET: the settings; POST: a JSON patch, see Store.patchSettings. */
    private Object config(Req req) {
        if (req.method.equals("POST")) {
            if (req.json == null) {
                throw ApiError.badParams("POST /_stub/config takes a JSON object");
            }
            store.patchSettings(req.json);
        }
        return store.settingsSnapshot();
    }

    // ---- serving ------------------------------------------------------------------------------------------------

    private Api.Handler find(String path) {
        Api.Handler h = routes.get(path);
        if (h != null) {
            return h;
        }
        for (Map.Entry<String, Api.Handler> e : prefixRoutes.entrySet()) {
            if (path.startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        String line = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
        Reply reply;
        try {
            Req req = Req.parse(ex);
            Api.Handler handler = find(req.path);
            if (handler == null) {
                log("NO HANDLER for " + line + " params=" + req.params.keySet());
                reply = Reply.envelope(404, Api.NO_SUCH_ENDPOINT, "no stand-in handler for /" + req.path, null);
            } else {
                Object result = handler.handle(req);
                reply = result instanceof Reply ? (Reply) result : Reply.ok(result);
                log(line + " -> " + reply.httpStatus);
            }
        } catch (ApiError e) {
            log(line + " -> " + e.httpStatus + " code " + e.code + ": " + e.getMessage());
            reply = Reply.error(e);
        } catch (RuntimeException e) {
            log(line + " -> 500 " + e);
            e.printStackTrace();
            reply = Reply.envelope(500, Api.SERVER_ERROR, "stand-in failure: " + e, null);
        }
        byte[] bytes = reply.raw != null ? reply.raw
                : Api.Json.GSON.toJson(reply.envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        if (ex.getRequestMethod().equals("HEAD")) {
            // a HEAD answer names the length of what GET serves (the download engine sizes a file by it), and has no body
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(reply.httpStatus, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(reply.httpStatus, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void log(String message) {
        System.err.println("[appbackend] " + message);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubBackend backend = start(port);
        System.out.println(backend.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        new CountDownLatch(1).await();
    }
}
