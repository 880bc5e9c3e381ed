/*
 * Wraps the category and speciality endpoints of ApiService as RxJava Singles, each turning a raw
 * Retrofit Response into a model. Every public method makes one service call and maps its Response
 * through a private parser. Each parser first passes the response to ApiErrorHandler and only then
 * casts ResponseParser's result to the expected response type. Any exception thrown inside a
 * parser, including a failed cast, reaches the subscriber as the Single's error rather than as a
 * value.
 */
package com.mivobex.data.network.interactors

import api.ApiService
import app.startup.ResponseParser
import com.renrinex.base.data.network.responses.category.GetCategoriesResponse
import com.renrinex.base.data.network.responses.category.GetCategoryResponse
import com.renrinex.base.data.network.responses.category.GetSpecialitiesResponse
import com.renrinex.base.data.network.responses.category.GetSpecialityOptionsResponse
import com.renrinex.base.data.network.responses.category.GetSpecialityResponse
import com.renrinex.base.data.network.responses.therapists.GetAvailableTherapistsResponse
import com.renrinex.base.models.category.Category
import com.renrinex.base.models.category.CategorySpeciality
import com.renrinex.base.models.category.SpecialityOption
import io.reactivex.Single
import retrofit2.Response

/**
 * Holds no mutable state of its own; the injected service and error handler are shared by every
 * call.
 */
class CategoryInteractor constructor(
        private val apiService: ApiService,
        private val apiErrorHandler: ApiErrorHandler
) {

    /**
     * The service takes the stub first and the appointment id second, the reverse of this method's
     * parameter order; the other stub-based calls below swap them the same way.
     */
    fun getSpeciality(appointmentId: String, stub: String): Single<CategorySpeciality> {
        return this.apiService.getSpeciality(stub, appointmentId)
                .map { this.parseSpeciality(it) }
    }

    fun getSpecialityOptions(appointmentId: String, stub: String): Single<List<SpecialityOption>> {
        return this.apiService.getSpecialityDurations(stub, appointmentId)
                .map { this.parseSpecialityOptions(it) }
    }

    /**
     * Yields the same response type as getCategoriesForAppointment, but for a single stub through
     * the sub-category endpoint.
     */
    fun getCategoriesForStub(appointmentId: String, stub: String): Single< List<Category>> {
        return this.apiService.getSubCategories(stub, appointmentId)
                .map { this.parseCategories(it) }
    }

    fun getCategoriesForAppointment(appointmentId: String): Single< List<Category>> {
        return this.apiService.getCategoryList(appointmentId)
                .map { this.parseCategoryList(it) }
    }

    fun getCategory(appointmentId: String, stub: String): Single< Category> {
        return this.apiService.getCategory(stub, appointmentId)
                .map { this.parseCategory(it) }
    }

    fun getAvailableTherapists(appointmentId: String, stub: String, filterQuery: String): Single< GetAvailableTherapistsResponse> {
        // Both keys are always set, e.g. {appointment_id="42", filter="x"}, and the map is handed
        // to getCategoryWorkers with the stub as a separate argument.
        var query = hashMapOf<String, Any>()
        query["appointment_id"] = appointmentId
        query["filter"] = filterQuery
        return this.apiService.getCategoryWorkers(stub, query)
                .map { this.parseTherapists(it) }
    }

    fun getSpecialities(appointmentId: String, stub: String): Single< GetSpecialitiesResponse> {
        return this.apiService.getSpecialities(stub, appointmentId)
                .map { this.parseSpecialities(it) }
    }

    //MARK: Response handling

    private fun parseSpeciality(response: Response<*>): CategorySpeciality {
        // The handler sees the response before it is parsed, so the cast and field read run only
        // if the handler returns normally.
        this.apiErrorHandler.handleResponse(response)
        // Only the speciality field is returned and the wrapper response is discarded.
        return (ResponseParser.parse(response) as GetSpecialityResponse).speciality
    }

    private fun parseSpecialityOptions(response: Response<*>): List<SpecialityOption> {
        this.apiErrorHandler.handleResponse(response)
        return (ResponseParser.parse(response) as GetSpecialityOptionsResponse).options
    }

    private fun parseCategories(response: Response<*>): List<Category> {
        this.apiErrorHandler.handleResponse(response)
        return (ResponseParser.parse(response) as GetCategoriesResponse).categories
    }

    /**
     * Identical to parseCategories, because both endpoints yield a GetCategoriesResponse.
     */
    private fun parseCategoryList(response: Response<*>): List<Category> {
        this.apiErrorHandler.handleResponse(response)
        return (ResponseParser.parse(response) as GetCategoriesResponse).categories
    }

    private fun parseCategory(response: Response<*>): Category {
        this.apiErrorHandler.handleResponse(response)
        return (ResponseParser.parse(response) as GetCategoryResponse).category
    }

    private fun parseTherapists(response: Response<*>): GetAvailableTherapistsResponse {
        this.apiErrorHandler.handleResponse(response)
        // Unlike the parsers above, this returns the whole response object rather than one of its
        // fields.
        return ResponseParser.parse(response) as GetAvailableTherapistsResponse
    }

    private fun parseSpecialities(response: Response<*>): GetSpecialitiesResponse {
        this.apiErrorHandler.handleResponse(response)
        return ResponseParser.parse(response) as GetSpecialitiesResponse
    }
}
