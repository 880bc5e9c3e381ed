package kotlin.jvm.internal;

/**
 * Adds nothing; all five constructor arguments pass unchanged to PropertyReference.
 */
public abstract class t_2 extends PropertyReference implements kotlin.reflect.KMutableProperty {
    public t_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
