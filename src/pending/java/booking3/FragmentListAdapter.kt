package booking3

import androidx.fragment.app.Fragment
import o4.a_2

/**
 * The page count and each page come straight from the given list, in order.
 */
class FragmentListAdapter(private val fragments: List<Fragment>, fragment: Fragment) : a_2(fragment) {

    override fun a() = fragments.size

    override fun J(position: Int) = fragments[position]
}
