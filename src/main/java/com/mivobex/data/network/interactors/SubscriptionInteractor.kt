/*
 * Wraps ApiService calls for membership eligibility, subscription listing, and completing or
 * retrying a subscription charge, mapping each response through a private parser. Most parsers run
 * ApiErrorHandler.handleResponse and then ResponseParser.parse, either casting to a typed response
 * or returning the parsed value as Any. The retry path is the exception: a 402 status skips both
 * steps and hands the raw Response onward, so callers of fetchSubscriptionStatus have to check
 * whether they got a Response or a parsed body.
 */
package com.mivobex.data.network.interactors

import api.ApiService
import com.renrinex.base.data.network.requests.Complete3DsForSubcriptionCharge
import com.renrinex.base.data.network.responses.MySubscriptionsResponse
import com.renrinex.base.data.network.responses.membership.MembershipStatusResponse
import retrofit2.Response
import app.startup.ResponseParser

class SubscriptionInteractor(
    private val apiService: ApiService,
    private val apiErrorHandler: ApiErrorHandler
) {

    fun fetchCanPurchaseMembership() =
        apiService.getMembershipStatus().map {
            parseCanPurchase(it)
        }

    /**
     * The charge id is sent wrapped in a Complete3DsForSubcriptionCharge body, and the parsed
     * result comes back untyped as Any, so callers must cast it themselves.
     */
    fun completeSubscriptionCharge(subscriptionId: String, chargeId: String) =
        apiService.completeSubscriptionCharge3ds(
            subscriptionId,
            Complete3DsForSubcriptionCharge(chargeId)
        ).map {
            parseRawResponse(it)
        }

    fun fetchSubscriptions() =
        apiService.getSubscriptions().map {
            parseSubscriptions(it)
        }

    fun fetchSubscriptionStatus(subscriptionId: String) =
        apiService.retrySubscriptionPayment(subscriptionId).map {
            parseSubscriptionStatus(it)
        }

    private fun parseCanPurchase(response: Response<*>): Boolean {
        apiErrorHandler.handleResponse(response)
        return (ResponseParser.parse(response) as MembershipStatusResponse).canPurchaseMembership
    }

    private fun parseRawResponse(response: Response<*>): Any {
        apiErrorHandler.handleResponse(response)
        return ResponseParser.parse(response)
    }

    private fun parseSubscriptions(response: Response<*>): List<com.renrinex.base.models.membership.Subscription> {
        apiErrorHandler.handleResponse(response)
        return (ResponseParser.parse(response) as MySubscriptionsResponse).subscriptions
    }

    // A 402 response (the card's 3-D Secure step) is passed through unparsed.
    private fun parseSubscriptionStatus(response: Response<*>): Any =
        if (response.code() == 402) {
            response
        } else {
            // Every other response goes through the handler and then the parser.
            apiErrorHandler.handleResponse(response)
            ResponseParser.parse(response)
        }
}
