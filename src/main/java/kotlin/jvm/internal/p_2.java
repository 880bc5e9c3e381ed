/*
 * A Kotlin type that also exposes a Java reflection Type through k.
 */
package kotlin.jvm.internal;

import java.lang.reflect.Type;

public interface p_2 extends kotlin.reflect.KType {
    Type k();
}
