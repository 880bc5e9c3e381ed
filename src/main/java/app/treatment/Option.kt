/*
 * Holds one row of a treatment card: a drawable resource and its text.
 */
package app.treatment

import androidx.annotation.DrawableRes

data class Option(@DrawableRes val icon: Int, val label: String)
