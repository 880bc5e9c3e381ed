package auth

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Hands session events from the network layer to whoever observes them.
 */
object AuthEventBus {

    private val subject: PublishSubject<AuthEvent> = PublishSubject.create()

    @JvmStatic
    fun post(event: AuthEvent) {
        subject.onNext(event)
    }

    @JvmStatic
    fun events(): Observable<AuthEvent> = subject
}
