// The stub server's circle endpoints (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class CircleRoutes {
    static void register(StubServer s) {
        s.route("circle/notice", r -> {
            JsonObject circle = s.find("circles", "id", r.str("groupId"));
            if (circle == null) return fail(1, "圈子不存在");
            StubServer.copy(r.p, circle, "noticeTitle", "noticeContent");
            return ok(circle);
        });
        s.route("circle/update", r -> {
            JsonObject circle = s.find("circles", "id", r.str("id"));
            if (circle == null) return fail(1, "圈子不存在");
            StubServer.copy(r.p, circle, "isShare", "isExplicit", "isOnlineLook", "isSignLook", "isMoney", "cycleNum", "moneyNum");
            return ok(circle);
        });
        s.route("circle/guard", r -> {
            JsonObject circle = s.find("circles", "id", r.str("groupId"));
            if (circle == null) return fail(1, "圈子不存在");
            circle.add("guardState", r.p.get("guardState"));
            circle.add("vipMonth", r.p.get("month"));
            circle.add("vipYear", r.p.get("year"));
            circle.add("vipEternity", r.p.get("forever"));
            return ok(circle);
        });
        s.route("circle/modify", r -> {
            JsonObject circle = s.find("circles", "id", r.str("groupId"));
            if (circle == null) return fail(1, "圈子不存在");
            StubServer.copy(r.p, circle, "minGroupName", "content", "groupClass", "groupCoverImage", "groupHeads");
            return ok(circle);
        });
        s.route("circle/tabs", r -> {
            JsonArray tags = new JsonArray();
            for (JsonElement t : s.db.getAsJsonArray("tags")) tags.add(t.getAsJsonObject().get("name"));
            return ok(tags);
        });
        // The circle's members, each as its user with the member's role.
        s.route("circle/order", r -> {
            String groupId = r.str("groupId");
            if (s.find("circles", "id", groupId) == null) return fail(1, "圈子不存在");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.filter("members", "groupId", groupId)) {
                JsonObject m = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                StubServer.copy(s.find("users", "id", m.get("userId").getAsString()), row, "id", "nick");
                row.add("role", m.get("role"));
                rows.add(row);
            }
            return ok(StubServer.page(rows, r.num("page", 1), r.num("pageSize", 20)));
        });
    }
}
