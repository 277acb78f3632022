// The stub server's created and joined circle lists (see StubServer).
package stubserver;

class CircleListRoutes {
    static void register(StubServer s) {
    }
}
