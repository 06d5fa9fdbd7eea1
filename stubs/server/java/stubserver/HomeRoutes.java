package stubserver;

/**
 * What the main screen's tabs load when they open (workplace feeds, messages, find, grow-up, mine).
 */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer s) {
    }
}
