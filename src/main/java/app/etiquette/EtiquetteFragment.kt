/*
 * Displays the etiquette text as a vertical list with dividers and closes when the user taps.
 * onViewCreated must call super first so the binding exists. It then wires the close listeners,
 * attaches the adapter to the list view, and finally splits the text resource and submits the
 * pieces to the adapter.
 */
package app.etiquette

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources3.DrawableIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.ui.BindingFragment
import app.ui.binding.FrameListBinding
import ui.decoration.DividerItemDecoration

class EtiquetteFragment : BindingFragment<FrameListBinding>(ResourceIds.etiquetteLayout) {

    /**
     * Created together with the fragment and attached to the list view in setupRecyclerView.
     */
    private var adapter: EtiquetteAdapter = EtiquetteAdapter()

    override fun createViewBinding(view: View): FrameListBinding {
        return FrameListBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setClickListeners()
        setupRecyclerView()
        loadSubstrings()
    }

    /**
     * Every close path goes through here, so the closed event is recorded once per dismissal.
     */
    private fun close() {
        AnalyticsTracker.getInstance().trackEvent(StringResources.etiquetteClosedEvent)
        dismiss()
    }

    // The etiquette text is stored as one string with "~" between the entries
    private fun loadSubstrings() {
        val etiquetteSubstrings = getString(StringResources.etiquetteText)
        // For example, "a~b~c" gives three rows. Text with no "~" gives one row, and a trailing
        // "~" adds an empty last row.
        val stringArray =
            etiquetteSubstrings.split("~").toTypedArray()
        adapter.submitList(listOf(*stringArray))
    }

    private fun setClickListeners() {
        // The container, the icon and the action button all dismiss the screen the same way.
        binding.containerLayout.setOnClickListener { close() }
        binding.iconImage.setOnClickListener { close() }
        binding.actionButton.setOnClickListener { close() }
    }

    private fun setupRecyclerView() {
        binding.listView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.listView.adapter = adapter
        binding.listView.addItemDecoration(
            DividerItemDecoration(context, DrawableIds.listDivider)
        )
    }
}
