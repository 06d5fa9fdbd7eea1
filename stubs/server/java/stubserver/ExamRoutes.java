package stubserver;

/**
 * 考试。
 */
final class ExamRoutes {
    private ExamRoutes() {
    }

    static void register(StubServer s) {
    }
}
