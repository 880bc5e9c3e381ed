/*
 * Shows the available vouchers in a bottom sheet and returns the chosen one to its parent
 * fragment. newInstance packs the voucher groups and the current selection into the arguments.
 * After the view is created, setupList reads them back, fills the adapter and adds a sticky-header
 * decoration driven by that adapter. Choosing a row or tapping the close button dismisses the
 * sheet.
 */
package app.voucher2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renrinex.base.models.giftvouchers.TreatmentVouchers
import com.renrinex.base.models.giftvouchers.Voucher
import com.mivobex.R
import com.mivobex.databinding.DialogFragmentBottomSheetListBinding
import recyclerview.HeaderDecoration

class VoucherSheetFragment : BottomSheetDialogFragment() {
  companion object {
    private const val ARG_SELECTED_VOUCHER = "ARG_SELECTED_VOUCHER"
    private const val ARG_VOUCHERS = "ARG_VOUCHERS"

    fun newInstance(
      vouchers: ArrayList<TreatmentVouchers>,
      voucher: Voucher?
    ): VoucherSheetFragment {
      val args = Bundle()
      // The selection may be null; then getParcelable in setupList also yields null and no row is
      // highlighted.
      args.putParcelable(ARG_SELECTED_VOUCHER, voucher)
      args.putParcelableArrayList(ARG_VOUCHERS, vouchers)
      return VoucherSheetFragment().apply { arguments = args }
    }
  }

  /**
   * Binds the view that onCreateView inflates, so it can only be read from onViewCreated onward.
   */
  private val binding by viewBinding(DialogFragmentBottomSheetListBinding::bind)
  /**
   * Created on first use in setupList, with onVoucherChosen as the selection callback.
   */
  private val adapter by lazy { createAdapter() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Set in onCreate so the style is in place before the dialog is built.
    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDialogSheet)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.dialog_fragment_bottom_sheet_list, container, false)

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    setupTitle()
    setupList()
    setupDismissButton()
  }

  private fun createAdapter(): VoucherListAdapter = VoucherListAdapter(::onVoucherChosen)

  private fun onVoucherChosen(voucher: Voucher) {
    (parentFragment as? VoucherView)?.showVoucher(voucher)
    dismiss()
  }

  private fun setupDismissButton() {
    binding.imageButton.setOnClickListener(this::onDismissClicked)
  }

  private fun onDismissClicked(view: View) = dismiss()

  private fun setupTitle() {
    binding.textView.setText(R.string.availableVouchers)
  }

  private fun setupList() {
    // The list is submitted before the selection so that the setter's indexOf lookups find the
    // rows. A missing list argument gives null, which submitList turns into no rows.
    adapter.submitList(requireArguments().getParcelableArrayList<TreatmentVouchers>(ARG_VOUCHERS))
    adapter.selectedVoucher = requireArguments().getParcelable(ARG_SELECTED_VOUCHER)

    // Tells RecyclerView that changes to the items do not change its own size.
    binding.recyclerView.setHasFixedSize(true)
    binding.recyclerView.layoutManager = LinearLayoutManager(context)
    binding.recyclerView.adapter = adapter
    // The adapter acts as the HeaderAdapter, so the decoration draws category headers from the
    // same rows.
    binding.recyclerView.addItemDecoration(HeaderDecoration(adapter))
  }
}
