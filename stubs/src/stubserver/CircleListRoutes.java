// The stub server's endpoints for the created and joined circle lists (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class CircleListRoutes {
    static void register(StubServer s) {
        s.route("circle/mine", r -> list(s, r, r.num("type", 2) == 2));
        s.route("circle/joined", r -> list(s, r, false));
    }

    /** A page of the user's circles from the memberships: those the user owns (role 2), or the others. */
    private static JsonObject list(StubServer s, StubServer.Req r, boolean owned) {
        if (s.find("users", "id", r.user) == null) return fail(1, "用户不存在");
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.filter("members", "userId", r.user)) {
            JsonObject m = e.getAsJsonObject();
            JsonObject circle = s.find("circles", "id", m.get("groupId").getAsString());
            if (circle != null && (m.get("role").getAsInt() == 2) == owned) {
                circle = circle.deepCopy();
                circle.add("role", m.get("role"));
                rows.add(circle);
            }
        }
        return ok(StubServer.page(rows, r.num("page", 1), r.num("pageSize", 20)));
    }
}
