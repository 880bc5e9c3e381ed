package kotlin.jvm.internal;

import java.lang.reflect.Type;

public interface p_2 extends sw.o_2 {
    Type k();
}
