package events

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Keeps the last published event, so a screen that subscribes after the event still receives it,
 * until reset() forgets it.
 */
object EventBus {

    private var subject: BehaviorSubject<AppEvent> = BehaviorSubject.create()

    @JvmStatic
    fun publish(event: AppEvent) {
        subject.onNext(event)
    }

    @JvmStatic
    fun observeEvents(): Observable<AppEvent> = subject

    @JvmStatic
    fun reset() {
        subject = BehaviorSubject.create()
    }
}
