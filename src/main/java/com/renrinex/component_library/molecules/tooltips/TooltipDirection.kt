/*
 * Maps an integer attribute to an arrow direction; any unknown value falls back to UP.
 */
package com.renrinex.component_library.molecules.tooltips

enum class TooltipDirection(val value: Int) {
    UP(0),
    DOWN(1);

    companion object {
        fun fromValue(value: Int): TooltipDirection {
            return values().find { it.value == value } ?: UP
        }
    }
}
