/*
 * Builds image and map URLs: worker and speciality image URLs from the app's base URL, and a
 * static map centred on the user's home city.
 */
package app.booking.support;

import com.renrinex.base.models.Location;
import com.renrinex.base.models.User;

import app.startup.AppPlugin;

public abstract class LocationUrls {
    public static String getUserMapUrl(User user) {
        // Default to London
        if (user == null || user.getHomeCity() == null || !"FR-PARIS".equals(user.getHomeCity().getId())) {
            // Any user whose home city is not Paris gets the London map at zoom 12, as does a null
            // user or a null city.
            return Location.getStaticMapUrl("YOUR_MAPS_API_KEY", 51.528738, -0.126127, 12);
        } else {
            // Paris
            return Location.getStaticMapUrl("YOUR_MAPS_API_KEY", 48.864716, 2.349014,12);
        }
    }

    public static String getDefaultWorkerImageUrl(long workerId) {
        return getWorkerImageUrl(workerId, 600, 600);
    }

    public static String getWorkerImageUrl(long workerId, int width, int height) {
        // For worker 42 at 600 by 600 this yields the base URL followed by
        // /workers/42/image/square?crop=fill&width=600&height=600.
        return AppPlugin.getInstance().getBaseUrl() + "/workers/" + workerId + "/image/square"
                + "?crop=fill"
                + "&width=" + width
                + "&height=" + height;
    }

    public static String getSpecialityImageUrl(long specialityId, int width) {
        return AppPlugin.getInstance().getBaseUrl() + "/specialities/" + specialityId + "/image"
                + "?crop=fill"
                + "&width=" + width;
    }
}
