// The stub server's endpoints for circle sign-in posts and sign-in info (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.Req.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class SignInRoutes {
    static void register(StubServer s) {
        // A circle's posts with a label, pinned (isTop 2) first, each with the caller's like (action) and the like count.
        s.route("circle/dynamic/list", r -> {
            if (s.find("circles", "id", r.str("groupId")) == null) return fail(1, "圈子不存在");
            JsonArray rows = new JsonArray();
            for (JsonObject p : posts(s, r.str("groupId"), r.str("trendsLabel"))) {
                JsonObject row = p.deepCopy();
                row.addProperty("action", lauds(p).contains(new JsonPrimitive(String.valueOf(r.user))) ? 1 : 0);
                row.addProperty("laudCount", lauds(p).size());
                rows.add(row);
            }
            return ok(StubServer.page(rows, r.num("page", 1), r.num("pageSize", 10)));
        });
        s.route("circle/dynamic/laud", r -> laud(s, r, true));
        s.route("circle/dynamic/unlaud", r -> laud(s, r, false));
        s.route("circle/dynamic/top", r -> set(s, r, "isTop"));
        s.route("circle/dynamic/essence", r -> set(s, r, "isEssence"));
        s.route("circle/dynamic/delete", r -> {
            JsonObject p = s.find("posts", "id", r.str("dynamicId"));
            if (p == null) return fail(1, "动态不存在");
            s.db.getAsJsonArray("posts").remove(p);
            return ok(null);
        });
        s.route("circle/sign/info", r -> {
            String groupId = r.str("groupId");
            if (s.find("circles", "id", groupId) == null) return fail(1, "圈子不存在");
            List<JsonObject> signIns = posts(s, groupId, "签到");
            JsonObject info = new JsonObject();
            info.addProperty("signInNum", signIns.size());
            info.addProperty("mySignInNum", signIns.stream().filter(p -> String.valueOf(r.user).equals(str(p, "userId"))).count());
            info.addProperty("memberNum", s.filter("members", "groupId", groupId).size());
            return ok(info);
        });
    }

    static List<JsonObject> posts(StubServer s, String groupId, String label) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.filter("posts", "groupId", groupId)) {
            JsonObject p = e.getAsJsonObject();
            if (label == null || label.equals(str(p, "trendsLabel"))) out.add(p);
        }
        out.sort(Comparator.comparing(p -> !"2".equals(str(p, "isTop"))));
        return out;
    }

    /** The ids of the users who like post p, as strings. */
    static JsonArray lauds(JsonObject p) {
        if (!p.has("lauds")) p.add("lauds", new JsonArray());
        return p.getAsJsonArray("lauds");
    }

    /** Records or removes the caller's like; a like answers the new action, 1. */
    static JsonObject laud(StubServer s, StubServer.Req r, boolean on) {
        JsonObject p = s.find("posts", "id", r.str("dynamicId"));
        if (p == null) return fail(1, "动态不存在");
        JsonPrimitive me = new JsonPrimitive(String.valueOf(r.user));
        if (lauds(p).contains(me) == on) return fail(2, on ? "已点赞" : "未点赞");
        if (on) lauds(p).add(me); else lauds(p).remove(me);
        return ok(on ? 1 : null);
    }

    static JsonObject set(StubServer s, StubServer.Req r, String key) {
        JsonObject p = s.find("posts", "id", r.str("dynamicId"));
        if (p == null) return fail(1, "动态不存在");
        p.addProperty(key, r.num("state", 1));
        return ok(p);
    }
}
