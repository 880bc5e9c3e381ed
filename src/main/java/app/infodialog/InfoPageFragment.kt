/*
 * Shows one info page. newInstance stores the title, description and icon resource ids in the
 * fragment's arguments bundle under fixed keys, and onViewReady reads them back into the bound
 * title, subtitle and image views.
 */
package app.infodialog

import android.os.Bundle
import android.view.View
import app.ui.binding.ConstraintTextImageBinding
import app.resources3.DrawableIds
import app.resources3.ResourceIds
import app.ui.BaseFragment

class InfoPageFragment : BaseFragment<ConstraintTextImageBinding>(ResourceIds.infoPageLayout) {

    companion object {
        fun newInstance(title: Int, description: Int, icon: Int): InfoPageFragment {
            return InfoPageFragment().apply {
                arguments = Bundle().apply {
                    putInt("argTitle", title)
                    putInt("argDescription", description)
                    putInt("argIcon", icon)
                }
            }
        }
    }

    override fun onViewReady() {
        // Without an arguments bundle, both texts fall back to an empty string and the icon falls
        // back to infoPageIcon.
        binding.subtitleText.text = arguments?.let { getString(it.getInt("argDescription")) } ?: ""
        binding.titleText.text = arguments?.let { getString(it.getInt("argTitle")) } ?: ""
        binding.iconImage.setImageResource(arguments?.getInt("argIcon") ?: DrawableIds.infoPageIcon)
    }

    override fun createBinding(view: View) = ConstraintTextImageBinding.bind(view)

}
