/*
 * Keeps the arity fixed at construction and returns it from getArity. toString returns the string
 * from h0_2.j after passing it to o_2.e.
 */
package kotlin.jvm.internal;

import java.io.Serializable;

public abstract class q_2 implements j_2, Serializable {
    private final int arity;

    public q_2(int arity) {
        this.arity = arity;
    }

    @Override
    public String toString() {
        String renderedLambda = h0_2.j(this);
        o_2.e(renderedLambda, "renderLambdaToString(...)");
        return renderedLambda;
    }

    @Override
    public int getArity() {
        return arity;
    }
}
