/*
 * One-receiver counterpart of v_2: invoke passes its receiver to get. getGetter forwards to the
 * reflected object from h0_2.g, cast to sw.m_2.
 */
package kotlin.jvm.internal;

public abstract class x_2 extends b0_2 implements sw.m_2 {
    public x_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    protected sw.c_2 computeReflected() {
        return h0_2.g(this);
    }

    @Override
    public Object invoke(Object receiver) {
        return get(receiver);
    }

    @Override
    public sw.m_2.a_2 getGetter() {
        return ((sw.m_2) getReflected()).getGetter();
    }
}
