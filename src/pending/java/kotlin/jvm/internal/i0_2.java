/*
 * The default reflection factory: b and c wrap a Class in e_2 or u_2, the five single-argument
 * mappings return their argument unchanged, and h and i render a lambda or type as text.
 */
package kotlin.jvm.internal;

public class i0_2 {

    public sw.d_2 b(Class jClass) {
        return new e_2(jClass);
    }

    public sw.f_2 c(Class jClass, String moduleName) {
        return new u_2(jClass, moduleName);
    }

    public sw.g_2 a(k_2 lambda) {
        return lambda;
    }

    public sw.i_2 d(r_2 p) {
        return p;
    }

    public sw.l_2 e(v_2 p) {
        return p;
    }

    public sw.m_2 f(x_2 p) {
        return p;
    }

    public sw.n_2 g(z_2 p) {
        return p;
    }

    public String h(j_2 lambda) {
        String result = lambda.getClass().getGenericInterfaces()[0].toString();
        // For example, kotlin.jvm.functions.Function1<A, B> becomes Function1<A, B>, while any
        // other interface name is kept whole.
        if (result.startsWith("kotlin.jvm.functions.")) {
            // Strip the package prefix from the function interface name
            result = result.substring("kotlin.jvm.functions.".length());
        }
        return result;
    }

    public String i(q_2 type) {
        return h(type);
    }
}
