/*
 * A Kotlin declaration container whose m returns a Java Class.
 */
package kotlin.jvm.internal;

public interface d_2 extends kotlin.reflect.KDeclarationContainer {
    Class m();
}
