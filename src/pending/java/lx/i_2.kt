package lx

import rx.m_2
import sy.getValue

/**
 * Annotation descriptor whose value argument is built from the Java annotation's argument,
 * taken either as a list of elements or as a single element.
 */
class i_2(
    annotation: rx.a_2,
    c: nx.g_2
) : b_2(c, annotation, yw.j_2.a_2.H) {

    private val lazyValueArguments = c.e().i {
        // An array argument contributes its elements; a single element is wrapped in a one-item
        // list, so both shapes map the same way.
        val value = when (b()) {
            is rx.e_2 ->
                d_2.a_5.c((b() as rx.e_2).e())
            is m_2 ->
                d_2.a_5.c(listOf(b()))
            else ->
                null
        }

        // Any other argument kind, or a null mapping, yields an empty map.
        value?.let {
            mapOf(
                c_2.a.d() to value
            )
        } ?: emptyMap()
    }

    override val allValueArguments: Map<*, *> by (lazyValueArguments)
}
