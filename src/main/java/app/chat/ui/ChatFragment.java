/*
 * Bottom sheet of chat options: newInstance stores the options in the fragment arguments, and
 * ChatOptionAdapter renders each one under the chat options title.
 */
package app.chat.ui;

import android.os.Bundle;

import com.mivobex.ui.features.appointment.details.chat.ChatOption;

import app.resources3.StringResources;
import app.ui.binding.ListRecyclerBinding;

import optionsdialog.BaseBottomSheetDialogFragment;
import optionsdialog.OptionsBottomSheetFragment;
import optionsdialog.SingleChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends OptionsBottomSheetFragment<ListRecyclerBinding,ChatOption, ChatOptionAdapter.OptionViewHolder, BaseBottomSheetDialogFragment.ResultCallback> {

    public static ChatFragment newInstance(List<ChatOption> options){
        ChatFragment fragment = new  ChatFragment();

        Bundle args = new Bundle();
        // The list is cast to ArrayList, so passing any other List implementation throws
        // ClassCastException.
        args.putParcelableArrayList("ARGUMENT_OPTIONS_LIST", (ArrayList) options);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected SingleChoiceAdapter createAdapter() {
        return new ChatOptionAdapter();
    }

    @Override
    protected int getTitleRes() {
        return StringResources.chatOptionsTitle;
    }

}
