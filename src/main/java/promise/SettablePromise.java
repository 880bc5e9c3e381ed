/*
 * Promise that is both readable and settable. It keeps a latest value and three terminal markers:
 * done, failure and cancelled. isPending is true only while none of these markers is set, and
 * every setter and cancel does nothing once it is false. Success listeners fire on each setValue,
 * failure listeners on setException and completion listeners on complete; the latter two also
 * clear the listener sets. A listener added late is called at once when the matching outcome
 * already exists. map and flatMap build derived promises that subscribe to this one.
 */
package promise;

import java.util.concurrent.ConcurrentHashMap;

import java.util.function.Function;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class SettablePromise implements Promise, Settable {

    /**
     * Backed by ConcurrentHashMap key sets, so each listener instance is kept at most once. A set
     * can be iterated while another thread adds to it without a ConcurrentModificationException.
     */
    private Set successListeners = Collections.newSetFromMap(new ConcurrentHashMap());

    private Set failureListeners =  Collections.newSetFromMap(new ConcurrentHashMap());

    private Set completionListeners =  Collections.newSetFromMap(new ConcurrentHashMap());

    private Set cancelListeners =  Collections.newSetFromMap(new ConcurrentHashMap());

    /**
     * value only ever holds a non-null object passed to setValue. A non-null failure means the
     * promise has failed, and only complete sets done.
     */
    private Object value;
    private Throwable failure;
    private boolean cancelled;
    private boolean done;

    public static SettablePromise failed(Throwable exception) {
        return new SettablePromise().setException(exception);
    }

    public static SettablePromise completed() {
        return new SettablePromise().complete();
    }

    /**
     * setValue ignores null, so immediate(null) yields a completed promise whose value stays null
     * and whose success listeners never fire.
     */
    public static SettablePromise immediate(Object value) {
        return new SettablePromise().setValue(value).complete();
    }

    public static SettablePromise create() {
        return new SettablePromise();
    }

    /**
     * Relays the source's outcome through mapper. It implements all three listener interfaces
     * because the constructor registers it through addListeners, which casts to each one. Example:
     * immediate(2).map(x -> x * 10) calls onSuccess at once with 2 and sets 20, skips onFailure
     * because the source is done, and onCompletion then completes this promise.
     */
    static private class MappingPromise extends SettablePromise implements SuccessListener, FailureListener, CompletionListener {

        private final Function mapper;
        private final SettablePromise source;

        MappingPromise(SettablePromise source, Function mapper) {
            this.source = source;
            this.mapper = mapper;
            source.addListeners(this);
        }

        @Override
        public void cancel() {
            // Cancelling a derived promise also cancels its source.
            super.cancel();
            source.cancel();
        }

        @Override
        public void onFailure(Promise p, Throwable ex) {
            setException(ex);
        }

        @Override
        public void onSuccess(Promise p, Object value) {
            Object newValue;
            try {
                newValue = mapper.apply(value);
            } catch (Throwable ex) {
                setException(ex);
                return;
            }
            setValue(newValue);
        }

        @Override
        public void onComplete(final Promise p) {
            complete();
        }
    }

    /**
     * Registers only for success and failure, so completing the source alone never completes this
     * promise. Completion arrives through forwardTo from the promise that mapper returns.
     */
    static private class FlatMapPromise extends SettablePromise implements SuccessListener, FailureListener {

        private final Function mapper;
        private final SettablePromise source;

        private Promise chained;

        FlatMapPromise(SettablePromise source, Function mapper) {
            this.source = source;
            this.mapper = mapper;
            source.onFailure(this);
            source.onSuccess(this);
        }

        @Override
        public void onFailure(Promise p, Throwable ex) {
            setException(ex);
        }

        @Override
        public void cancel() {
            super.cancel();
            source.cancel();
            // The chained promise exists only after the source has produced a value, hence the
            // null check.
            if (this.chained != null) {
                this.chained.cancel();
            }
        }

        @Override
        public void onSuccess(Promise p, Object value) {
            try {
                // mapper must return a Promise. Any exception from mapper, including a
                // ClassCastException from this cast, turns into this promise's failure.
                chained = (Promise) mapper.apply(value);
            } catch (Throwable ex) {
                setException(ex);
                return;
            }
            chained.forwardTo(this);
        }
    }

    @Override
    public Promise addListeners(SuccessListener lis) {
        // lis must also implement FailureListener and CompletionListener. Otherwise a cast throws
        // ClassCastException after the success listener has already been registered.
        onSuccess(lis);
        onFailure((FailureListener) lis);
        onCompletion((CompletionListener) lis);
        return this;
    }

    @Override
    public void cancel() {
        // After cancellation isPending is false, so later setValue, setException and complete
        // calls return without notifying anyone.
        if (!isPending()) return;
        cancelled = true;
        // cancel listeners are never registered; reaching one fails
        Iterator iterator = cancelListeners.iterator();
        if (iterator.hasNext()) {
            iterator.next();
            throw null;
        }
        successListeners.clear();
        failureListeners.clear();
        cancelListeners.clear();
    }

    @Override
    public SettablePromise complete() {
        if (!isPending()) return this;
        // done is set before the listeners are notified, so a listener that calls back into this
        // promise sees it finished and cannot start a second round. Success listeners are not
        // called here because they already fired in setValue.
        done = true;
        for (CompletionListener listener : (java.util.Collection<CompletionListener>) completionListeners) {
            listener.onComplete(this);
        }

        successListeners.clear();
        failureListeners.clear();
        completionListeners.clear();
        cancelListeners.clear();

        return this;
    }

    @Override
    public boolean isDone() {
        return done;
    }

    public boolean isPending() {
        return !this.isCancelled() && !this.isDone() && !this.isFailed();
    }

    @Override
    public Promise onFailure(FailureListener lis) {
        // A completed promise can no longer fail, so failure listeners added after complete are
        // dropped rather than stored.
        if (cancelled || done) return this;

        if (failure != null) {
            lis.onFailure(this, failure);
        } else {
            failureListeners.add(lis);
        }
        return this;
    }


    @Override
    public Promise forwardTo(Settable other) {
        // Forwarding into itself would register a listener that sets this promise's own state, so
        // that case is skipped.
        if (other == this) return this;

        class ForwardListener implements SuccessListener, FailureListener, CompletionListener {
            @Override
            public void onFailure(Promise promise, Throwable ex) {
                other.setException(ex);
            }

            @Override
            public void onSuccess(Promise promise, Object value) {
                other.setValue(value);
            }

            @Override
            public void onComplete(Promise p) {
                other.complete();
            }
        }
        // Goes through addListeners, so other receives an existing value or a done state
        // immediately.
        this.addListeners(new ForwardListener());

        return this;
    }

    @Override
    public SettablePromise flatMap(Function of) {
        return new SettablePromise.FlatMapPromise(this, of);
    }

    @Override
    public Promise onCompletion(CompletionListener listener) {
        // Completion listeners are ignored after cancellation or failure, and are called at once
        // when the promise is already done.
        if (cancelled || failure != null) return this;

        if (done) {
            listener.onComplete(this);
        } else {
            completionListeners.add(listener);
        }
        return this;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public Promise onSuccess(SuccessListener lis) {
        if (cancelled || failure != null) return this;
        // A value set before completion is delivered immediately. Unless the promise is done, the
        // listener is also stored, so a later setValue notifies it again.
        if (value != null) {
            lis.onSuccess(this, value);
        }
        if (done) return this;

        successListeners.add(lis);
        return this;
    }

    @Override
    public boolean isFailed() {
        return null != failure;
    }

    @Override
    public SettablePromise map(Function op) {
        return new SettablePromise.MappingPromise(this, op);
    }

    @Override
    public SettablePromise setException(Throwable ex) {
        // ex is stored and the listeners are called before every set is cleared, so each failure
        // listener fires once.
        if (!isPending()) return this;

        failure = ex;
        for (FailureListener failureListener : (java.util.Collection<FailureListener>) failureListeners) {
            failureListener.onFailure(this, ex);
        }
        successListeners.clear();
        failureListeners.clear();
        completionListeners.clear();
        cancelListeners.clear();
        return this;
    }

    @Override
    public SettablePromise setValue(Object value) {
        // setValue does not end the pending state. Repeated calls overwrite value and notify the
        // success listeners each time, until complete, setException or cancel runs; null values
        // are ignored.
        if (!isPending() || value == null) return this;

        this.value = value;
        for (SuccessListener successListener : (java.util.Collection<SuccessListener>) successListeners) {
            successListener.onSuccess(this, value);
        }
        return this;
    }

}
