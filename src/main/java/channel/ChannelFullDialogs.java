/*
 * Builds the screen in code, with no layout file: a centred vertical column on white holding the
 * message and a close button. The order goes into the arguments through withBooking, which is
 * protected and static so subclasses can attach it the same way. Subclasses change the text by
 * overriding message().
 */
package channel;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivobex.R;
import com.renrinex.base.models.Order;

/**
 * The screen shown over a video call that has no free place: the message and a close button that leaves the call
 * screen.
 */
public class ChannelFullDialogs extends Fragment {

    public static Fragment create(Order order) {
        return withBooking(new ChannelFullDialogs(), order);
    }

    protected static Fragment withBooking(Fragment fragment, Order order) {
        Bundle args = new Bundle();
        // putSerializable takes the order as a Serializable; this class stores it but never reads
        // it back.
        args.putSerializable("argument_booking", order);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);

        TextView message = new TextView(requireContext());
        message.setText(message());
        message.setTextColor(0xFF212121);
        layout.addView(message);

        Button close = new Button(requireContext());
        close.setText(R.string.video_call_close);
        // requireActivity throws IllegalStateException if the click arrives after the fragment is
        // no longer attached.
        close.setOnClickListener(v -> requireActivity().finish());
        layout.addView(close);
        return layout;
    }

    /** The message the screen shows. */
    protected int message() {
        return R.string.video_call_full_message;
    }
}
