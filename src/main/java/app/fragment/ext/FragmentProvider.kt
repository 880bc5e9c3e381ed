/*
 * Returns the given fragment itself, with no lookup or change.
 */
package app.fragment.ext

import androidx.fragment.app.Fragment

fun findFragment(fragment: Fragment): Fragment = fragment
