package kotlin.jvm.internal;

public interface i_2 {
    yv.c_2 a();
}
