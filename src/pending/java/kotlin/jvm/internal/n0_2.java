/*
 * Abstract base for type parameters whose nested helper a renders one as text: IN variance gives
 * "in T", OUT gives "out T", and any other variance gives just the name.
 */
package kotlin.jvm.internal;

public abstract class n0_2 implements sw.p_2 {
    public static final a_2 a = new a_2(null);

    public static final class a_2 {
        /**
         * The g_2 argument is ignored; it only selects this public constructor, which delegates to
         * the private one.
         */
        public a_2(g_2 marker) {
            this();
        }

        private a_2() { }

        public final String a(sw.p_2 typeParameter) {
            o_2.f(typeParameter, "typeParameter");
            StringBuilder sb = new StringBuilder();
            sw.r_2 variance = typeParameter.o();
            switch (variance) {
                case IN: {
                    sb.append("in ");
                    break;
                }
                case OUT: {
                    sb.append("out ");
                    break;
                }
                default:
                    break;
            }
            sb.append(typeParameter.getName());

            String s = sb.toString();
            o_2.e(s, "toString(...)");
            return s;
        }
    }
}
