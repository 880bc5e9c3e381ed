/*
 * Declares one method, a, which returns a kotlin.Function.
 */
package kotlin.jvm.internal;

public interface i_2 {
    kotlin.Function a();
}
