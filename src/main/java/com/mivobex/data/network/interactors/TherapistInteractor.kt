/*
 * Maps ApiService calls for therapists, their availability, the time-range filter and favourites
 * into domain values. Each public method issues one request and maps its response through a
 * matching private parser, which runs ApiErrorHandler.handleResponse before ResponseParser.parse
 * and a cast to the expected response class. removeFavourite alone skips ResponseParser, so its
 * mapped result is Unit once the handler has run.
 */
package com.mivobex.data.network.interactors

import api.ApiService
import com.renrinex.base.data.network.requests.AddToFavouritesRequest
import com.renrinex.base.data.network.responses.AddToFavouriteResponse
import com.renrinex.base.data.network.responses.therapists.GetAvailableTherapistsResponse
import com.renrinex.base.data.network.responses.therapists.GetTherapistResponse
import com.renrinex.base.data.network.responses.therapists.GetTherapistsSummariesResponse
import com.renrinex.base.data.network.responses.therapists.GetTimeRangeOptionsResponse
import com.renrinex.base.models.FavouriteType
import com.renrinex.base.models.Therapist
import com.renrinex.base.models.therapists.TherapistsFilter
import retrofit2.Response
import app.startup.ResponseParser

class TherapistInteractor(
    private val apiService: ApiService,
    private val apiErrorHandler: ApiErrorHandler
) {

    fun fetchTherapistSummaries(ids: List<Long>) =
        apiService.getTherapistSummaries(ids).map {
            parseSummariesResponse(it)
        }

    fun fetchTimeRangeFilter() =
        apiService.getTimeRangeOptions().map {
            parseTimeRangeFilter(it)
        }

    fun removeFavourite(favoriteId: String) =
        apiService.removeFavourite(favoriteId).map {
            parseUnitResponse(it)
        }

    /**
     * The id and FavouriteType are sent together in an AddToFavouritesRequest body, and only the
     * favouriteId string from the AddToFavouriteResponse is kept.
     */
    fun addFavourite(id: Long, type: FavouriteType) =
        apiService.addFavourite(AddToFavouritesRequest(id, type)).map {
            parseFavouriteId(it)
        }

    fun fetchAvailableTherapists(appointmentId: String) =
        apiService.getAvailableWorkers(appointmentId).map {
            parseAvailableTherapists(it)
        }

    /**
     * A null slot is passed unchanged to getTherapist; the therapist is unwrapped from
     * GetTherapistResponse in the same way as in fetchTherapistByShortUrl, though each method uses
     * its own parser.
     */
    fun fetchTherapistForSlot(id: Long, slot: String?) =
        apiService.getTherapist(id, slot).map {
            parseTherapistResponse(it)
        }

    fun fetchTherapistByShortUrl(shortUrl: String) =
        apiService.getTherapistByStub(shortUrl).map {
            parseTherapist(it)
        }

    /**
     * Returns an untyped List, so callers must cast each summary element themselves.
     */
    private fun parseSummariesResponse(response: Response<*>): List<*> {
        apiErrorHandler.handleResponse(response)
        return (ResponseParser.parse(response) as GetTherapistsSummariesResponse).summaries
    }

    private fun parseTimeRangeFilter(response: Response<*>): TherapistsFilter {
        apiErrorHandler.handleResponse(response)
        return (ResponseParser.parse(response) as GetTimeRangeOptionsResponse).filter
    }

    private fun parseUnitResponse(response: Response<*>) {
        apiErrorHandler.handleResponse(response)
    }

    private fun parseFavouriteId(response: Response<*>): String {
        apiErrorHandler.handleResponse(response)
        return (ResponseParser.parse(response) as AddToFavouriteResponse).favouriteId
    }

    /**
     * Unlike the other parsers, this returns the whole GetAvailableTherapistsResponse rather than
     * a single field of it.
     */
    private fun parseAvailableTherapists(response: Response<*>): GetAvailableTherapistsResponse {
        apiErrorHandler.handleResponse(response)
        return ResponseParser.parse(response) as GetAvailableTherapistsResponse
    }

    private fun parseTherapist(response: Response<*>): Therapist {
        apiErrorHandler.handleResponse(response)
        return (ResponseParser.parse(response) as GetTherapistResponse).therapist
    }

    private fun parseTherapistResponse(response: Response<*>): Therapist {
        apiErrorHandler.handleResponse(response)
        return (ResponseParser.parse(response) as GetTherapistResponse).therapist
    }
}
