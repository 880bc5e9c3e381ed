/*
 * Resolves Scheduler instances through two optional replaceable functions held in volatile static
 * fields. d takes a Callable that supplies a default scheduler and either calls it directly or
 * hands it to the function in field a. e takes a ready Scheduler and either returns it unchanged
 * or passes it through the function in field b. Failures from a function or supplier are rethrown
 * via Exceptions.propagate.
 */
package et;

import io.reactivex.Scheduler;

import io.reactivex.exceptions.Exceptions;

import java.util.concurrent.Callable;

import io.reactivex.functions.Function;

public abstract class a_2 {

    /**
     * Function applied by d to the Callable, which must yield a non-null Scheduler; null means the
     * Callable is called directly.
     */
    private static volatile Function a;
    /**
     * Function applied by e to an existing Scheduler; null means e returns its argument unchanged.
     */
    private static volatile Function b;

    /**
     * Applies the hook. Anything it throws is passed through Exceptions.propagate and rethrown.
     */
    static Object a(Function f, Object arg) {
        try {
            return f.apply(arg);
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    static Scheduler b(Function f, Callable s) {
        Object o = a(f, s);
        if (o == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return (Scheduler) o;
    }

    /**
     * Calls the supplier directly and rejects a null result. Exceptions are rethrown through
     * Exceptions.propagate.
     */
    static Scheduler c(Callable s) {
        try {
            Object o = s.call();
            if (o == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return (Scheduler) o;
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    public static Scheduler d(Callable defaultScheduler) {
        if (defaultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Reads the volatile field once into a local, so the null check and the call use the same
        // function even if the field changes meanwhile.
        Function f = a_2.a;
        if (f == null) {
            return c(defaultScheduler);
        }
        return b(f, defaultScheduler);
    }

    public static Scheduler e(Scheduler defaultScheduler) {
        if (defaultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function f = a_2.b;
        if (f == null) {
            return defaultScheduler;
        }
        return (Scheduler) a(f, defaultScheduler);
    }
}
