// The stub server's the signed-in user's info, work categories and edits (see StubServer).
package stubserver;

class UserRoutes {
    static void register(StubServer s) {
    }
}
