/*
 * Bottom-sheet dialog that lists vouchers for a single choice. It supplies a VoucherAdapter and
 * its title, and the option list and the current selection travel in the fragment arguments.
 */
package app.voucher;

import android.os.Bundle;

import com.renrinex.base.models.giftvouchers.Voucher;

import app.resources3.StringResources;

import java.util.ArrayList;
import java.util.List;

import optionsdialog.BaseBottomSheetDialogFragment;
import optionsdialog.OptionsBottomSheetFragment;
import optionsdialog.SingleChoiceAdapter;

import app.ui.binding.ListRecyclerBinding;

public class VoucherListFragment extends OptionsBottomSheetFragment<ListRecyclerBinding, Voucher, SingleChoiceAdapter.OptionViewHolder, BaseBottomSheetDialogFragment.ResultCallback> {

    public static VoucherListFragment newInstance(List<Voucher> options, Voucher selectedOption) {
        VoucherListFragment fragment = new VoucherListFragment();

        Bundle args = new Bundle();
        // The cast requires the caller's list to be an ArrayList; any other List type throws
        // ClassCastException here. The arguments are stored in a Bundle so they survive fragment
        // recreation.
        args.putParcelableArrayList("ARGUMENT_OPTIONS_LIST", (ArrayList<Voucher>) options);
        args.putParcelable("ARGUMENT_SELECTED_OPTION", selectedOption);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected SingleChoiceAdapter createAdapter() {
        return new VoucherAdapter();
    }

    @Override
    protected int getTitleRes() {
        return StringResources.voucher_list_title;
    }
}
