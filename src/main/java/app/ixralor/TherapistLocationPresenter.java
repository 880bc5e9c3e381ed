/*
 * Loads data for the therapist-location screen and hands it back through TherapistLocationView.
 * refreshOrderStatus requests the order's ETAs from the app service and keeps only the newest
 * request alive. It answers with showEtas, or with showStatusError on failure. addTherapistMarker
 * fetches a therapist's photo, turns it into a bordered circle, and passes the view marker options
 * carrying that icon. Both run through the base class's subscribeObservable with SafeObjectTask
 * callbacks.
 */
package app.ixralor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renrinex.base.data.network.responses.GetOrderStatusResponse;

import api.SafeObjectTask;
import app.booking.support.LocationUrls;
import app.log.AppLogger;
import app.resources3.ColorIds;
import app.resources3.DimenIds;
import app.startup.AppPlugin;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.ExecutionException;

import retrofit2.Response;

import presenter.BasePresenter;

/**
 * {@link BasePresenter} for {@link TherapistLocationView}
 */
class TherapistLocationPresenter extends BasePresenter {
  private static final String TAG = "cn.h";
  /**
   * Holds the newest status request so that the next poll or button press can dispose it before
   * starting another.
   */
  private Disposable statusDisposable;

  TherapistLocationPresenter(TherapistLocationView view) {
    super(view);
  }

  private static void loadMarkerIcon(final Context context, final int therapistId, SingleEmitter emitter) {
    // Glide's submit().get() blocks the calling thread until the 160 by 160 image is delivered or
    // fails.
    try {
      Bitmap loadedIcon = Glide.with(context)
          .asBitmap()
          .load(LocationUrls.getWorkerImageUrl(therapistId, 160, 160))
          .submit(160, 160)
          .get();

      Bitmap outputIcon = Bitmap.createBitmap(loadedIcon.getWidth(), loadedIcon.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(outputIcon);

      Paint paint = new Paint();
      paint.setAntiAlias(true);

      // First an opaque disk is painted; SRC_IN then keeps the photo only where the disk is, which
      // crops it to a circle.
      canvas.drawCircle(outputIcon.getWidth() / 2.f, outputIcon.getHeight() / 2.f, outputIcon.getWidth() / 2.f, paint);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(loadedIcon, 0, 0, paint);

      // The border is stroked on the same circle; its radius reaches the bitmap edge, so the outer
      // half of the stroke is cut off and only the inner half shows.
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(context.getResources().getDimensionPixelSize(DimenIds.marker_border_width));
      paint.setColor(ContextCompat.getColor(context, ColorIds.marker_border));
      canvas.drawCircle(outputIcon.getWidth() / 2.f, outputIcon.getHeight() / 2.f, outputIcon.getWidth() / 2.f, paint);

      emitter.onSuccess(BitmapDescriptorFactory.fromBitmap(outputIcon));
    } catch (ExecutionException | InterruptedException e) {
      // Only these two exceptions are passed to the emitter; onError below then logs them and adds
      // no marker.
      emitter.onError(e);
    }
  }

  void addTherapistMarker(Context context, final int therapistId, final LatLng position) {
    subscribeObservable(
        Single.create(emitter -> loadMarkerIcon(context, therapistId, emitter)),
        new SafeObjectTask() {
          @Override
          public void onError(Throwable e) {
            // A failed icon load is only logged; the therapist is still missing from the
            // fragment's marker map, so a later refresh asks again.
            AppLogger.logExceptionOnly(TAG, e);
          }

          @Override
          protected void handleResult(Object resource) {
            addIconMarker((BitmapDescriptor) resource);
          }

          protected void addIconMarker(BitmapDescriptor bitmapDescriptor) {
            ((TherapistLocationView) TherapistLocationPresenter.this.view).addMarker(
                therapistId,
                new MarkerOptions()
                    .icon(bitmapDescriptor)
                    .position(position)
            );
          }
        });
  }

  void refreshOrderStatus(long orderId) {
    if (statusDisposable != null && !statusDisposable.isDisposed()) {
      // Disposing the previous request means only the newest answer reaches the view when polls
      // and taps overlap.
      statusDisposable.dispose();
    }

    statusDisposable = subscribeObservable(
        AppPlugin.getInstance()
            .getService()
            .getOrderEta(orderId),
        new SafeObjectTask() {
          @Override
          public void onError(Throwable e) {
            AppLogger.logException(TAG, "error while retrieving booking status", e);

            ((TherapistLocationView) TherapistLocationPresenter.this.view).showStatusError(null);
          }

          @Override
          public void handleResult(Object response) {
            handleStatus((Response) response);
          }

          public void handleStatus(Response response) {
            // Both a successful HTTP status and a non-null body are needed; otherwise the error
            // code is parsed from the response and shown instead.
            if (response.isSuccessful() && response.body() != null) {
              GetOrderStatusResponse statusResponse = (GetOrderStatusResponse) response.body();
              ((TherapistLocationView) TherapistLocationPresenter.this.view).showEtas(statusResponse.getEtas());
            } else {
              String error = AppPlugin.getInstance().parseErrorCode(response);
              ((TherapistLocationView) TherapistLocationPresenter.this.view).showStatusError(error);
            }
          }
        }
    );
  }
}
