/*
 * Property reference without a bound receiver: get calls getGetter().call and u calls g().call.
 * The owner constructor casts owner to d_2, so any other owner throws ClassCastException. Its
 * flags are 0 for an sw.d_2 owner and 1 otherwise.
 */
package kotlin.jvm.internal;

public class s_2 extends r_2 {
    public s_2(sw.f_2 owner, String name, String signature) {
        super(c_2.NO_RECEIVER, ((d_2) owner).m(), name, signature, !(owner instanceof sw.d_2) ? 1 : 0);
    }

    @Override
    public Object get(Object receiver) {
        return getGetter().call(receiver);
    }

    @Override
    public void u(Object receiver, Object value) {
        g().call(receiver, value);
    }

    public s_2(Class owner, String name, String signature, int flags) {
        super(c_2.NO_RECEIVER, owner, name, signature, flags);
    }
}
