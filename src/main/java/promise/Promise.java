/*
 * Contract for an observable asynchronous result. Registration methods return the promise for
 * chaining, and listeners receive the promise itself. map and flatMap derive new promises from
 * this one's value, and forwardTo relays outcomes into a Settable.
 */
package promise;

import java.util.function.Function;

public interface Promise {

    Promise addListeners(SuccessListener lis);

    void cancel();

    boolean isDone();

    Promise onFailure(FailureListener lis);

    Promise forwardTo(Settable other);

    Promise flatMap(Function of);
    
    Promise onCompletion(CompletionListener listener);

    boolean isCancelled();
    
    Promise onSuccess(SuccessListener lis);

    boolean isFailed();
    
    Promise map(Function op);

    interface CompletionListener {
        void onComplete(Promise p);
    }

    interface SuccessListener {
        void onSuccess(Promise p, Object value);
    }

    interface FailureListener {
        void onFailure(Promise p, Throwable ex);
    }
}
