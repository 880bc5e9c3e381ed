/*
 * A task body that reports its outcome through the Settable it is given.
 */
package task.async;

import promise.Settable;

public interface Work {

    void perform (Settable finished);
}
