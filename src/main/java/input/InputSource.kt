/*
 * Wraps an Int as one of two input kinds, Touch (1) or Keyboard (2), with readable names.
 */
package input

@JvmInline
value class InputSource private constructor(val value: Int) {

    override fun toString(): String {
        return if (this == Touch) "Touch" else if (this == Keyboard) "Keyboard" else "Error"
    }

    companion object {
        val Touch: InputSource = InputSource(1)
        val Keyboard: InputSource = InputSource(2)
    }

}
