// The stub server's group endpoints (see StubServer). Tables: groups (with the stored prize pool "jackpot"),
// groupMembers (role 2 = owner), groupApplies (join applications waiting), groupOrders (paid through
// group/pay/notify), groupPayments (type 1 direct sale, 2 distribution; time in ms) and groupSigns.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashSet;
import java.util.Set;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class GroupRoutes {
    static void register(StubServer s) {
        s.route("group/info", r -> {
            JsonObject g = r.str("shortId") != null ? s.find("groups", "shortId", r.str("shortId")) : group(s, r, "groupId");
            if (g == null) return fail(1, "群不存在");
            JsonObject info = g.deepCopy(), m = member(s, g, r.user);
            info.remove("jackpot");
            info.addProperty("isJoin", m == null ? 1 : 2);
            info.addProperty("role", m == null ? 0 : m.get("role").getAsInt());
            info.addProperty("applyCount", rows(s, "groupApplies", g).size());
            return ok(info);
        });
        s.route("group/preview", r -> {
            JsonObject g = group(s, r, "groupId"), out = new JsonObject(), pool;
            if (g == null) return fail(1, "群不存在");
            JsonArray users = new JsonArray(), signs = new JsonArray(), all = rows(s, "groupSigns", g);
            int online = 0;
            for (JsonElement m : rows(s, "groupMembers", g)) {
                users.add(withUser(s, m, "onlinestatus"));
                online += m.getAsJsonObject().get("onlinestatus").getAsInt();
            }
            for (JsonElement e : StubServer.page(all, r.num("page", 1), 10)) signs.add(withUser(s, e, "createTime"));
            if ((pool = g.getAsJsonObject("jackpot")) != null) {
                pool.addProperty("visitNum", pool.get("visitNum").getAsInt() + 1);
                pool = pool.deepCopy();
                pool.addProperty("signinNum", all.size());
                pool.addProperty("onlineNum", online);
            }
            out.add("allGroupUser", users);
            out.add("rongMinGroupJackpot", pool);
            out.add("signInList", signs);
            return ok(out);
        });
        s.route("group/join/free", r -> {
            JsonObject g = s.find("groups", "shortId", r.str("shortId")), user = s.find("users", "id", r.user);
            if (g == null || user == null) return fail(1, "群不存在");
            if (member(s, g, r.user) != null) return fail(2, "已是群成员");
            s.db.getAsJsonArray("groupApplies").add(link(g, user));
            return ok(JsonNull.INSTANCE);
        });
        s.route("group/join/pay", r -> {
            JsonObject g = s.find("groups", "shortId", r.str("shortId")), user = s.find("users", "id", r.user);
            int payType = r.num("payType", 0);
            if (g == null || user == null) return fail(1, "群不存在");
            if (payType != 1 && payType != 2) return fail(3, "不支持的支付方式");
            JsonArray orders = s.db.getAsJsonArray("groupOrders");
            JsonObject order = link(g, user), wx = new JsonObject();
            String no = "G" + g.get("id") + "-" + (orders.size() + 1);
            String money = g.get(user.get("sex").getAsInt() == 1 ? "nanMoney" : "nvMoney").getAsString();
            order.addProperty("orderNo", no);
            order.addProperty("payType", payType);
            order.addProperty("money", money);
            orders.add(order);
            if (payType == 2) return ok("out_trade_no=" + no + "&total_amount=" + money + "&subject=" + g.get("minGroupName").getAsString());
            wx.addProperty("partnerid", "stub-merchant");
            wx.addProperty("prepayid", no);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", Integer.toHexString(no.hashCode()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", Integer.toHexString(wx.toString().hashCode()));
            return ok(wx);
        });
        // The payment service's notice that an order is paid: its user joins its group and the
        // payment counts in the owner's statistics, once.
        s.route("group/pay/notify", r -> {
            JsonObject order = s.find("groupOrders", "orderNo", r.str("out_trade_no")), m = new JsonObject();
            if (order == null) return fail(1, "订单不存在");
            if (member(s, s.find("groups", "id", order.get("groupId").getAsString()), order.get("userId").getAsString()) != null) return ok(JsonNull.INSTANCE);
            StubServer.copy(order, m, "groupId", "userId");
            JsonObject pay = m.deepCopy();
            m.addProperty("role", 1);
            m.addProperty("onlinestatus", 1);
            s.db.getAsJsonArray("groupMembers").add(m);
            pay.add("money", order.get("money"));
            pay.addProperty("type", 1);
            pay.addProperty("time", System.currentTimeMillis());
            s.db.getAsJsonArray("groupPayments").add(pay);
            return ok(JsonNull.INSTANCE);
        });
        s.route("group/quit", r -> {
            JsonObject g = group(s, r, "groupId"), m = g == null ? null : member(s, g, r.user);
            if (m == null) return fail(1, "不是群成员");
            s.db.getAsJsonArray("groupMembers").remove(m);
            return ok(JsonNull.INSTANCE);
        });
        s.route("group/notice", r -> {
            JsonObject g = group(s, r, "groupId");
            if (g == null) return fail(1, "群不存在");
            StubServer.copy(r.p, g, "noticeTitle", "noticeContent");
            return ok(g);
        });
        s.route("group/modify", r -> {
            JsonObject g = group(s, r, "groupId");
            if (g == null) return fail(1, "群不存在");
            StubServer.copy(r.p, g, "minGroupName", "content", "groupHeads", "nanMoney", "nvMoney");
            g.addProperty("isMoney", r.num("isMoney", 1));
            return ok(g);
        });
        s.route("group/statistics", r -> {
            JsonObject g = group(s, r, "societyId"), out = new JsonObject();
            if (g == null) return fail(1, "群不存在");
            long day = 86400000L, today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            double[] sums = new double[4]; // direct sale, distribution, yesterday, last seven days
            Set<String> payers = new HashSet<>();
            for (JsonElement e : rows(s, "groupPayments", g)) {
                JsonObject p = e.getAsJsonObject();
                double money = p.get("money").getAsDouble();
                long time = p.get("time").getAsLong();
                payers.add(p.get("userId").getAsString());
                sums[p.get("type").getAsInt() == 1 ? 0 : 1] += money;
                if (time >= today - day && time < today) sums[2] += money;
                if (time >= today - 7 * day) sums[3] += money;
            }
            String[] keys = {"directSaleMoney", "disMoney", "yesterdayMoneyBySociety", "sevenDayMoneyBySociety"};
            for (int i = 0; i < 4; i++) out.addProperty(keys[i], String.format(java.util.Locale.ROOT, "%.2f", sums[i]));
            out.addProperty("allPayUser", payers.size());
            out.addProperty("userNum", rows(s, "groupMembers", g).size());
            return ok(out);
        });
    }

    private static JsonObject group(StubServer s, StubServer.Req r, String key) {
        return s.find("groups", "id", r.str(key));
    }

    /** The rows of table that belong to group g. */
    private static JsonArray rows(StubServer s, String table, JsonObject g) {
        return s.filter(table, "groupId", g.get("id").getAsString());
    }

    static JsonObject member(StubServer s, JsonObject g, String user) {
        for (JsonElement m : rows(s, "groupMembers", g)) if (m.getAsJsonObject().get("userId").getAsString().equals(user)) return m.getAsJsonObject();
        return null;
    }

    private static JsonObject link(JsonObject g, JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("groupId", g.get("id"));
        o.add("userId", user.get("id"));
        return o;
    }

    /** The nick and pic of the row's user, with the row's field. */
    private static JsonObject withUser(StubServer s, JsonElement row, String field) {
        JsonObject u = new JsonObject();
        StubServer.copy(s.find("users", "id", row.getAsJsonObject().get("userId").getAsString()), u, "nick", "pic");
        u.add(field, row.getAsJsonObject().get(field));
        return u;
    }
}
