/*
 * A confirmation dialog built on BaseActionDialog that takes its title, icon and description from
 * resources and, when the action is confirmed, calls the listener's onDismiss.
 */
package app.addon

import android.os.Bundle
import app.resources3.DrawableIds
import app.resources3.StringResources
import com.renrinex.base.models.addons.Addons

class AddonsSelectionFragment : BaseActionDialog() {

    companion object {
        fun newInstance(addons: List<Addons>) =
            AddonsSelectionFragment().apply {
                arguments = Bundle().apply {
                    // Only each add-on's name goes into the arguments, as a string array in list
                    // order.
                    putStringArray("", addons.map { it.name }.toTypedArray())
                }
            }
    }

    override fun getTitleRes() = StringResources.addon_selection_title
    override fun getIconRes() = DrawableIds.ic_addon_selection
    override fun getDescription(): String = getString(StringResources.addon_selection_subtitle)

    override fun onActionConfirmed() {
        getListener()?.onDismiss()
    }
}
