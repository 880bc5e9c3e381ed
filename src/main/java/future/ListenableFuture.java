/*
 * Extends Future with addListener, which pairs a Runnable with an Executor.
 */
package future;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture extends Future {

    void addListener(Runnable runnable, Executor executor);

}
