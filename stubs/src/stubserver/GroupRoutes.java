// The stub server's group endpoints (see StubServer).
package stubserver;

class GroupRoutes {
    static void register(StubServer s) {
    }
}
