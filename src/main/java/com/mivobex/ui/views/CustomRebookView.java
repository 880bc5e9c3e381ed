/*
 * Shows one booked Item as a compact card: the therapist's tinted photo, the name with an optional
 * rating, and the duration and treatment names. The constructor inflates the layout into this
 * FrameLayout itself, so setData can find the child views by id on every call.
 */
package com.mivobex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinex.base.models.Item;
import com.renrinex.base.models.Therapist;

import app.log.ViewUtils;

import app.booking.support.LocationUrls;

import app.resources3.ViewIds2;
import app.resources3.ResourceIds;
import app.resources3.StringResources;

public class CustomRebookView extends FrameLayout {

    public CustomRebookView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        inflate(context, ResourceIds.viewCustomRebook, this);
    }

    /**
     * Each section is filled only when its source object is present. When the therapist, duration
     * or treatment is null, the matching views keep whatever they showed before.
     */
    public void setData(final Item data) {

        final Therapist worker = data.getTherapist();

        if (worker != null) {

            ViewUtils.loadTintedImage(getContext(), (ImageView) findViewById(ViewIds2.therapistImage), LocationUrls.getDefaultWorkerImageUrl(worker.getId()), true);

            final TextView mainText = (TextView) findViewById(ViewIds2.therapistNameText);
            final TextView starsText = (TextView) findViewById(ViewIds2.ratingText);

            // A positive rating switches the name to the rating-aware string and shows the rating
            // as text. Zero or a negative value hides the rating text and shows the plain name.
            if (data.getRating() > 0) {

                mainText.setText(getContext().getString(StringResources.therapistNameWithRating, worker.getName()));
                starsText.setText(String.valueOf(data.getRating()));
                starsText.setVisibility(VISIBLE);

            } else {

                mainText.setText(worker.getName());
                starsText.setVisibility(GONE);
            }

        }

        if (data.getDuration() != null) {

            ((TextView) findViewById(ViewIds2.durationText)).setText(data.getDuration().getName());
        }

        if (data.getTreatment() != null) {

            ((TextView) findViewById(ViewIds2.treatmentText)).setText(data.getTreatment().getName());
        }

    }
}
