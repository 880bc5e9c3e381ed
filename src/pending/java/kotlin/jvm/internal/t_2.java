package kotlin.jvm.internal;

/**
 * Adds nothing; all five constructor arguments pass unchanged to b0_2.
 */
public abstract class t_2 extends b0_2 implements sw.h_2 {
    public t_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
