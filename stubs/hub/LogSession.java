// Stand-in for the tracker SDK's log session: an id for the current session.
package hub;

public final class LogSession {
    public final int id;

    private LogSession(int id) {
        this.id = id;
    }

    public static LogSession create(int id) {
        return new LogSession(id);
    }
}
