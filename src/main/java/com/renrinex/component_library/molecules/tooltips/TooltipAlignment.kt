package com.renrinex.component_library.molecules.tooltips

/**
 * value is a 0..1 fraction written into the arrow's horizontalBias.
 */
enum class TooltipAlignment(val value: Float) {
    LEFT(0f),
    CENTER(0.5f),
    RIGHT(1.0f);

    companion object {
        fun fromValue(value: Int): TooltipAlignment {
            // Any value other than 0 or 1, such as 2 or -3, gives RIGHT.
            return when (value) {
                0 -> LEFT
                1 -> CENTER
                else -> RIGHT
            }
        }
    }
}
