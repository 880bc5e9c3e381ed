package com.mivobex.ui.views.summary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinex.base.models.Order;
import com.renrinex.base.models.Therapist;
import com.renrinex.base.models.Treatment;

import app.booking.support.OrderHelper;
import app.therapist.TherapistDetailHost;

/**
 * The order summary on the checkout screen: the treatment, the therapist (when one is assigned)
 * and the time range. Tapping the therapist asks the listener for the therapist's details.
 */
public class BookingSummaryView extends LinearLayout {

    private final TextView treatmentText;
    private final TextView therapistText;
    private final TextView timeText;

    private TherapistDetailHost listener;

    public BookingSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        treatmentText = new TextView(context);
        therapistText = new TextView(context);
        timeText = new TextView(context);
        addView(treatmentText);
        addView(therapistText);
        addView(timeText);
        therapistText.setOnClickListener(this::onTherapistClicked);
    }

    /**
     * A smart booking may have no therapist yet: the therapist row is hidden until one is set.
     */
    public void setData(Order order) {
        Treatment treatment = order.getTreatment(0);
        treatmentText.setText(treatment != null ? treatment.getName() : null);
        Therapist therapist = order.getTherapist(0);
        therapistText.setVisibility(therapist != null ? View.VISIBLE : View.GONE);
        if (therapist != null) {
            therapistText.setText(OrderHelper.getTherapistNames(getContext(), order));
        }
        timeText.setText(OrderHelper.formatTimeRange(getContext(), order));
    }

    public void setListener(TherapistDetailHost listener) {
        this.listener = listener;
    }

    private void onTherapistClicked(View view) {
        if (listener != null) {
            listener.loadDetails();
        }
    }
}
