/*
 * A z_2 subclass whose z calls its getter with both receivers.
 */
package kotlin.jvm.internal;

public class a0_2 extends z_2 {
    public a0_2(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public Object z(Object receiver1, Object receiver2) { return getGetter().call(receiver1, receiver2); }
}
