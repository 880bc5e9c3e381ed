/*
 * Builds image urls by plain string joining of the plugin's baseUrl with fixed paths and query
 * strings; the square and speciality urls ask for a fill crop at the given size.
 */
package app.booking.support

import app.startup.AppPlugin

class ImageUrlBuilder(private val networkClient: AppPlugin) {
    fun getCountryImageUrl(countryId: String): String {
        return networkClient.baseUrl + "/countries/" + countryId + "/image"
    }

    /**
     * Fixed 600 by 600 square: worker 7 gives
     * baseUrl/workers/7/image/square?crop=fill&width=600&height=600.
     */
    fun getWorkerImageUrl(workerId: Long): String {
        return getWorkerSquareImageUrl(workerId, 600, 600)
    }

    fun getWorkerSquareImageUrl(workerId: Long, width: Int, height: Int): String {
        return networkClient.baseUrl + "/workers/" + workerId + "/image/square" +
                "?crop=fill" +
                "&width=" + width +
                "&height=" + height
    }

    fun getSpecialityImageUrl(specialityId: Long, width: Int): String {
        return networkClient.baseUrl + "/specialities/" + specialityId + "/image" +
                "?crop=fill" +
                "&width=" + width
    }
}
