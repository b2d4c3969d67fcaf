// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// Coin packages, wallet and pay orders. An order counts only when a purchase for it is confirmed: the stand-in can't
// ask Google, so a purchase token is confirmed only after a test's own call to /_stub/confirm_purchase?token=...; an
// order of the H5 channel is paid only by a test's own call to /_stub/pay_order?out_trade_no=...
// Each pay method's icon (pay_icons/<pay_method>.gif) is a plain placeholder: its name on a tile of its colour.
package appbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class PayHandlers {
    private final Store store;
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();   // out_trade_no -> order
    private final Map<String, Integer> gold = new HashMap<>();               // gold coins while nobody is signed in
    private final Set<String> confirmedTokens = new HashSet<>();
    private final JsonArray payLogs = new JsonArray();
    private final Map<String, JsonArray> goldRecords = new HashMap<>();   // member_id (or "") -> gold records, newest first
    private final Map<String, JsonArray> diamondRecords = new HashMap<>();   // member_id -> diamond records, newest first
    private long nextOrder = 1;

    PayHandlers(Store store) {
        this.store = store;
    }

    private static JsonObject product(String id, String name, String price, int count) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("name", name);
        p.addProperty("price", price);
        p.addProperty("sku_type", 1);
        p.addProperty("sku_count", count);
        p.addProperty("icon", "");
        return p;
    }

    /** GET product/v1/product_list?scene=&category= -> ProductsResponse {pays: [PayMethod], products, tip}. */
    synchronized Object productList(Req req) {
        if ("exchange".equals(req.str("category", ""))) {
            return exchangeProducts();
        }
        JsonArray products = new JsonArray();
        products.add(product("coins_60", "60", "0.99", 60));
        products.add(product("coins_300", "300", "4.99", 300));
        JsonObject google = new JsonObject();
        google.addProperty("name", "Google Play");
        google.addProperty("default", true);
        google.addProperty("icon", req.origin() + "/pay_icons/google_pay.gif");
        google.addProperty("pay_method", "google_pay");
        google.add("products", products);
        // A third-party channel paid on its own H5 page (the app opens the order's redirect_url).
        JsonObject card = new JsonObject();
        card.addProperty("name", "Card");
        card.addProperty("default", false);
        card.addProperty("icon", req.origin() + "/pay_icons/card.gif");
        card.addProperty("pay_method", "card");
        card.add("products", products.deepCopy());
        JsonArray pays = new JsonArray();
        pays.add(google);
        pays.add(card);
        JsonObject out = new JsonObject();
        out.add("pays", pays);
        out.add("products", products.deepCopy());
        return out;
    }

    /** GET /pay_icons/<pay_method>.gif: the method's icon, a plain placeholder (its name on a tile of its own colour). */
    Object payIcon(Req req) {
        String method = req.path.substring("pay_icons/".length()).replace(".gif", "");
        String name = method.equals("google_pay") ? "Google Play" : method.equals("card") ? "Card" : method;
        return Api.Reply.raw(placeholder(name, method.equals("google_pay") ? new Color(0x2E7D32) : new Color(0x1565C0), 208, 64), "image/gif");
    }

    /** A plain placeholder image (GIF): the word in white on a tile of the colour. */
    static byte[] placeholder(String name, Color color, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        FontMetrics metrics = g.getFontMetrics();
        g.drawString(name, (width - metrics.stringWidth(name)) / 2, (height - metrics.getHeight()) / 2 + metrics.getAscent());
        g.dispose();
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "gif", gif);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return gif.toByteArray();
    }

    private String member(Req req) {
        String m = req.token() == null ? null : store.memberForToken(req.token());
        return m == null ? "" : m;
    }

    /** A signed-in member's coins are the member's "gold_count" (the balance gifts are paid from). */
    private long goldOf(String memberId) {
        JsonObject m = memberId.isEmpty() ? null : store.member(memberId);
        if (m == null) {
            return gold.getOrDefault("", 0);
        }
        return m.has("gold_count") ? m.get("gold_count").getAsLong() : 0L;
    }

    private void credit(String memberId, int coins) {
        JsonObject m = memberId.isEmpty() ? null : store.member(memberId);
        if (m == null) {
            gold.merge("", coins, Integer::sum);
        } else {
            m.addProperty("gold_count", goldOf(memberId) + coins);
            store.saveMember(memberId, m);
        }
    }

    /** GET asset/v1/wallet -> {gold_count, diamond_count}. */
    synchronized Object wallet(Req req) {
        JsonObject out = new JsonObject();
        out.addProperty("gold_count", goldOf(member(req)));
        out.addProperty("diamond_count", diamondsOf(member(req)));
        return out;
    }

    // ---- diamonds: a signed-in member's diamonds are the member's "diamond_count" -----------------------------------

    /** The exchange items: price is the diamonds paid, sku_count the gold coins received. */
    private static JsonObject exchangeProducts() {
        JsonArray products = new JsonArray();
        products.add(product("exchange_100", "100", "100", 100));
        products.add(product("exchange_500", "500", "500", 500));
        JsonObject out = new JsonObject();
        out.add("pays", new JsonArray());
        out.add("products", products);
        return out;
    }

    private long diamondsOf(String memberId) {
        JsonObject m = memberId.isEmpty() ? null : store.member(memberId);
        return m != null && m.has("diamond_count") ? m.get("diamond_count").getAsLong() : 0L;
    }

    /**
     * GET asset/v1/withdraw_info -> WithDrawResponse: open to a signed-in member; only a host (the member's "is_host")
     * may cash out; the info line gives the member's diamonds.
     */
    synchronized Object withdrawInfo(Req req) {
        String memberId = member(req);
        JsonObject m = memberId.isEmpty() ? null : store.member(memberId);
        JsonObject out = new JsonObject();
        out.addProperty("is_open", m != null);
        out.addProperty("is_host", m != null && m.has("is_host") && m.get("is_host").getAsBoolean());
        out.addProperty("exchange_title", "Withdraw");
        out.addProperty("exchange_info", diamondsOf(memberId) + " diamonds");
        out.addProperty("tip", "Hosts can cash out their diamonds");
        return out;
    }

    /**
     * GET task/v1/matchmaker_withdraw_page -> WithdrawAgentResponse (the agent mode of the withdraw page): my diamonds,
     * and the agents who take them for cash, the other members marked is_host (the matchmakers).
     */
    synchronized Object matchmakerWithdrawPage(Req req) {
        String memberId = member(req);
        JsonArray agents = new JsonArray();
        for (JsonObject m : store.members()) {
            if (!m.get("member_id").getAsString().equals(memberId) && m.has("is_host") && m.get("is_host").getAsBoolean()) {
                JsonObject agent = new JsonObject();
                for (String field : new String[] {"id", "nickname", "avatar_url", "age", "sex", "nation_flag", "intro"}) {
                    if (m.has(field)) {
                        agent.add(field, m.get(field));
                    }
                }
                agents.add(agent);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", "Withdraw through an agent");
        out.addProperty("content", diamondsOf(memberId) + " diamonds");
        out.addProperty("desc", "An agent takes your diamonds and pays you out");
        out.add("agent_list", agents);
        return out;
    }

    /** POST asset/v1/exchange_gold {product_id}: pays the item's diamonds and credits its gold coins. */
    synchronized Object exchangeGold(Req req) {
        String memberId = member(req);
        String productId = req.required("product_id");
        JsonObject item = null;
        for (com.google.gson.JsonElement e : exchangeProducts().getAsJsonArray("products")) {
            if (productId.equals(e.getAsJsonObject().get("id").getAsString())) {
                item = e.getAsJsonObject();
            }
        }
        if (item == null) {
            throw new Api.ApiError(Api.NOT_FOUND, "no such exchange item");
        }
        long price = Long.parseLong(item.get("price").getAsString());
        JsonObject m = memberId.isEmpty() ? null : store.member(memberId);
        if (m == null || diamondsOf(memberId) < price) {
            throw new Api.ApiError(Api.BAD_PARAMS, "not enough diamonds");
        }
        m.addProperty("diamond_count", diamondsOf(memberId) - price);
        store.saveMember(memberId, m);
        record(diamondRecords, memberId, "Exchange for " + item.get("sku_count").getAsInt() + " coins", "-" + price, "exchange");
        credit(memberId, item.get("sku_count").getAsInt());
        return null;
    }

    /** POST base/pays/v1/contract (pay_method, product_id, pay_price, ...) -> CommonOrderInfo {out_trade_no, product_id, price}. */
    synchronized Object contract(Req req) {
        String productId = req.required("product_id");
        JsonObject order = new JsonObject();
        order.addProperty("out_trade_no", "T" + (nextOrder++));
        order.addProperty("product_id", productId);
        order.addProperty("price", req.str("pay_price", ""));
        order.addProperty("pay_method", req.str("pay_method", ""));
        order.addProperty("member_id", member(req));
        order.addProperty("state", "created");
        if (!"google_pay".equals(req.str("pay_method", ""))) {
            // The channel's checkout page, where the member pays outside the app.
            order.addProperty("redirect_url", "https://checkout.pay.example/order?out_trade_no="
                    + order.get("out_trade_no").getAsString());
            order.addProperty("jump_type", "webview");
        }
        orders.put(order.get("out_trade_no").getAsString(), order);
        return order.deepCopy();
    }

    /**
     * POST base/pays/v1/google_pay_result (out_trade_no, data = {google_pay_id, google_pay_token, google_pay_product_id})
     * -> GoogleBillingPayResult {result_code, purchase_state}; an unknown order or an unconfirmed purchase is an error.
     */
    synchronized Object googlePayResult(Req req) {
        JsonObject order = orders.get(req.str("out_trade_no", ""));
        if (order == null) {
            throw new Api.ApiError(Api.NOT_FOUND, "no such order");
        }
        String data = req.str("data", "");
        String token = data.isEmpty() ? "" : JsonParser.parseString(data).getAsJsonObject().has("google_pay_token")
                ? JsonParser.parseString(data).getAsJsonObject().get("google_pay_token").getAsString() : "";
        if (!confirmedTokens.contains(token)) {
            order.addProperty("state", "unpaid");
            throw new Api.ApiError(Api.BAD_PARAMS, "purchase not confirmed");
        }
        markPaid(order);
        JsonObject out = new JsonObject();
        out.addProperty("result_code", 1);
        out.addProperty("purchase_state", 0);
        return out;
    }

    /** GET asset/v1/gold_record (page from 1, page_size) -> [ConsumeRecordResponse], newest first. */
    synchronized Object goldRecord(Req req) {
        return page(goldRecords, req);
    }

    /** GET asset/v1/diamond_record (page from 1, page_size) -> [ConsumeRecordResponse], newest first: the exchanges' diamonds. */
    synchronized Object diamondRecord(Req req) {
        return page(diamondRecords, req);
    }

    private JsonArray page(Map<String, JsonArray> all, Req req) {
        JsonArray records = all.getOrDefault(member(req), new JsonArray());
        int size = Integer.parseInt(req.str("page_size", "20"));
        int from = (Integer.parseInt(req.str("page", "1")) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = records.size() - 1 - from; i >= 0 && out.size() < size; i--) {
            out.add(records.get(i).deepCopy());
        }
        return out;
    }

    /** GET base/pays/v1/search (out_trade_no) -> ZalveLiaResult {result_code}: 1 paid, 2 not paid yet. */
    synchronized Object search(Req req) {
        JsonObject order = orders.get(req.required("out_trade_no"));
        if (order == null) {
            throw new Api.ApiError(Api.NOT_FOUND, "no such order");
        }
        JsonObject out = new JsonObject();
        out.addProperty("result_code", "paid".equals(order.get("state").getAsString()) ? 1 : 2);
        return out;
    }

    /**
     * Test control: GET _stub/pay_order?out_trade_no=T marks an order paid on the channel's page and credits its
     * coins; the stand-in can't be paid any other way.
     */
    synchronized Object payOrder(Req req) {
        JsonObject order = orders.get(req.required("out_trade_no"));
        if (order == null) {
            throw new Api.ApiError(Api.NOT_FOUND, "no such order");
        }
        markPaid(order);
        return null;
    }

    private void markPaid(JsonObject order) {
        if ("paid".equals(order.get("state").getAsString())) {
            return;
        }
        order.addProperty("state", "paid");
        String m = order.get("member_id").getAsString();
        int coins = count(order.get("product_id").getAsString());
        credit(m, coins);
        record(goldRecords, m, "Top-up of " + coins + " coins", String.valueOf(coins), "recharge");
    }

    private static void record(Map<String, JsonArray> all, String m, String title, String count, String category) {
        JsonObject record = new JsonObject();
        JsonArray records = all.computeIfAbsent(m, k -> new JsonArray());
        record.addProperty("detail_id", records.size() + 1);
        record.addProperty("title", title);
        record.addProperty("time", System.currentTimeMillis() / 1000);
        record.addProperty("count", count);
        record.addProperty("category", category);
        records.add(record);
    }

    private static int count(String productId) {
        return "coins_300".equals(productId) ? 300 : "coins_60".equals(productId) ? 60 : 0;
    }

    /** POST base/pays/v1/google_pay_consume (google_pay_id). */
    synchronized Object googlePayConsume(Req req) {
        return null;
    }

    /** GET base/pays/v1/log (pay_method, trade_msg, category, extra): kept for tests. */
    synchronized Object payLog(Req req) {
        JsonObject log = new JsonObject();
        log.addProperty("category", req.str("category", ""));
        log.addProperty("extra", req.str("extra", ""));
        payLogs.add(log);
        return null;
    }

    /** Test control: GET _stub/confirm_purchase?token=T marks a Google purchase token as paid. */
    synchronized Object confirmPurchase(Req req) {
        confirmedTokens.add(req.required("token"));
        return null;
    }

    /** Test control: GET _stub/new_order?product_id=P makes an order as the contract endpoint does. */
    synchronized Object newOrder(Req req) {
        return contract(req);
    }

    /** Test control: GET _stub/orders -> the orders by trade number. */
    synchronized Object orders(Req req) {
        JsonObject out = new JsonObject();
        orders.forEach((k, v) -> out.add(k, v.deepCopy()));
        return out;
    }
}
