/*
 * Reference that takes no receiver argument: invoke calls get. getDelegate and getGetter cast the
 * reflected object from h0_2.f to sw.l_2 and forward to it.
 */
package kotlin.jvm.internal;

public abstract class v_2 extends b0_2 implements sw.l_2 {
    public v_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    protected sw.c_2 computeReflected() {
        return h0_2.f(this);
    }

    @Override
    public Object getDelegate() {
        return ((sw.l_2) getReflected()).getDelegate();
    }

    @Override
    public Object invoke() {
        return get();
    }

    @Override
    public sw.l_2.a_2 getGetter() {
        return ((sw.l_2) getReflected()).getGetter();
    }
}
