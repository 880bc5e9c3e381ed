package lx

import hy.u_2
import sy.getValue

/**
 * Annotation descriptor with a fixed deprecation message as its value argument.
 */
class e_2(annotation: rx.a_2?, c: nx.g_2) :
    b_2(c, annotation, yw.j_2.a_2.y) {

    /**
     * Built on first read; the single argument is always the fixed message.
     */
    private val lazyValueArguments = c.e().i {
        mapOf(c_2.a.b() to u_2("Deprecated in Java"))
    }
    override val allValueArguments: Map<*, *> by lazyValueArguments
}
