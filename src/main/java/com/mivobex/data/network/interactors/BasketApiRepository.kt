/*
 * Wraps basket-related ApiService calls in Singles that check each HTTP response with
 * ApiErrorHandler and, where a body is needed, turn it into a typed model with ResponseParser and
 * a cast. Most methods follow the same path: the request is built, often with a one-entry map
 * body, the response flows through map, handleResponse runs before any parsing, and the parsed
 * object is cast to the expected type. Calls whose body is not read pass false to handleResponse
 * and emit its result as Unit. Therapist validation and basket submission branch on status codes
 * 400 and 402 before falling back to that path. No state is kept between calls.
 */
package com.mivobex.data.network.interactors

import api.ApiService
import app.startup.ResponseParser
import com.renrinex.base.data.network.requests.Complete3DsCheckoutRequest
import com.renrinex.base.data.network.requests.SubmitActiveBasketRequest
import com.renrinex.base.data.network.responses.basket.ActiveBasketResponse
import com.renrinex.base.data.network.responses.basket.ActivePricing
import com.renrinex.base.data.network.responses.basket.AppointmentListResponse
import com.renrinex.base.data.network.responses.basket.BasketSummaryResponse
import com.renrinex.base.data.network.responses.basket.CancellationPolicyResponse
import com.renrinex.base.data.network.responses.basket.CheckOutActiveBasketResponse
import com.renrinex.base.data.network.responses.basket.CheckoutPreviewResponse
import com.renrinex.base.data.network.responses.basket.GetAvailableDiscountsResponse
import com.renrinex.base.data.network.responses.basket.UpdateBasketResponse
import com.renrinex.base.data.network.responses.category.GetSpecialityAddonsResponse
import com.renrinex.base.data.network.responses.category.GetSpecialityOptionsResponse
import com.renrinex.base.models.basket.BasketDiscountItem
import com.renrinex.base.models.basket.TherapistValidationResponse
import io.reactivex.Single

/**
 * Holds no state of its own, so calls can be made in any order; ordering between basket steps is
 * left to callers.
 */
class BasketApiRepository constructor(
    private val apiService: ApiService,
    private val apiErrorHandler: ApiErrorHandler
) {
    /**
     * If the parsed object is not an ActiveBasketResponse, the cast throws ClassCastException
     * inside map, and RxJava delivers it to subscribers as onError rather than crashing the
     * caller.
     */
    fun getActiveBasket(): Single<ActiveBasketResponse> {
        return apiService.getActiveBasket().map {
            apiErrorHandler.handleResponse(it)
            ResponseParser.parse(it) as ActiveBasketResponse
        }
    }

    fun updateServiceDuration(serviceId: String, pricingId: Int): Single<Unit> {
        // The pricingId is boxed into the map as Any and sent under "duration_id"; the response
        // body is not parsed.
        return apiService.updateServiceDuration(serviceId, hashMapOf<String, Any>("duration_id" to pricingId)).map {
            apiErrorHandler.handleResponse(it, false)
        }
    }

    fun getBasketSummary(): Single<BasketSummaryResponse> {
        return apiService.getBasketSummary().map {
            apiErrorHandler.handleResponse(it)
            ResponseParser.parse(it) as BasketSummaryResponse
        }
    }

    /**
     * The addons list is star-projected, so its element type is not checked here; callers must
     * cast the elements themselves.
     */
    fun getSpecialityAddons(serviceId: String): Single<List<*>> {
        return apiService.getServiceAddons(serviceId).map {
            apiErrorHandler.handleResponse(it)
            (ResponseParser.parse(it) as GetSpecialityAddonsResponse).addons
        }
    }

    /**
     * Reads the options through getServiceDurations, so the items here come from the service's
     * duration endpoint.
     */
    fun getSpecialityOptions(serviceId: String): Single<List<*>> {
        return apiService.getServiceDurations(serviceId).map {
            apiErrorHandler.handleResponse(it)
            (ResponseParser.parse(it) as GetSpecialityOptionsResponse).options
        }
    }

    fun getCancellationPolicy(): Single<CancellationPolicyResponse> {
        return apiService.getCancellationPolicy().map {
            apiErrorHandler.handleResponse(it)
            ResponseParser.parse(it) as CancellationPolicyResponse
        }
    }

    fun getCheckoutPreview(): Single<CheckoutPreviewResponse> {
        return apiService.getCheckoutPreview().map {
            apiErrorHandler.handleResponse(it)
            ResponseParser.parse(it) as CheckoutPreviewResponse
        }
    }

    fun getActivePricing(): Single<ActivePricing> {
        return apiService.getActivePricing().map {
            apiErrorHandler.handleResponse(it)
            ResponseParser.parse(it) as ActivePricing
        }
    }

    /**
     * Emits an empty string when validation passes; a failure reaches the subscriber as an error
     * whose message is the failure code.
     */
    fun validateTherapist(therapistId: Long): Single<String> {
        return apiService.validateWorker(therapistId).map {
            // Any success, or any failure other than 400, goes through the normal handler: for
            // example, 200 yields "", while 500 is left to handleResponse. Only a failed 400 takes
            // the else branch.
            if (it.isSuccessful || it.code() != 400) {
                apiErrorHandler.handleResponse(it, false)
                return@map ""
            } else {
                // resolveResponse reads the error body as TherapistValidationResponse; if it
                // yields null, the Throwable is created with a null message.
                throw Throwable(apiErrorHandler.resolveResponse(it, TherapistValidationResponse::class.java)?.validationFailureCode)
            }
        }
    }

    fun applyPromoCode(code: String): Single<Unit> {
        // The promo code is sent under the "code" key, and the default handleResponse variant is
        // used with no parsing.
        return apiService.redeemBasketCode(hashMapOf<String, Any>("code" to code)).map {
            apiErrorHandler.handleResponse(it)
        }
    }

    fun addSpecialityAddon(serviceId: String, addonId: String): Single<Unit> {
        return apiService.deleteAddon(serviceId, addonId).map {
            apiErrorHandler.handleResponse(it)
            ResponseParser.parse(it)
        }
    }

    fun removeSpecialityAddon(serviceId: String, addonId: String): Single<Unit> {
        return apiService.updateServiceAddons(serviceId, hashMapOf<String, Any>("addon_id" to addonId)).map {
            apiErrorHandler.handleResponse(it)
        }
    }

    fun removeDiscount(): Single<Unit> {
        return apiService.removeDiscount().map {
            apiErrorHandler.handleResponse(it, false)
        }
    }

    fun updateSpecialityItems(basketItems: List<*>): Single<UpdateBasketResponse> {
        // The items are sent unchecked under the "specialities" key, so their shape must already
        // match what the server expects.
        return apiService.addBasketService(hashMapOf<String, Any>("specialities" to basketItems)).map {
            apiErrorHandler.handleResponse(it)
            ResponseParser.parse(it) as UpdateBasketResponse
        }
    }

    fun clearSpeciality(serviceId: String): Single<Unit> {
        return apiService.deleteService(serviceId).map {
            apiErrorHandler.handleResponse(it, false)
        }
    }

    /**
     * Because of the 402 branch, the emitted value is either a parsed body or a raw Response, so
     * subscribers must check its type before using it.
     */
    fun submitActiveBasket(request: SubmitActiveBasketRequest): Single<Any> {
        return apiService.checkoutBasket(request).map {
            // A 402 response is passed on unparsed so the caller can handle it
            if (it.isSuccessful || it.code() != 402) {
                apiErrorHandler.handleResponse(it)
                ResponseParser.parse<Any>(it)
            } else {
                // Skipping handleResponse here keeps a 402 from being treated as a general error,
                // so the response object itself is what the Single emits.
                it
            }
        }
    }

    fun removeWorker(): Single<Unit> {
        return apiService.removeWorker().map {
            apiErrorHandler.handleResponse(it, false)
        }
    }

    fun complete3DsCheckout(request: Complete3DsCheckoutRequest): Single<CheckOutActiveBasketResponse> {
        // This is a separate endpoint from checkoutBasket, and it always takes the normal handling
        // path with no status-code branch.
        return apiService.completeBasketCheckout3ds(request).map {
            apiErrorHandler.handleResponse(it)
            ResponseParser.parse(it) as CheckOutActiveBasketResponse
        }
    }

    fun selectAppointmentDate(dateTime: String): Single<Unit> {
        // The date-time string is forwarded as given under "selectedDate"; no format is enforced
        // here.
        return apiService.updateSelectedDate(hashMapOf<String, Any>("selectedDate" to dateTime)).map {
            apiErrorHandler.handleResponse(it, false)
        }
    }

    fun deleteActiveBasket(): Single<Unit> {
        return apiService.clearBasket().map {
            apiErrorHandler.handleResponse(it, false)
        }
    }

    fun applyDiscount(discount: BasketDiscountItem): Single<Unit> {
        // Both the discount's id and its type are sent, so the item must carry both fields.
        return apiService.updateDiscount(hashMapOf<String, Any>("id" to discount.id, "type" to discount.type)).map {
            apiErrorHandler.handleResponse(it, false)
        }
    }

    fun deleteSlots(): Single<Unit> {
        return apiService.deleteSlots().map {
            apiErrorHandler.handleResponse(it, false)
        }
    }

    fun updateBookingTime(dateTime: String): Single<UpdateBasketResponse> {
        // The new start time goes under "startTime", and the updated basket is parsed from the
        // response.
        return apiService.updateSlots(hashMapOf<String, Any>("startTime" to dateTime)).map {
            apiErrorHandler.handleResponse(it)
            ResponseParser.parse(it) as UpdateBasketResponse
        }
    }

    fun getAvailableDiscounts(): Single<List<BasketDiscountItem>> {
        // Only the discounts list is emitted; the rest of the parsed GetAvailableDiscountsResponse
        // is dropped.
        return apiService.getAvailableDiscounts().map {
            apiErrorHandler.handleResponse(it)
            (ResponseParser.parse(it) as GetAvailableDiscountsResponse).discounts
        }
    }

    fun selectWorker(workerId: Long): Single<Unit> {
        return apiService.updateWorker(hashMapOf<String, Any>("worker_id" to workerId)).map {
            apiErrorHandler.handleResponse(it, false)
        }
    }

    fun getAppointments(basketId: String): Single<AppointmentListResponse> {
        // The basketId is passed straight to ApiService with no check here, so an empty id is
        // forwarded unchanged.
        return apiService.getAppointments(basketId).map {
            apiErrorHandler.handleResponse(it)
            ResponseParser.parse(it) as AppointmentListResponse
        }
    }

    fun updateAddress(addressId: String): Single<UpdateBasketResponse> {
        // Sends only the address id under "address_id" and returns the parsed
        // UpdateBasketResponse.
        return apiService.updateAppointmentAddress(hashMapOf<String, Any>("address_id" to addressId)).map {
            apiErrorHandler.handleResponse(it)
            ResponseParser.parse(it) as UpdateBasketResponse
        }
    }
}
