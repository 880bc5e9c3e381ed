/*
 * Shows a bottom sheet that lists selectable items, marks one of them as selected, and reports the
 * user's pick through a callback. The companion show method is the entry point. It puts the title
 * and description into the arguments bundle and the items, selection and callback into fields,
 * then shows the sheet. When the view is created, the list, close button, title and description
 * are set up from that state. Picking an item or pressing close dismisses the sheet.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import app.R
import app.databinding.BottomSheetSingleSelectionListBinding
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.viewBinding
import app.menu.MenuAdapter
import selection.Selectable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SingleSelectionSheet : BottomSheetDialogFragment() {
    private val binding by viewBinding(BottomSheetSingleSelectionListBinding::bind)
    /**
     * A null title is stored as null, so orEmpty turns it into an empty title. requireArguments
     * throws if the sheet was created without show.
     */
    private val sheetTitle by lazy { requireArguments().getString("ARG_SHEET_TITLE").orEmpty() }
    private val description by lazy { requireArguments().getString("ARG_DESCRIPTION") }
    private val adapter by lazy {
        MenuAdapter {
            // Runs the caller's callback before dismissing. The default callback does nothing.
            itemSelectedListener?.invoke(it)
            dismiss()
        }
    }
    private var selectedItem: Selectable? = null
    private var itemSelectedListener: ((Selectable) -> Unit)? = null
    private val items = ArrayList<Selectable>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bottom_sheet_single_selection_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupCloseButton()
        setupTitle()
        setupDescription()
    }

    private fun setupTitle() {
        // Kotlin's uppercase() does not depend on the device locale, so "Sort by" becomes "SORT
        // BY".
        val upperCaseTitle = sheetTitle.uppercase()
        binding.title.text = upperCaseTitle
    }

    private fun setupDescription() {
        // A null description hides the view instead of leaving it empty.
        description?.let {
            binding.description.text = it
            binding.description.setVisible()
        } ?: binding.description.setGone()
    }

    private fun setupRecyclerView() {
        adapter.setItems(items)
        adapter.setSelectedItem(selectedItem)
        binding.itemsList.adapter = adapter
        // Each created view has its own RecyclerView, so each one gets a single divider
        // decoration.
        binding.itemsList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    }

    private fun setupCloseButton() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private val TAG = SingleSelectionSheet::class.java.name
        fun show(
            manager: FragmentManager,
            items: List<Selectable>,
            title: String? = null,
            selectedItem: Selectable? = null,
            description: String? = null,
            onItemSelected: (Selectable) -> Unit = {}
        ) {
            SingleSelectionSheet().apply {
                arguments = Bundle().apply {
                    putString("ARG_SHEET_TITLE", title)
                    putString("ARG_DESCRIPTION", description)
                }
                // The items are copied into this sheet's own list, so later changes to the
                // caller's list do not reach it.
                this.items.addAll(items)
                this.selectedItem = selectedItem
                itemSelectedListener = onItemSelected
                show(
                    manager,
                    TAG
                )
            }
        }
    }
}
