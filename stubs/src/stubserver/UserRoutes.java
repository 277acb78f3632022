// The stub server's endpoints for the signed-in user's info, work categories and edits (see StubServer).
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class UserRoutes {
    static void register(StubServer s) {
        s.route("user/info", r -> {
            JsonObject user = s.find("users", "id", r.user);
            return user == null ? fail(1001, "登录已失效，请重新登录") : ok(user);
        });
        s.route("user/work/list", r -> ok(s.db.get("workCategories")));
        // editType 4 is the address, 8 the job; the answer is the updated user.
        s.route("user/edit", r -> {
            JsonObject user = s.find("users", "id", r.user);
            if (user == null) return fail(1001, "登录已失效，请重新登录");
            int type = r.num("editType", 0);
            if (type != 4 && type != 8) return fail(1, "不支持的修改");
            user.addProperty(type == 4 ? "address" : "zhiyename", r.str("content"));
            return ok(user);
        });
    }
}
