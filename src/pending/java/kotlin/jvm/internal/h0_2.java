/*
 * Static entry points that forward every call to one factory chosen once when the class loads. The
 * initializer instantiates vw.k0_2 reflectively and casts it. A cast, instantiation or access
 * failure leaves the local null, and a plain i0_2 is used instead.
 */
package kotlin.jvm.internal;

public abstract class h0_2 {
    private static final i0_2 a;

    static {
        i0_2 reflectionFactory = null;
        try {
            reflectionFactory = (i0_2) vw.k0_2.class.newInstance();
        } catch (ClassCastException | InstantiationException | IllegalAccessException e) {
            // falls back to the default factory below
        }
        if (reflectionFactory == null) {
            reflectionFactory = new i0_2();
        }
        a = reflectionFactory;
    }

    private static final sw.d_2[] b = new sw.d_2[0];

    public static sw.d_2 b(Class jClass) {
        return a.b(jClass);
    }

    public static sw.f_2 c(Class jClass) {
        // Behaves like d with an empty module name.
        return a.c(jClass, "");
    }

    public static sw.f_2 d(Class jClass, String name) {
        return a.c(jClass, name);
    }

    public static sw.g_2 a(k_2 lambda) {
        return a.a(lambda);
    }

    public static sw.i_2 e(r_2 p) {
        return a.d(p);
    }

    public static sw.l_2 f(v_2 p) {
        return a.e(p);
    }

    public static sw.m_2 g(x_2 p) {
        return a.f(p);
    }

    public static sw.n_2 h(z_2 p) {
        return a.g(p);
    }

    public static String i(j_2 lambda) {
        return a.h(lambda);
    }

    public static String j(q_2 type) {
        return a.i(type);
    }
}
