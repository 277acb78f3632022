// The stub server's destiny-pool reply checks and fees (see StubServer).
package stubserver;

class ReplyRoutes {
    static void register(StubServer s) {
    }
}
