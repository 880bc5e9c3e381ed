/*
 * Fetches the loyalty dashboard, the points transaction history and the reward history through
 * ApiService as RxJava Singles. Each call maps its Retrofit Response through a matching check
 * method. That method passes the response to apiErrorHandler and then casts the
 * ResponseParser.parseBody result to the response type. A mismatched cast throws inside map and
 * ends the Single with an error.
 */
package com.mivobex.data.network.interactors

import api.ApiService
import app.startup.ResponseParser
import com.renrinex.base.data.network.responses.GetLoyaltyDashboard
import com.renrinex.base.data.network.responses.GetPointsTransactionsHistory
import com.renrinex.base.data.network.responses.GetRewardHistory
import io.reactivex.Single
import retrofit2.Response

class LoyaltyInteractor(
    private val apiService: ApiService,
    private val apiErrorHandler: ApiErrorHandler
) {

    fun getLoyaltyDashboard(): Single<GetLoyaltyDashboard> {
        return apiService.getLoyaltyDashboard().map(::checkLoyaltyDashboard)
    }

    fun getPointsTransactionsHistory(): Single<GetPointsTransactionsHistory> {
        return apiService.getPointsHistory().map(::checkPointsTransactionsHistory)
    }

    fun getRewardHistory(): Single<GetRewardHistory> {
        return apiService.getRewardsHistory().map(::checkRewardHistory)
    }

    /**
     * The handler runs before parsing, so whatever it does with an error response happens before
     * any cast is attempted.
     */
    private fun checkLoyaltyDashboard(response: Response<*>): GetLoyaltyDashboard {
        apiErrorHandler.handleResponse(response)

        return ResponseParser.parseBody(response) as GetLoyaltyDashboard
    }

    private fun checkPointsTransactionsHistory(response: Response<*>): GetPointsTransactionsHistory {
        apiErrorHandler.handleResponse(response)

        return ResponseParser.parseBody(response) as GetPointsTransactionsHistory
    }

    private fun checkRewardHistory(response: Response<*>): GetRewardHistory {
        apiErrorHandler.handleResponse(response)

        return ResponseParser.parseBody(response) as GetRewardHistory
    }

}
