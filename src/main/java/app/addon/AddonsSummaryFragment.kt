/*
 * A confirmation dialog built on BaseActionDialog that shows the add-on summary title, icon and
 * description and, when the action is confirmed, calls the listener's onConfirm.
 */
package app.addon

import android.os.Bundle
import app.resources3.DrawableIds
import app.resources3.StringResources
import com.renrinex.base.models.addons.Addons

class AddonsSummaryFragment : BaseActionDialog() {

    companion object {
        fun newInstance(addons: List<Addons>) =
            AddonsSummaryFragment().apply {
                arguments = Bundle().apply {
                    // Only each add-on's name goes into the arguments, as a string array in list
                    // order.
                    putStringArray("", addons.map { it.name }.toTypedArray())
                }
            }
    }

    override fun getTitleRes() = StringResources.addon_summary_title
    override fun getIconRes() = DrawableIds.ic_addon_summary
    override fun getDescription(): String = getString(StringResources.addon_summary_subtitle)

    override fun onActionConfirmed() {
        getListener()?.onConfirm()
    }
}
