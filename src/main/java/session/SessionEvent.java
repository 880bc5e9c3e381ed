package session;

/**
 * What happens to the signed-in session.
 */
public abstract class SessionEvent {

    /**
     * The backend no longer accepts the session (HTTP 401): the user has to sign in again.
     */
    public static final class Invalidated extends SessionEvent {
        public static final Invalidated INSTANCE = new Invalidated();

        private Invalidated() {
        }
    }
}
