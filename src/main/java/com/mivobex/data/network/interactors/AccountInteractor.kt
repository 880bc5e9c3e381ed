/*
 * Wraps account-related ApiService calls. Each public method maps the raw Retrofit Response
 * through a private extension. The extension first calls apiErrorHandler.handleResponse, which
 * throws on a non-success code or, by default, a null body, and then parses the body into a model.
 * Phone verification differs: a 403 skips that check, and the body is read through networkClient
 * as a verify-account error.
 */
package com.mivobex.data.network.interactors

import api.ApiService
import com.renrinex.base.data.network.requests.SignupCampaignRequest
import com.renrinex.base.data.network.requests.UpdateAccountDetailsRequest
import com.renrinex.base.data.network.responses.RedeemResponse
import com.renrinex.base.data.network.responses.UserSessionResponse
import com.renrinex.base.data.network.responses.VerifyAccountErrorResponse
import com.renrinex.base.models.SignupCampaign
import com.renrinex.base.models.User
import com.renrinex.base.models.VerifyAccountParams
import com.renrinex.base.models.phone.PhoneStatus
import retrofit2.Response
import app.startup.AppPlugin
import app.startup.ResponseParser

class AccountInteractor(
    private val apiService: ApiService,
    private val networkClient: AppPlugin,
    private val apiErrorHandler: ApiErrorHandler
) {

    fun verifyPhoneNumber(phoneNumber: String) = apiService
        .updatePhone(hashMapOf<String, Any>("phoneNumber" to phoneNumber))
        .map { it.extractVerifyPhoneNumber() }

    fun submitSignupCampaignEmail(signUpCampaign: SignupCampaign, email: String) = apiService
        .submitSignupCampaign(
            signUpCampaign.sourceId,
            SignupCampaignRequest(email)
        )
        .map { it.checkSuccessEmpty() }

    fun redeemCode(code: String) = apiService
        .redeemCredit(code)
        .map { it.extractRedeemTransaction() }

    /**
     * This builds its request with UpdateAccountDetailsRequest.marketingOptIn and reuses
     * updateAccountDetails, so the result is the returned User.
     */
    fun updateMarketingOptIn(marketingOptIn: Boolean) = updateAccountDetails(
        UpdateAccountDetailsRequest.marketingOptIn(marketingOptIn)
    )

    fun getPhoneStatus() = apiService.getPhoneStatus()
        .map { it.extractPhoneStatus() }

    fun updateAccountDetails(request: UpdateAccountDetailsRequest) = apiService
        .updateAccountDetails(request)
        .map { it.extractUser() }

    private fun Response<*>.extractPhoneStatus(): PhoneStatus {
        apiErrorHandler.handleResponse(this)
        return ResponseParser.parse(this)
    }

    private fun Response<*>.extractRedeemTransaction(): RedeemResponse.Transaction {
        apiErrorHandler.handleResponse(this)

        // ResponseParser.parse is generic, so the declared type RedeemResponse selects what the
        // body is parsed into.
        val response: RedeemResponse = ResponseParser.parse(this)
        return response.transaction
    }

    private fun Response<*>.extractVerifyPhoneNumber(): VerifyAccountParams {
        // We are checking exceptions for any errors a little bit differently for this request,
        // because we can still receive a valid response with an error code 403
        if (code() != 403) {
            apiErrorHandler.handleResponse(this)
        }

        // This point is reached for a 403, or for a successful response with a non-null body.
        // Either one is parsed here with parseVerifyAccountError into userId and phoneLast4.
        val response: VerifyAccountErrorResponse = networkClient.parseVerifyAccountError(this)

        return VerifyAccountParams(
            response.userId,
            response.phoneLast4
        )
    }

    /**
     * With checkBody = false, a success with an empty body passes and the mapped value is Unit.
     * Any non-success code still throws.
     */
    private fun Response<*>.checkSuccessEmpty() = apiErrorHandler.handleResponse(this, checkBody = false)

    private fun Response<*>.extractUser(): User {
        apiErrorHandler.handleResponse(this)
        val response: UserSessionResponse = ResponseParser.parse(this)
        return response.user
    }

}
