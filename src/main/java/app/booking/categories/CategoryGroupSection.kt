/*
 * A tab titled with the group's title whose fragment lists the given specialities, ordered by
 * where their ids appear in the group's specialityIds.
 */
package app.booking.categories

import androidx.fragment.app.Fragment
import app.treatment2.TreatmentListFragment
import app.ui.tabs.FragmentTab
import com.renrinex.base.models.category.CategoryGroup
import com.renrinex.base.models.category.CategorySpeciality

internal class CategoryGroupSection(
    private val group: CategoryGroup,
    private val specialities: List<CategorySpeciality>
) : FragmentTab(group.title) {

    override fun createFragment(): Fragment {
        return TreatmentListFragment.newInstance(
            group,
            specialities.sortedBy {
                // Ids missing from the group give a null key, and sortedBy puts nulls first: with
                // specialityIds [7, 3], ids 3, 7, 9 sort as 9, 7, 3.
                buildSpecialityOrder(group)[it.id]
            }
        )
    }

    // Maps each speciality id to its position within the group
    private fun buildSpecialityOrder(group: CategoryGroup) =
        group.specialityIds.withIndex().associate { it.value to it.index }
}
