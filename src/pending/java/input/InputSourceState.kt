/*
 * Holds the current InputSource in a state object created from the starting source. Reads and
 * setSource both go through that one object.
 */
package input

import k0.h1_2
import k0.o2_2

class InputSourceState(source: InputSource, private val listener: (InputSource) -> Unit) : InputSourceHolder {
    private val state: h1_2<InputSource> = o2_2.i(source)
    override val source: InputSource
        get() = state.value

    fun setSource(source: InputSource) {
        state.value = source
    }

}
