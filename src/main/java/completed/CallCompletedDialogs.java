package completed;

import androidx.fragment.app.Fragment;

import channel.ChannelFullDialogs;
import com.mivobex.R;
import com.renrinex.base.models.Order;

/**
 * The screen shown over a video call that has already ended: the message and a close button that leaves the call
 * screen (as ChannelFullDialogs lays it out).
 */
public class CallCompletedDialogs extends ChannelFullDialogs {

    public static Fragment create(Order order) {
        return withBooking(new CallCompletedDialogs(), order);
    }

    @Override
    protected int message() {
        return R.string.video_call_completed_message;
    }
}
