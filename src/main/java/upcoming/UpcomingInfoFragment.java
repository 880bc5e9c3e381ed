package upcoming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resources3.StringResources;

/**
 * The note shown under an upcoming appointment's overview: what to have ready before the session.
 * AppointmentFragment adds it to the review section of an order that is not past.
 */
public class UpcomingInfoFragment extends Fragment {

    public static UpcomingInfoFragment newInstance() {
        return new UpcomingInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView infoText = new TextView(inflater.getContext());
        infoText.setText(StringResources.upcomingInfoText);
        return infoText;
    }
}
