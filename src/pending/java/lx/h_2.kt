package lx

import sy.getValue

/**
 * Annotation descriptor whose single value argument is mapped from the Java annotation's argument.
 */
class h_2(
    annotation: rx.a_2,
    c: nx.g_2
) : b_2(c, annotation, yw.j_2.a_2.L) {

    private val lazyValueArguments = c.e().i {
        val nestedArgument = d_2.a_5.a(b())

        // A null mapping gives an empty map rather than an entry holding null.
        nestedArgument?.let {
            mapOf(
                c_2.a.c() to nestedArgument
            )
        } ?: emptyMap()
    }

    override val allValueArguments: Map<*, *> by lazyValueArguments
}
