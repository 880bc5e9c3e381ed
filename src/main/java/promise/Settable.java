/*
 * Write side of a promise: supply a value or an exception, or mark it complete.
 */
package promise;

public interface Settable {

    Settable complete();

    Settable setException(Throwable ex);

    Settable setValue(Object value);

}
