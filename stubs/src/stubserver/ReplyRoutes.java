// The stub server's endpoints for destiny-pool reply checks and fees (see StubServer).
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;

class ReplyRoutes {
    /** Diamonds a reply costs. */
    static final int REPLY_COST = 10;

    static void register(StubServer s) {
        // Only a VIP may reply.
        s.route("user/reply/check", r -> {
            JsonObject u = s.find("users", "id", r.user);
            if (u == null) return fail(1, "用户不存在");
            boolean vip = "1".equals(u.getAsJsonObject("vipMap").get("isVip").getAsString());
            return vip ? status(200, "可以回复") : status(1001, "开通VIP后才能回复");
        });
        // The reply's cost comes off the replier's diamonds, unless they are short.
        s.route("user/reply/fee", r -> {
            JsonObject u = s.find("users", "id", r.user);
            if (u == null || s.find("users", "tengxuncode", r.str("tengxuncode")) == null) return fail(1, "用户不存在");
            int diamonds = u.has("diamonds") ? u.get("diamonds").getAsInt() : 0;
            if (diamonds < REPLY_COST) return status(1002, "余额不足");
            u.addProperty("diamonds", diamonds - REPLY_COST);
            return status(200, "扣费成功");
        });
    }

    private static JsonObject status(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }
}
