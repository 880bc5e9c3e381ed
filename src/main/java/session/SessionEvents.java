package session;

import java.util.Collection;
import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Bus of session events: the network layer posts, the main activity observes.
 */
public class SessionEvents {

    private static SessionEvents instance;

    private final Subject<SessionEvent> subject = PublishSubject.<SessionEvent>create().toSerialized();

    public static synchronized SessionEvents getInstance() {
        if (instance == null) {
            instance = new SessionEvents();
        }
        return instance;
    }

    /**
     * Forgets the bus: observers of the old one receive nothing more.
     */
    public static synchronized void reset() {
        instance = null;
    }

    public void post(SessionEvent event) {
        subject.onNext(event);
    }

    public Observable<SessionEvent> observe() {
        return subject;
    }

    /**
     * The channels events go out on.
     */
    public Collection<Subject<SessionEvent>> getListeners() {
        return Collections.singletonList(subject);
    }
}
