package stubserver;

/**
 * Account endpoints: registration, SMS codes, login by code, roles, profiles, account settings.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer s) {
    }
}
