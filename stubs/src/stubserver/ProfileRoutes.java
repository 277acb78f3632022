// The stub server's another user's profile, gifts, auth and articles (see StubServer).
package stubserver;

class ProfileRoutes {
    static void register(StubServer s) {
    }
}
