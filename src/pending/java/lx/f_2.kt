package lx

import bx.t0_2
import rx.n_2

/**
 * Provides the constant value of a field, if any.
 */
interface f_2 {
    /**
     * Returns null when the field has no constant value.
     */
    fun a(field: n_2, descriptor: t0_2): hy.g_2<*>?

    object a_2 : f_2 {
        override fun a(field: n_2, descriptor: t0_2): hy.g_2<*>? = null
    }
}
