/*
 * A BaseActionDialog that offers one speciality service. It stores the add-on names, service id
 * and speciality title in its arguments, shows the title inside the description, relabels the
 * secondary button, and reports the service id to the listener on confirm.
 */
package app.addon

import android.app.Dialog
import android.os.Bundle
import app.resources3.DrawableIds
import app.resources3.StringResources
import app.ui.binding.RecyclerScreenBinding
import com.renrinex.base.models.addons.Addons

class SpecialityServiceFragment : BaseActionDialog() {

    companion object {
        fun newInstance(
            serviceId: String,
            specialityTitle: String,
            addons: List<Addons>
        ) = SpecialityServiceFragment().apply {
            arguments = Bundle().apply {
                putStringArray("", addons.map { it.name }.toTypedArray())
                // The id and title go in under the file's private keys, which are the same keys
                // getDescription and onActionConfirmed read back.
                putString(ARG_SERVICE_ID, serviceId)
                putString(ARG_SPECIALITY_TITLE, specialityTitle)
            }
        }
    }

    /**
     * Runs the base setup first so the binding exists, then casts it to RecyclerScreenBinding to
     * change the secondary button's text.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        (binding as RecyclerScreenBinding).secondaryButton.text =
            getString(StringResources.recycler_screen_button_secondary)
    }

    override fun getTitleRes() = StringResources.addon_specialty_service_title
    override fun getIconRes() = DrawableIds.ic_addon_specialty_service
    override fun getDescription(): String {
        // With no arguments or no stored title, an empty string is formatted into the subtitle.
        val title = arguments?.getString(ARG_SPECIALITY_TITLE) ?: ""
        return getString(StringResources.addon_specialty_service_subtitle, title)
    }

    override fun onActionConfirmed() {
        // A missing id is passed on as an empty string, not null.
        getListener()?.onServiceSelected(arguments?.getString(ARG_SERVICE_ID) ?: "")
    }
}
private const val ARG_SPECIALITY_TITLE = "ARG_SPECIALITY_TITLE"
private const val ARG_SERVICE_ID = "ARG_SERVICE_ID"
