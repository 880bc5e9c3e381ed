/*
 * A kotlin.Function that also reports its arity through getArity.
 */
package kotlin.jvm.internal;

public interface j_2 extends kotlin.Function {
    int getArity();
}
