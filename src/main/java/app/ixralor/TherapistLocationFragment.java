/*
 * Shows a booking's destination on a Google Map and, while the screen is started, keeps therapist
 * markers and an arrival title up to date from polled ETAs. onViewCreated copies the order's id,
 * coordinates and location ids into fields and starts the map asynchronously. onMapReady then
 * draws the destination marker and the first refreshMap. A Timer created in onStart and cancelled
 * in onStop asks the presenter for the order status once per period. The presenter answers through
 * showEtas or showStatusError, and showEtas redraws only once the map field is set. Markers for
 * new therapists arrive later through addMarker, after their icons load; known markers are
 * animated to their new position.
 */
package app.ixralor;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renrinex.base.models.BookingType;
import com.renrinex.base.models.Eta;
import com.renrinex.base.models.Order;
import com.mivobex.data.ConfigProvider;

import analytics.AnalyticsTracker;

import app.log.ViewUtils;
import app.resources3.StringResources;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.MapPageBinding;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Displays Therapist's location on a map
 */
public class TherapistLocationFragment extends BaseSupportScreenFragment<MapPageBinding, Void, TherapistLocationPresenter> implements TherapistLocationView {
  private static final String ARGUMENT_BOOKING = "argument_booking";
  private static final String ARGUMENT_ETAS = "argument_etas";
  /**
   * Null until it comes from the arguments or from showEtas; refreshMap treats null and empty
   * alike and just centers on the destination.
   */
  private List<Eta> etas;
  private double latitude;
  private double longitude;
  /**
   * Stays null until onMapReady accepts the map, which is how showEtas knows whether it may
   * redraw.
   */
  private GoogleMap map;

  private long orderId;
  private String countryId;
  private String cityId;
  /**
   * A new Timer is made on each onStart and cancelled and nulled on each onStop, so at most one
   * poller runs at a time.
   */
  private Timer refreshTimer;
  /**
   * Keyed by therapist id as an int; addMarker fills it, and refreshMap reads it to choose between
   * animating a marker and requesting a new one.
   */
  private final SparseArray<Marker> therapistMarkers = new SparseArray<>();
  /**
   * Keyed by marker id so that onPause can cancel every running move; a later move of the same
   * marker replaces its entry.
   */
  private final Map<String, Animator> animators = new HashMap<>();

  /* Non-required methods */

  public static Fragment newInstance(Order booking, List<Eta> etas) {
    Fragment fragment = new TherapistLocationFragment();

    Bundle args = new Bundle();
    args.putSerializable(ARGUMENT_BOOKING, booking);
    if (etas != null) {
      // The list is copied into an ArrayList so the Bundle gets a Serializable value; a null list
      // leaves the key out, and etas then stays null.
      args.putSerializable(ARGUMENT_ETAS, new ArrayList<>(etas));
    }
    fragment.setArguments(args);

    return fragment;
  }

  private static void updateMarkerPosition(LatLngInterpolator latLngInterpolator, LatLng startPosition, LatLng endPosition, Marker therapistMarker, ValueAnimator valueAnimator) {
    // The animated fraction runs from 0 to 1 over the animator's 500 ms, so each frame places the
    // marker further along the interpolated path.
    float fraction = valueAnimator.getAnimatedFraction();
    therapistMarker.setPosition(latLngInterpolator.interpolate(fraction, startPosition, endPosition));
  }

  private void onMapReady(GoogleMap map) {
    // If the callback arrives while the fragment is not active, the map is not kept, so map stays
    // null and later showEtas calls skip redrawing.
    if (!isActive()) {
      return;
    }

    TherapistLocationFragment.this.map = map;

    map.getUiSettings().setMapToolbarEnabled(false);
    map.setMyLocationEnabled(false);

    LatLng destination = new LatLng(latitude, longitude);
    // The destination marker is added only here; refreshMap handles only the camera, the title and
    // the therapist markers.
    map.addMarker(new MarkerOptions().title(getString(StringResources.booking_location)).position(destination));

    // The first draw uses any ETAs passed in the arguments, before the first poll answers.
    refreshMap();
  }

  private void onCloseClick(View view) {
    popBackStackSafely();
  }

  private void onOrderActionClick(Order order, View view) {
    // The progress message is hidden again by showEtas or showStatusError once the presenter
    // answers.
    showProgressMessage(StringResources.loading_location, order.getTheme());

    // This fetch is separate from the timer, so a tap gets an answer at once instead of waiting
    // for the next period.
    presenter.refreshOrderStatus(orderId);

    AnalyticsTracker.getInstance().trackEvent(
        StringResources.event_refresh_therapist_location,
        Pair.create("category", "Therapist Location Map")
    );
  }

  @SuppressWarnings("WeakerAccess")
  private static int compareEtaDates(Eta lhs, Eta rhs) {
    // Orders ETAs by date so that Collections.max picks the latest one. An ETA without a date
    // counts as the earliest.
    if (lhs.getDate() == null || rhs.getDate() == null) {
      return lhs.getDate() == null ? (rhs.getDate() == null ? 0 : -1) : 1;
    }
    // For example, dates of 10:00 and 10:05 give a negative result, so the 10:05 ETA counts as
    // greater.
    return (int) (lhs.getDate().getTime() - rhs.getDate().getTime());
  }

  /* Creation stuff */

  @Override
  protected int getScreenNameRes() {
    return StringResources.screen_therapist_location;
  }

  private void bindViews(Bundle savedInstanceState, Order order) {
    // Couple bookings get the plural wording because two therapists are travelling.
    binding.infoText.setText(order.getBookingType() == BookingType.COUPLE ? StringResources.therapists_on_the_way : StringResources.therapist_on_the_way);

    // MapView needs the fragment's lifecycle forwarded to it, starting with onCreate before
    // getMapAsync; the overrides below forward the remaining steps.
    binding.map.onCreate(savedInstanceState);
    binding.map.getMapAsync(this::onMapReady);

    binding.backButton.setOnClickListener(this::onCloseClick);
    binding.locateButton.setOnClickListener(v -> onOrderActionClick(order, v));
  }

  @Override
  protected TherapistLocationPresenter createPresenter() {
    return new TherapistLocationPresenter(this);
  }

  @NonNull
  @Override
  protected MapPageBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
    return MapPageBinding.inflate(inflater, container, false);
  }

  /* Required Android overrides */

  @Override
  public void onDestroyView() {
    binding.map.onDestroy();
    super.onDestroyView();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    binding.map.onLowMemory();
  }

  @Override
  public void onPause() {
    super.onPause();
    binding.map.onPause();

    // Running marker moves are cancelled so that no frame updates the map while paused; a
    // cancelled move leaves the marker part way, and the next move starts from there.
    if (!animators.isEmpty()) {
      for (Animator animator : animators.values()) {
        if (animator.isRunning()) {
          animator.cancel();
        }
      }
      animators.clear();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    binding.map.onStart();

    refreshTimer = new Timer();
    TimerTask timerTask = new TimerTask() {
      @Override
      public void run() {
        // Polling request
        presenter.refreshOrderStatus(orderId);
      }
    };
    // The first poll runs at once (delay 0), then once per configured period; for example, 30
    // seconds gives 30000 ms. Timer rejects a period that is not positive.
    refreshTimer.scheduleAtFixedRate(timerTask, 0, ConfigProvider.getInstance().getAppointmentStatusPollSeconds(countryId, cityId) * 1000);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    binding.map.onSaveInstanceState(outState);
  }

  @Override
  public void onResume() {
    super.onResume();
    binding.map.onResume();
  }

  @Override
  public void onStop() {
    super.onStop();
    binding.map.onStop();

    if (refreshTimer != null) {
      refreshTimer.cancel();
      // A cancelled Timer cannot schedule again, so the field is cleared and onStart builds a
      // fresh one.
      refreshTimer = null;
    }
  }

  /* Non-required methods */

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Bundle arguments = getArguments();
    // newInstance always stores the booking, so the order argument is expected to be present here.
    Order order = (Order) arguments.getSerializable(ARGUMENT_BOOKING);
    orderId = order.getId();
    latitude = order.getLat();
    longitude = order.getLng();
    countryId = order.getCountryId();
    cityId = order.getCityId();

    // The key is absent when newInstance received null ETAs.
    if (arguments.containsKey(ARGUMENT_ETAS)) {
      etas = (List<Eta>) arguments.getSerializable(ARGUMENT_ETAS);
    }

    // Coordinates are stored before the map is requested because onMapReady reads them to place
    // the destination marker.
    bindViews(savedInstanceState, order);
  }

  private void refreshMap() {
    LatLng destination = new LatLng(latitude, longitude);

    // With no ETAs the title is hidden and the camera zooms to level 18 on the destination.
    if (etas == null || etas.isEmpty()) {
      binding.title.setVisibility(View.GONE);

      // create a camera position centered on the destination
      CameraPosition destinationPosition = new CameraPosition.Builder()
          .target(destination)
          .zoom(18)
          .build();

      // move the camera to the destination position
      map.moveCamera(CameraUpdateFactory.newCameraPosition(destinationPosition));
    } else {
      // the latest ETA is taken as the arrival time
      Eta eta = Collections.max(etas, TherapistLocationFragment::compareEtaDates);
      if (eta.getDate() != null) {
        // Produces a relative phrase between the ETA and now, at second granularity, such as one
        // saying the arrival is in 5 minutes.
        CharSequence arriving = DateUtils.getRelativeTimeSpanString(
            eta.getDate().getTime(),
            new Date().getTime(),
            DateUtils.SECOND_IN_MILLIS
        );
        binding.title.setText(getString(StringResources.therapist_arrives_in, arriving));
        ViewUtils.fadeIn(binding.title);
      } else {
        binding.title.setVisibility(View.GONE);
      }

      // Create a LatLngBounds that includes the booking destination and therapist markers. We'll
      // then move the camera for the map and center all locations along with some padding
      LatLngBounds.Builder builder = new LatLngBounds.Builder();

      // The destination is always included, so the bounds always hold at least one point and
      // build() has something to enclose.
      builder.include(destination);

      for (Eta therapistEta : etas) {
        // skip etas without coordinates
        if (therapistEta.getLat() != 0) {
          LatLng therapistPosition = new LatLng(therapistEta.getLat(), therapistEta.getLng());
          builder.include(therapistPosition);

          // If already added, just modify position, otherwise add a new one
          Marker therapistMarker = therapistMarkers.get(therapistEta.getTherapistId());
          if (therapistMarker != null) {
            builder.include(therapistPosition);
            // The marker moves from where it currently is to the newly reported position.
            animateMarker(therapistMarker, therapistPosition);
          } else {
            // add marker asynchronously (from Glide)
            presenter.addTherapistMarker(getContext(), therapistEta.getTherapistId(), therapistPosition);
          }
        }
      }

      // fit all positions on screen at margin pixels from edges of map
      int margin = 100;
      // The margin is 100 pixels of padding kept between the enclosed points and the edges of the
      // map.
      map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), margin));
    }
  }

  private void animateMarker(final Marker therapistMarker, final LatLng endPosition) {
    final LatLngInterpolator latLngInterpolator = new LatLngInterpolator();
    // Starting from the marker's current position lets a new move continue smoothly from wherever
    // a cancelled or earlier move left it.
    final LatLng startPosition = therapistMarker.getPosition();

    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
    valueAnimator.addUpdateListener(animation -> updateMarkerPosition(latLngInterpolator, startPosition, endPosition, therapistMarker, animation));
    valueAnimator
        .setDuration(500) //duration is 500 ms
        .start();

    animators.put(therapistMarker.getId(), valueAnimator);
  }

  /* View methods */

  @Override
  public void addMarker(long therapistId, MarkerOptions options) {
    // The id is cast to int because SparseArray keys are ints, and refreshMap looks markers up by
    // the ETA's int therapist id.
    therapistMarkers.put((int) therapistId, map.addMarker(options));
  }

  @Override
  public void showEtas(List<Eta> etaList) {
    hideProgress();
    // The list is stored even while the map is not ready, so onMapReady's first refreshMap can use
    // it.
    etas = etaList;
    if (map != null) { //check if map is ready
      refreshMap();
    }
  }

  @Override
  public void showStatusError(String error) {
    hideProgress();
    // The presenter passes null after a request failure and a parsed error code after an
    // unsuccessful response; translate receives either one.
    showError(translate(error));
  }

  /**
   * Moves latitude linearly. Longitude takes the shorter way around the globe: from 170 to -170,
   * the delta of -340 becomes 20, so halfway gives 180, which LatLng wraps back into range.
   */
  private static class LatLngInterpolator {
    @SuppressWarnings("NullableProblems")
    LatLng interpolate(float fraction, LatLng from, LatLng to) {
      double lat = (to.latitude - from.latitude) * fraction + from.latitude;
      double lngDelta = to.longitude - from.longitude;

      // Take the shortest path across the 180th meridian.
      if (Math.abs(lngDelta) > 180) {
        lngDelta -= Math.signum(lngDelta) * 360;
      }
      double lng = lngDelta * fraction + from.longitude;
      return new LatLng(lat, lng);
    }
  }
}
