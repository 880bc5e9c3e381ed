/*
 * Concrete x_2 whose get calls the getter. The owner constructor casts owner to d_2 and sets flags
 * to 0 for an sw.d_2 owner, else 1.
 */
package kotlin.jvm.internal;

public class y_2 extends x_2 {
    public y_2(sw.f_2 owner, String name, String signature) {
        super(c_2.NO_RECEIVER, ((d_2) owner).m(), name, signature, !(owner instanceof sw.d_2) ? 1 : 0);
    }

    @Override
    public Object get(Object receiver) {
        return getGetter().call(receiver);
    }

    public y_2(Class owner, String name, String signature, int flags) {
        super(c_2.NO_RECEIVER, owner, name, signature, flags);
    }
}
