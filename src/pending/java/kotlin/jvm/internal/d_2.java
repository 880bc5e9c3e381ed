package kotlin.jvm.internal;

public interface d_2 extends sw.f_2 {
    Class m();
}
