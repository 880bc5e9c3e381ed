/*
 * Adds reflection forwarding to t_2. The reflected object comes from h0_2.e, and g and getGetter
 * cast it to sw.i_2 and delegate to it. invoke with one receiver simply calls get.
 */
package kotlin.jvm.internal;

public abstract class r_2 extends t_2 implements sw.i_2 {
    public r_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    protected sw.c_2 computeReflected() {
        return h0_2.e(this);
    }

    @Override
    public Object invoke(Object receiver) {
        return get(receiver);
    }

    @Override
    public sw.i_2.a_2 g() {
        return ((sw.i_2) getReflected()).g();
    }

    @Override
    public sw.m_2.a_2 getGetter() {
        return ((sw.i_2) getReflected()).getGetter();
    }
}
