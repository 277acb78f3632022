// The stub server's endpoints for another user's profile, gifts, auth and articles (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class ProfileRoutes {
    static void register(StubServer s) {
        s.route("user/other", r -> {
            JsonObject u = s.find("users", "id", r.str("userid"));
            if (u == null) return fail(1, "用户不存在");
            JsonObject d = new JsonObject();
            StubServer.copy(u, d, "id", "sex", "nick", "usercode", "definition", "xingxiang", "minGroupId");
            // The circle card is the group that group/info serves for that shortId.
            JsonObject group = s.find("groups", "shortId", StubServer.Req.str(u, "minGroupId"));
            if (group != null) {
                StubServer.copy(group, d, "minGroupName", "groupHeads");
                d.addProperty("trendsNum", s.filter("posts", "groupId", group.get("id").getAsString()).size());
                d.addProperty("isJoin", GroupRoutes.member(s, group, r.user) == null ? 1 : 2);
            }
            return ok(d);
        });
        s.route("user/online", r -> {
            JsonArray out = new JsonArray();
            for (String id : r.str("ids").split(",")) {
                JsonObject u = s.find("users", "id", id), o = new JsonObject();
                if (u == null) return fail(1, "用户不存在");
                StubServer.copy(u, o, "id", "onlinestatus", "region");
                out.add(o);
            }
            return ok(out);
        });
        s.route("user/gift", r -> {
            JsonObject u = s.find("users", "id", r.str("userid")), d = new JsonObject();
            if (u == null) return fail(1, "用户不存在");
            StubServer.copy(u, d, "age", "xueli", "address", "nianshouru", "xingzuo", "shengao", "zhiye");
            d.add("accountNumber", u.get("usercode"));
            d.add("giftList", u.has("gifts") ? u.get("gifts") : new JsonArray());
            return ok(d);
        });
        s.route("user/auth", r -> {
            JsonObject u = s.find("users", "id", r.str("userId"));
            if (u == null) return fail(1, "用户不存在");
            return ok(u.has("auths") ? u.get("auths") : new JsonArray());
        });
        s.route("user/articles", r -> {
            if (s.find("users", "id", r.str("otherId")) == null) return fail(1, "用户不存在");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.filter("articles", "userId", r.str("otherId"))) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("action", a.remove("likers").getAsJsonArray().contains(new JsonPrimitive(String.valueOf(r.user))) ? 1 : 0);
                rows.add(a);
            }
            return ok(StubServer.page(rows, r.num("page", 1), r.num("pageSize", 20)));
        });
        s.route("user/article/like", r -> like(s, r, true));
        s.route("user/article/unlike", r -> like(s, r, false));
    }

    /** The caller likes or unlikes an article: its likers and laudCount move once per user. */
    private static JsonObject like(StubServer s, StubServer.Req r, boolean like) {
        JsonObject a = s.find("articles", "id", r.str("id"));
        if (a == null) return fail(1, "文章不存在");
        JsonArray likers = a.getAsJsonArray("likers");
        JsonPrimitive me = new JsonPrimitive(String.valueOf(r.user));
        if (like != likers.contains(me)) {
            if (like) likers.add(me); else likers.remove(me);
            a.addProperty("laudCount", a.get("laudCount").getAsInt() + (like ? 1 : -1));
        }
        return ok(a.get("laudCount"));
    }
}
