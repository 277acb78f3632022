// The stub server's circle sign-in posts and sign-in info (see StubServer).
package stubserver;

class SignInRoutes {
    static void register(StubServer s) {
    }
}
