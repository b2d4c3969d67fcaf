// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// The Mine side's face check, a coin seller's gold beans and invites: member/v1/face_auth (the liveness result the
// device passed; the member's face_auth becomes 1), a member's gold beans (the member's "gold_bean_count") with their
// records (asset/v1/gold_bean_page, gold_bean_detail) and a coin seller's transfer orders (gold_bean_transfer_check,
// gold_bean_start, which puts the order's card in the seller's chat with the member, gold_bean_order_detail,
// gold_bean_user_paid, gold_bean_complaint, gold_bean_final_check, gold_bean_order_list). Gold beans come in only through a test's own call to
// /_stub/credit_gold_beans?member_id=&count=&title= (the stand-in sells none). Invites (relation/v1/invite_info,
// with my invite link and its poster's link, invite_list, clear_invite_unread): a member who registered with my member id as invite_id is my invite. Invite
// rewards come in only through a test's /_stub/invite_reward?invited_id=&diamond=, which tells the inviter INVITE_POP
// over IM; relation/v1/invite_pop then answers the cash-out pop-up for the diamonds earned since the last one.
package appbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MineHandlers {
    private final Store store;
    private final MemberHandlers member;
    private final MessageHandlers messages;
    private final Map<String, List<JsonObject>> beanRecords = new HashMap<>();   // member_id -> records, oldest first
    private int nextDetailId = 1;
    private final List<JsonObject> orders = new ArrayList<>();   // transfer orders; order_id is the place + 1

    MineHandlers(Store store, MemberHandlers member, MessageHandlers messages) {
        this.store = store;
        this.member = member;
        this.messages = messages;
    }

    void register(StubBackend backend) {
        backend.route("member/v1/face_auth", this::faceAuth);
        backend.route("asset/v1/gold_bean_page", this::goldBeanPage);
        backend.route("asset/v1/gold_bean_detail", this::goldBeanDetail);
        backend.route("asset/v1/gold_bean_transfer_check", this::transferCheck);
        backend.route("asset/v1/gold_bean_start", this::transferStart);
        backend.route("asset/v1/gold_bean_user_paid", this::userPaid);
        backend.route("asset/v1/gold_bean_final_check", this::finalCheck);
        backend.route("asset/v1/gold_bean_order_detail", this::orderDetail);
        backend.route("asset/v1/gold_bean_complaint", this::complaint);
        backend.route("asset/v1/gold_bean_order_list", this::orderList);
        backend.route("_stub/credit_gold_beans", this::creditGoldBeans);
        backend.route("relation/v1/invite_info", this::inviteInfo);
        backend.route("relation/v1/invite_list", this::inviteList);
        backend.route("relation/v1/clear_invite_unread", this::clearInviteUnread);
        backend.route("relation/v1/invite_pop", this::invitePop);
        backend.route("_stub/invite_reward", this::inviteReward);
    }

    /** POST member/v1/face_auth {token, img_json}: both are needed; the member counts as verified. */
    synchronized Object faceAuth(Req req) {
        String me = member.signedIn(req);
        if (req.str("token", "").isEmpty() || req.str("img_json", "").isEmpty()) {
            throw Api.ApiError.badParams("no liveness result");
        }
        JsonObject m = store.member(me);
        m.addProperty("face_auth", 1);
        store.saveMember(me, m);
        return new JsonObject();
    }

    // ---- gold beans ---------------------------------------------------------------------------------------------------

    private int beansOf(String memberId) {
        JsonObject m = store.member(memberId);
        return m != null && m.has("gold_bean_count") ? m.get("gold_bean_count").getAsInt() : 0;
    }

    /** Adds count (negative: takes) to the member's gold beans and records it under title, with the other side's avatar. */
    private void addBeans(String memberId, int count, String title, String avatarUrl) {
        JsonObject m = store.member(memberId);
        m.addProperty("gold_bean_count", beansOf(memberId) + count);
        store.saveMember(memberId, m);
        JsonObject record = new JsonObject();
        record.addProperty("detail_id", nextDetailId++);
        record.addProperty("title", title);
        record.addProperty("time", System.currentTimeMillis() / 1000);
        record.addProperty("count", count);
        record.addProperty("avatar_url", avatarUrl);
        beanRecords.computeIfAbsent(memberId, k -> new ArrayList<>()).add(record);
    }

    /** GET asset/v1/gold_bean_page -> {gold_bean_count}. */
    synchronized Object goldBeanPage(Req req) {
        JsonObject out = new JsonObject();
        out.addProperty("gold_bean_count", beansOf(member.signedIn(req)));
        return out;
    }

    /** GET asset/v1/gold_bean_detail?last_detail_id= -> {list}: newest first, 20 records older than last_detail_id (0: the newest). */
    synchronized Object goldBeanDetail(Req req) {
        int last = req.integer("last_detail_id", 0);
        List<JsonObject> records = beanRecords.getOrDefault(member.signedIn(req), new ArrayList<>());
        JsonArray list = new JsonArray();
        for (int i = records.size() - 1; i >= 0 && list.size() < 20; i--) {
            JsonObject r = records.get(i);
            if (last == 0 || r.get("detail_id").getAsInt() < last) {
                list.add(r.deepCopy());
            }
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** The gold beans a coin seller bought, for tests. */
    synchronized Object creditGoldBeans(Req req) {
        String memberId = req.required("member_id");
        if (store.member(memberId) == null) {
            throw Api.ApiError.notFound("no member " + memberId);
        }
        addBeans(memberId, req.integer("count", 0), req.str("title", "Gold beans bought"), "");
        JsonObject out = new JsonObject();
        out.addProperty("gold_bean_count", beansOf(memberId));
        return out;
    }

    // ---- a coin seller's transfers: the seller starts an order for a member, the member pays the seller outside the
    // app and marks it paid, the seller's final check moves the gold beans. Status 0 waits for the payment, 1 is paid,
    // 3 is done. target_id is the member id encrypted with the member key and iv (the system properties
    // app.member.key and app.member.iv, the settings the app encrypts with); one of digits only is the member id as sent.

    private JsonObject targetOf(Req req, String me, int count) {
        String target = memberIdOf(req.str("target_id", ""));
        JsonObject m = store.member(target);
        if (m == null || target.equals(me)) {
            throw Api.ApiError.badParams("no such member");
        }
        if (count <= 0 || count > beansOf(me)) {
            throw Api.ApiError.badParams("not enough gold beans");
        }
        return m;
    }

    /** The member id in id, read as the app reads it: AES/CBC/PKCS5 in hex, keyed with the SHA-256 of the member key. */
    private static String memberIdOf(String id) {
        if (id.isEmpty() || id.chars().allMatch(Character::isDigit)) {
            return id;
        }
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] key = java.security.MessageDigest.getInstance("SHA-256")
                .digest(System.getProperty("app.member.key", "").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                new javax.crypto.spec.IvParameterSpec(java.util.HexFormat.of().parseHex(System.getProperty("app.member.iv", ""))));
            return new String(cipher.doFinal(java.util.HexFormat.of().parseHex(id)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** POST asset/v1/gold_bean_transfer_check(target_id, transfer_count) -> {target_member, transfer_count}. */
    synchronized Object transferCheck(Req req) {
        String me = member.signedIn(req);
        int count = req.integer("transfer_count", 0);
        JsonObject m = targetOf(req, me, count);
        JsonObject target = new JsonObject();
        target.addProperty("id", m.get("member_id").getAsString());
        target.addProperty("nickname", m.has("nickname") ? m.get("nickname").getAsString() : "");
        target.addProperty("avatar", m.has("avatar") ? m.get("avatar").getAsString() : "");
        target.addProperty("sex", m.has("sex") ? m.get("sex").getAsInt() : 0);
        JsonObject out = new JsonObject();
        out.add("target_member", target);
        out.addProperty("transfer_count", count);
        return out;
    }

    /** POST asset/v1/gold_bean_start(target_id, transfer_count, note): a new order waiting for the member's payment. */
    synchronized Object transferStart(Req req) {
        String me = member.signedIn(req);
        int count = req.integer("transfer_count", 0);
        JsonObject m = targetOf(req, me, count);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orders.size() + 1);
        order.addProperty("seller_id", me);
        order.addProperty("target_id", m.get("member_id").getAsString());
        order.addProperty("nickname", m.has("nickname") ? m.get("nickname").getAsString() : "");
        order.addProperty("avatar_url", m.has("avatar") ? m.get("avatar").getAsString() : "");
        order.addProperty("transfer_count", count);
        order.addProperty("note", req.str("note", ""));
        order.addProperty("order_status", 0);
        order.addProperty("order_start_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        order.addProperty("order_left_seconds", 1800);
        order.addProperty("chat_id", me + "_" + m.get("member_id").getAsString());
        order.addProperty("order_exp_time", String.valueOf(System.currentTimeMillis() / 1000 + 1800));
        orders.add(order);
        // the order's card (GoldBeanOrderCard) goes to the member in the seller's name
        JsonObject card = order.deepCopy();
        card.remove("seller_id");
        messages.deliver(me, m.get("member_id").getAsString(), "GoldBeanOrderCard", card.toString());
        return new JsonObject();
    }

    private JsonObject orderOf(Req req) {
        int id = req.integer("order_id", 0);
        if (id <= 0 || id > orders.size()) {
            throw Api.ApiError.notFound("no order " + id);
        }
        return orders.get(id - 1);
    }

    /** POST asset/v1/gold_bean_user_paid(order_id): the order's member says the seller was paid. */
    synchronized Object userPaid(Req req) {
        JsonObject order = orderOf(req);
        if (!order.get("target_id").getAsString().equals(member.signedIn(req)) || order.get("order_status").getAsInt() != 0) {
            throw Api.ApiError.badParams("not your order to pay");
        }
        setStatus(order, 1, member.signedIn(req));
        return new JsonObject();
    }

    /** Sets the order's status and tells its seller's IM client, as from member from (GOLD_BEAN_ORDER_STATUS_CHANGED: order {order_id, order_status}). */
    private void setStatus(JsonObject order, int status, String from) {
        order.addProperty("order_status", status);
        JsonObject changed = new JsonObject();
        changed.add("order_id", order.get("order_id"));
        changed.addProperty("order_status", status);
        JsonObject push = new JsonObject();
        push.addProperty("msgType", "GOLD_BEAN_ORDER_STATUS_CHANGED");
        push.add("order", changed);
        store.imSend(from, order.get("seller_id").getAsString(), push.toString());
    }

    /** A side of an order as TransferMember. */
    private JsonObject side(String memberId) {
        JsonObject m = store.member(memberId);
        JsonObject out = new JsonObject();
        out.addProperty("member_id", memberId);
        out.addProperty("nickname", m.has("nickname") ? m.get("nickname").getAsString() : "");
        out.addProperty("avatar_url", m.has("avatar") ? m.get("avatar").getAsString() : "");
        return out;
    }

    /** GET asset/v1/gold_bean_order_detail?order_id= -> GoldBeanTransferOrderResponse, for the order's seller or member. */
    synchronized Object orderDetail(Req req) {
        String me = member.signedIn(req);
        JsonObject order = orderOf(req);
        String seller = order.get("seller_id").getAsString();
        String target = order.get("target_id").getAsString();
        if (!me.equals(seller) && !me.equals(target)) {
            throw Api.ApiError.notFound("no order " + req.str("order_id"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("order_id", order.get("order_id").getAsInt());
        out.add("coin_seller_info", side(seller));
        out.add("target_member_info", side(target));
        for (String key : new String[] {"transfer_count", "note", "order_status", "order_start_time", "order_left_seconds", "order_exp_time"}) {
            out.add(key, order.get(key));
        }
        return out;
    }

    /** POST asset/v1/gold_bean_complaint(order_id, content): the order's member reports a problem; kept with the order, now abnormal (2). */
    synchronized Object complaint(Req req) {
        JsonObject order = orderOf(req);
        if (!order.get("target_id").getAsString().equals(member.signedIn(req)) || req.str("content", "").isEmpty()) {
            throw Api.ApiError.badParams("no complaint");
        }
        order.addProperty("complaint", req.str("content"));
        setStatus(order, 2, member.signedIn(req));
        return new JsonObject();
    }

    /** POST asset/v1/gold_bean_final_check(order_id): the seller confirms a paid order; the gold beans move. */
    synchronized Object finalCheck(Req req) {
        String me = member.signedIn(req);
        JsonObject order = orderOf(req);
        int count = order.get("transfer_count").getAsInt();
        if (!order.get("seller_id").getAsString().equals(me) || order.get("order_status").getAsInt() != 1 || count > beansOf(me)) {
            throw Api.ApiError.badParams("the order can't be confirmed");
        }
        String target = order.get("target_id").getAsString();
        addBeans(me, -count, "Transfer to " + order.get("nickname").getAsString(), order.get("avatar_url").getAsString());
        addBeans(target, count, "Transfer received", "");
        setStatus(order, 3, me);
        return new JsonObject();
    }

    /** GET asset/v1/gold_bean_order_list?offset=&size=&type= -> {total, offset, list}: my orders, newest first; type 1 in progress, 2 done. */
    synchronized Object orderList(Req req) {
        String me = member.signedIn(req);
        boolean inProgress = req.integer("type", 1) == 1;
        List<JsonObject> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            if (o.get("seller_id").getAsString().equals(me) && (o.get("order_status").getAsInt() < 2) == inProgress) {
                mine.add(o);
            }
        }
        int offset = req.integer("offset", 0);
        int end = Math.min(mine.size(), offset + req.integer("size", 10));
        JsonArray list = new JsonArray();
        for (int i = offset; i < end; i++) {
            list.add(mine.get(i).deepCopy());
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", mine.size());
        out.addProperty("offset", end);
        out.add("list", list);
        return out;
    }

    // ---- invites: an invite expires 30 days after the invited member registered and is unread until I open my invites.
    // An invite's reward is the invited member's "invite_diamond" (0 until a test's /_stub/invite_reward).

    private static final long INVITE_SECONDS = 30L * 24 * 3600;
    private final Set<String> readInvites = new HashSet<>();   // invited member ids whose invite the inviter has seen
    private final Map<String, Integer> unpopped = new HashMap<>();   // inviter id -> diamonds earned since the last pop-up

    private static int rewardOf(JsonObject m) {
        return m.has("invite_diamond") ? m.get("invite_diamond").getAsInt() : 0;
    }

    private static long registeredAt(JsonObject m) {
        return m.has("register_at") ? Long.parseLong(m.get("register_at").getAsString()) : 0;
    }

    /** My invited members, newest first. */
    private List<JsonObject> invitesOf(String me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.members()) {
            if (m.has("invite_id") && me.equals(m.get("invite_id").getAsString())) {
                out.add(m);
            }
        }
        out.sort((a, b) -> Long.compare(registeredAt(b), registeredAt(a)));
        return out;
    }

    /** GET relation/v1/invite_info -> today's, this month's and all my invites with their (zero) rewards. */
    synchronized Object inviteInfo(Req req) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        long dayStart = today.atStartOfDay(zone).toEpochSecond();
        long monthStart = today.withDayOfMonth(1).atStartOfDay(zone).toEpochSecond();
        int day = 0, month = 0, dayDiamond = 0, monthDiamond = 0, sumDiamond = 0;
        List<JsonObject> invites = invitesOf(member.signedIn(req));
        for (JsonObject m : invites) {
            day += registeredAt(m) >= dayStart ? 1 : 0;
            month += registeredAt(m) >= monthStart ? 1 : 0;
            dayDiamond += registeredAt(m) >= dayStart ? rewardOf(m) : 0;
            monthDiamond += registeredAt(m) >= monthStart ? rewardOf(m) : 0;
            sumDiamond += rewardOf(m);
        }
        JsonObject out = new JsonObject();
        out.addProperty("today_invite", String.valueOf(day));
        out.addProperty("month_invite", String.valueOf(month));
        out.addProperty("sum_invite", String.valueOf(invites.size()));
        out.addProperty("today_diamond", String.valueOf(dayDiamond));
        out.addProperty("month_diamond", String.valueOf(monthDiamond));
        out.addProperty("sum_diamond", String.valueOf(sumDiamond));
        out.addProperty("max_diamond", "0");
        out.add("month_task", new JsonArray());
        out.add("virtual_data", new JsonArray());
        String me = member.signedIn(req);
        out.addProperty("invite_url", req.origin() + "/invite?invite_id=" + me);
        out.addProperty("share_img", req.origin() + "/invite/poster.png?invite_id=" + me);
        return out;
    }

    /** GET relation/v1/invite_list?page=&sort=&is_expire= -> {invite_list}: 40 a page, expired ones or the others, newest or ("reward") richest first. */
    synchronized Object inviteList(Req req) {
        String me = member.signedIn(req);
        int page = Math.max(1, req.integer("page", 1));
        boolean expired = req.integer("is_expire", 0) == 1;
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject m : invitesOf(me)) {
            if ((now - registeredAt(m) > INVITE_SECONDS) == expired) {
                picked.add(m);
            }
        }
        if ("reward".equals(req.str("sort", "time"))) {
            picked.sort((a, b) -> Integer.compare(rewardOf(b), rewardOf(a)));
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 40; i < Math.min(picked.size(), page * 40); i++) {
            JsonObject m = picked.get(i);
            String id = m.get("member_id").getAsString();
            JsonObject row = new JsonObject();
            row.addProperty("encrypt_member_id", id);
            row.addProperty("avatar", m.has("avatar_url") ? m.get("avatar_url").getAsString() : "");
            row.addProperty("nickname", m.has("nickname") ? m.get("nickname").getAsString() : "");
            row.addProperty("created_ts", registeredAt(m));
            row.addProperty("diamond", rewardOf(m));
            row.addProperty("unread", !readInvites.contains(id));
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("invite_list", list);
        return out;
    }

    /** member/v1/mine_page's invite entry (invite_switch): open to every member, with my unread invites. */
    synchronized Object inviteSwitch(Req req, Object minePage) {
        String me = member.signedIn(req);
        long unread = invitesOf(me).stream().filter(m -> !readInvites.contains(m.get("member_id").getAsString())).count();
        JsonObject entry = new JsonObject();
        entry.addProperty("open", true);
        entry.addProperty("content", "Invite friends");
        entry.addProperty("max_diamond", "0");
        entry.addProperty("unread_count", String.valueOf(unread));
        ((JsonObject) minePage).add("invite_switch", entry);
        return minePage;
    }

    /** GET relation/v1/clear_invite_unread: I have seen all my invites. */
    synchronized Object clearInviteUnread(Req req) {
        for (JsonObject m : invitesOf(member.signedIn(req))) {
            readInvites.add(m.get("member_id").getAsString());
        }
        return new JsonObject();
    }

    /** GET /_stub/invite_reward?invited_id=&diamond=: the invited member earns its inviter diamonds; the inviter is told INVITE_POP. */
    synchronized Object inviteReward(Req req) {
        String invitedId = req.required("invited_id");
        JsonObject invited = store.member(invitedId);
        if (invited == null || !invited.has("invite_id")) {
            throw Api.ApiError.notFound("no invited member " + invitedId);
        }
        String inviter = invited.get("invite_id").getAsString();
        int diamond = req.integer("diamond", 0);
        invited.addProperty("invite_diamond", rewardOf(invited) + diamond);
        store.saveMember(invitedId, invited);
        unpopped.merge(inviter, diamond, Integer::sum);
        JsonObject notice = new JsonObject();
        notice.addProperty("msgType", "INVITE_POP");
        store.imSend(invitedId, inviter, notice.toString());
        return new JsonObject();
    }

    /** GET relation/v1/invite_pop -> CashOutResponse for the diamonds my invites earned since the last pop-up (shown once), or no data. */
    synchronized Object invitePop(Req req) {
        Integer diamond = unpopped.remove(member.signedIn(req));
        if (diamond == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("first_title", "Invite rewards");
        out.addProperty("second_title", "Your invited friends earned you diamonds to cash out");
        out.addProperty("route", "jalralio://app/diamond");
        out.addProperty("diamond", String.valueOf(diamond));
        out.addProperty("button_content", "Cash out");
        return out;
    }
}
