package et;

import dt.t_2;

import ht.b_2;

import java.util.concurrent.Callable;

import jt.e_2;

/**
 * Optional hooks that can replace schedulers. Without a hook, the default scheduler is used
 * unchanged.
 */
public abstract class a_2 {

    private static volatile e_2 a;
    private static volatile e_2 b;

    /**
     * Applies the hook. Anything it throws is passed through b_2.a and rethrown.
     */
    static Object a(e_2 f, Object arg) {
        try {
            return f.apply(arg);
        } catch (Throwable ex) {
            throw b_2.a(ex);
        }
    }

    /**
     * A null result from the hook is rejected with NullPointerException.
     */
    static t_2 b(e_2 f, Callable s) {
        Object o = a(f, s);
        if (o == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return (t_2) o;
    }

    /**
     * Calls the supplier directly and rejects a null result. Exceptions are rethrown through
     * b_2.a.
     */
    static t_2 c(Callable s) {
        try {
            Object o = s.call();
            if (o == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return (t_2) o;
        } catch (Throwable ex) {
            throw b_2.a(ex);
        }
    }

    public static t_2 d(Callable defaultScheduler) {
        if (defaultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // The volatile field is read once, so the null check and the call use the same hook even
        // if the field is changed concurrently.
        e_2 f = a_2.a;
        if (f == null) {
            return c(defaultScheduler);
        }
        return b(f, defaultScheduler);
    }

    /**
     * Unlike d, the hook's result is not checked for null here.
     */
    public static t_2 e(t_2 defaultScheduler) {
        if (defaultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        e_2 f = a_2.b;
        if (f == null) {
            return defaultScheduler;
        }
        return (t_2) a(f, defaultScheduler);
    }
}
