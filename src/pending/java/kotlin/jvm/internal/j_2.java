package kotlin.jvm.internal;

public interface j_2 extends yv.c_2 {
    int getArity();
}
