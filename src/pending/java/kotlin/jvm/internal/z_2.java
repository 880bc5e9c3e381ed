/*
 * Two-receiver reference that is always built with NO_RECEIVER: invoke passes both receivers to z.
 * getGetter forwards to the reflected object from h0_2.h, cast to sw.n_2.
 */
package kotlin.jvm.internal;

public abstract class z_2 extends b0_2 implements sw.n_2 {
    public z_2(Class owner, String name, String signature, int flags) {
        super(c_2.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    protected sw.c_2 computeReflected() {
        return h0_2.h(this);
    }

    @Override
    public Object invoke(Object receiver1, Object receiver2) {
        return z(receiver1, receiver2);
    }

    @Override
    public sw.n_2.a_2 getGetter() {
        return ((sw.n_2) getReflected()).getGetter();
    }
}
