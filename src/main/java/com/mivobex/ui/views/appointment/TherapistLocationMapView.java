/*
 * Shows a static map and a worker photo for an order, based on the fastest ETA when that ETA has a
 * position. updateMap picks the Eta with the least travel time and uses its position, therapist id
 * and date. Otherwise it falls back to the order's own location and hides the photo and the
 * timestamp.
 */
package com.mivobex.ui.views.appointment;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renrinex.base.models.Eta;
import com.renrinex.base.models.Location;
import com.renrinex.base.models.Order;
import com.renrinex.base.ui.views.BaseCustomView;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.booking.support.LocationUrls;

import app.resources3.StringResources;

import presenter.NullViewPresenter;

import app.log.ViewUtils;

import app.ui.binding.ImageTextBinding2;

public class TherapistLocationMapView extends BaseCustomView<ImageTextBinding2, NullViewPresenter> {
	public TherapistLocationMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected NullViewPresenter createPresenter() {
		return null;
	}

	@Override
	protected ImageTextBinding2 createBinding(LayoutInflater inflater, ViewGroup container) {
		return ImageTextBinding2.inflate(inflater, container, true);
	}

	public void updateMap(Order order, List totalEtas) {
		// A latitude of 0 stands for no known position throughout this method.
		double lat = 0;
		double lng = 0;
		Date date = null;
		// Defaults to the order's first therapist and is replaced by the ETA's therapist when a
		// usable ETA exists.
		long id = order.getTherapist(0).getId();

		if (totalEtas != null && !totalEtas.isEmpty()) {
			// For example, with travel times of 300 and 120, the ETA with 120 is chosen.
			Eta shortestEta = (Eta) Collections.min(totalEtas, (o1, o2) -> compareTravelTime((Eta) o1, (Eta) o2));
			if (shortestEta != null && shortestEta.getLat() != 0) {
				lat = shortestEta.getLat();
				lng = shortestEta.getLng();
				id = shortestEta.getTherapistId();
				date = shortestEta.getDate();
			}
		}

		// The map is built from the ETA position and the order position at zoom 16, and the photo
		// is requested at 160 by 160.
		if (lat != 0) {
			ViewUtils.loadImage(getContext(),
					Location.getStaticMapUrlWithMarker("YOUR_MAPS_API_KEY", lat, lng, 16, order.getLat(), order.getLng()),
					binding.leftIcon,
					true);

			ViewUtils.loadTintedImage(getContext(),
					binding.rightIcon,
					LocationUrls.getWorkerImageUrl(id, 160, 160),
					true);
			binding.rightIcon.setVisibility(VISIBLE);
		} else {
			ViewUtils.loadImage(getContext(),
					Location.getStaticMapUrlWithMarker("YOUR_MAPS_API_KEY", order.getLat(), order.getLng(), 16, order.getLat(), order.getLng()),
					binding.leftIcon,
					true);
			binding.rightIcon.setVisibility(GONE);
		}

		if (date != null) {
			// Formats the time since the ETA date relative to now at one-second granularity.
			binding.titleText.setText(getContext().getString(StringResources.etaLastUpdated, DateUtils.getRelativeTimeSpanString(date.getTime(), new Date().getTime(), DateUtils.SECOND_IN_MILLIS)));
			binding.titleText.setVisibility(VISIBLE);
		} else {
			binding.titleText.setVisibility(GONE);
		}
	}

	private static int compareTravelTime(Eta o1, Eta o2) {
		// The difference is cast to int, so a negative result means o1 is faster.
		return (int) (o1.getTravelTime() - o2.getTravelTime());
	}
}
