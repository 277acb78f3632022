// The stub server's circle endpoints (see StubServer).
package stubserver;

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
    }
}
