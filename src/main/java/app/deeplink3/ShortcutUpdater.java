/*
 * Publishes up to four launcher dynamic shortcuts. They deep-link first to therapists and then to
 * treatments marked favourite-available, each with an icon fetched through Glide. updateShortcuts
 * returns a Completable that does nothing until subscribed, and it completes at once below Android
 * O or when no ShortcutManager exists. On subscription publishShortcuts builds the list, blocks on
 * every icon download, replaces the app's dynamic shortcuts and signals completion.
 */
package app.deeplink3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import app.booking.support.LocationUrls;
import app.resources3.StringResources;

import com.bumptech.glide.Glide;
import com.renrinex.base.models.Therapist;
import com.renrinex.base.models.Treatment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public abstract class ShortcutUpdater {
    /**
     * Null or empty lists add nothing. Therapists are added before treatments, so the cap below
     * favours them: with 3 eligible therapists and 2 treatments, the four kept are the 3
     * therapists and the first treatment.
     */
    private static void publishShortcuts(List therapists, Context context, List treatments, ShortcutManager manager, CompletableEmitter callback) {
        List<ShortcutInfo> shortcuts = new ArrayList();

        if (therapists != null && !therapists.isEmpty()) {
            for (Therapist therapist : (List<Therapist>) therapists) {
                if (therapist.isFavouriteAvailable()) {
                    String url = "massage://therapists/" + therapist.getId();

                    shortcuts.add(ShortcutBuilders.newShortcutBuilder(context, url)
                            .setShortLabel(context.getString(StringResources.SHORTCUT_LABEL, therapist.getName()))
                            .setIcon(loadIcon(context, LocationUrls.getWorkerImageUrl(therapist.getId(), 160, 160)))
                            .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            .build());
                }
            }
        }

        if (treatments != null && !treatments.isEmpty()) {
            for (Treatment treatment : (List<Treatment>) treatments) {
                if (treatment.isFavouriteAvailable()) {
                    String url = "massage://specialities/" + treatment.getId();

                    shortcuts.add(ShortcutBuilders.newShortcutBuilder(context, url)
                            .setShortLabel(context.getString(StringResources.SHORTCUT_LABEL, treatment.getName()))
                            .setIcon(loadIcon(context, LocationUrls.getSpecialityImageUrl(treatment.getId(), 160)))
                            .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            .build());
                }
            }
        }

        // Keeps only the first four shortcuts built.
        if (shortcuts.size() > 4) {
            shortcuts = shortcuts.subList(0, 4);
        }

        // Replaces all current dynamic shortcuts, so an empty list removes the ones published
        // earlier.
        manager.setDynamicShortcuts(shortcuts);
        callback.onComplete();
    }

    /**
     * Blocks the calling thread until Glide delivers a 160x160 bitmap. On ExecutionException or
     * InterruptedException it returns null, and that null is what the shortcut builder receives as
     * its icon.
     */
    private static Icon loadIcon(Context context, String url) {
        try {
            return Icon.createWithBitmap(Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .submit(160, 160)
                            .get());
        } catch (ExecutionException | InterruptedException e) {
            return null;
        }
    }

    public static Completable updateShortcuts(Context context, List therapists, List treatments) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Subscribers see success with no shortcuts changed.
            return Completable.complete();
        } else {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

            // Completable.create defers the blocking downloads to subscription time, so the
            // subscriber's scheduler decides their thread.
            return shortcutManager != null ? Completable.create((callback) -> publishShortcuts(therapists, context, treatments, shortcutManager, callback)) : Completable.complete();
        }
    }
}
