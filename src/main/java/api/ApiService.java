/*
 * Declares the HTTP contract for the app's backend as a Retrofit interface: each abstract method
 * maps to one request, and its verb, path, query string and body come from the annotations, with
 * Retrofit generating the implementation at runtime. Nearly every method returns an RxJava
 * Single<Response<T>>, which emits the full Response for any HTTP status, so callers must check
 * isSuccessful() and read the error body themselves; only transport or conversion failures reach
 * onError. Many endpoints under baskets/active act on state the server keeps between calls, so
 * pricing, summary and checkout read what earlier basket calls stored there.
 */
package api;

import com.renrinex.base.data.network.requests.AddAddressRequest;
import com.renrinex.base.data.network.requests.AddNewPaymentMethodRequest;
import com.renrinex.base.data.network.requests.AddToFavouritesRequest;
import com.renrinex.base.data.network.requests.Complete3DsCheckoutRequest;
import com.renrinex.base.data.network.requests.Complete3DsForNewPaymentMethodRequest;
import com.renrinex.base.data.network.requests.Complete3DsForSubcriptionCharge;
import com.renrinex.base.data.network.requests.GetDatesRequest;
import com.renrinex.base.data.network.requests.GetEcomPricingRequest;
import com.renrinex.base.data.network.requests.GetOrderPricingRequest;
import com.renrinex.base.data.network.requests.GetTwilioTokenRequest;
import com.renrinex.base.data.network.requests.MembershipSubscriptionRequest;
import com.renrinex.base.data.network.requests.OldSubmitBookingRequest;
import com.renrinex.base.data.network.requests.ResetPasswordRequest;
import com.renrinex.base.data.network.requests.SearchSlotsRequest;
import com.renrinex.base.data.network.requests.SearchTherapistsForPeriodRequest;
import com.renrinex.base.data.network.requests.SearchTherapistsForTimeRequest;
import com.renrinex.base.data.network.requests.SendVideoCallConnectionDataRequest;
import com.renrinex.base.data.network.requests.SignInRequest;
import com.renrinex.base.data.network.requests.SignInWithFacebookRequest;
import com.renrinex.base.data.network.requests.SignUpRequest;
import com.renrinex.base.data.network.requests.SignupCampaignRequest;
import com.renrinex.base.data.network.requests.StartConversationRequest;
import com.renrinex.base.data.network.requests.StartRequestToBookConversationRequest;
import com.renrinex.base.data.network.requests.SubmitActiveBasketRequest;
import com.renrinex.base.data.network.requests.SubmitBookingRequest;
import com.renrinex.base.data.network.requests.SubmitEcomOrderRequest;
import com.renrinex.base.data.network.requests.SubmitGiftVoucherRequest;
import com.renrinex.base.data.network.requests.SubmitTherapistsRatingRequest;
import com.renrinex.base.data.network.requests.SubmitTherapistsTipsRequest;
import com.renrinex.base.data.network.requests.UpdateAccountDetailsRequest;
import com.renrinex.base.data.network.requests.UpdateBookingCancelRequest;
import com.renrinex.base.data.network.requests.UpdateBookingRequest;
import com.renrinex.base.data.network.requests.UpdateBookingTimeRequest;
import com.renrinex.base.data.network.requests.UpdatePushTokenRequest;
import com.renrinex.base.data.network.requests.ValidateBookingRefundRequest;
import com.renrinex.base.data.network.requests.VerifyAccountRequest;
import com.renrinex.base.data.network.responses.AddAddressResponse;
import com.renrinex.base.data.network.responses.AddToFavouriteResponse;
import com.renrinex.base.data.network.responses.BaseResponse;
import com.renrinex.base.data.network.responses.CheckLocationResponse;
import com.renrinex.base.data.network.responses.ConversationStatusResponse;
import com.renrinex.base.data.network.responses.GetAddressSuggestionsResponse;
import com.renrinex.base.data.network.responses.GetAddressesResponse;
import com.renrinex.base.data.network.responses.GetChatMessagesResponse;
import com.renrinex.base.data.network.responses.GetCitiesResponse;
import com.renrinex.base.data.network.responses.GetConfigResponse;
import com.renrinex.base.data.network.responses.GetConversationsResponse;
import com.renrinex.base.data.network.responses.GetCreditAccountsResponse;
import com.renrinex.base.data.network.responses.GetCreditTransactionsResponse;
import com.renrinex.base.data.network.responses.GetCreditsBalancesResponse;
import com.renrinex.base.data.network.responses.GetEcomBasketResponse;
import com.renrinex.base.data.network.responses.GetEcomPricingResponse;
import com.renrinex.base.data.network.responses.GetEcomProductsResponse;
import com.renrinex.base.data.network.responses.GetFavouritesResponse;
import com.renrinex.base.data.network.responses.GetLoyaltyDashboard;
import com.renrinex.base.data.network.responses.GetMembershipPlansResponse;
import com.renrinex.base.data.network.responses.GetOrderPricingResponse;
import com.renrinex.base.data.network.responses.GetOrderStatusResponse;
import com.renrinex.base.data.network.responses.GetOrdersResponse;
import com.renrinex.base.data.network.responses.GetPaymentGateway;
import com.renrinex.base.data.network.responses.GetPaymentMethodsResponse;
import com.renrinex.base.data.network.responses.GetPointsTransactionsHistory;
import com.renrinex.base.data.network.responses.GetReferralInvitesResponse;
import com.renrinex.base.data.network.responses.GetReferralSchemeResponse;
import com.renrinex.base.data.network.responses.GetRewardHistory;
import com.renrinex.base.data.network.responses.GetUnreadChatMessagesCountResponse;
import com.renrinex.base.data.network.responses.GetVideoCallDataResponse;
import com.renrinex.base.data.network.responses.GetVideoCallParticipantsResponse;
import com.renrinex.base.data.network.responses.GetVideoCallTokenResponse;
import com.renrinex.base.data.network.responses.HomeDataResponse;
import com.renrinex.base.data.network.responses.LanguagesResponse;
import com.renrinex.base.data.network.responses.MySubscriptionsResponse;
import com.renrinex.base.data.network.responses.RedeemResponse;
import com.renrinex.base.data.network.responses.SendChatMessageResponse;
import com.renrinex.base.data.network.responses.SingleBookingResponse;
import com.renrinex.base.data.network.responses.StartConversationResponse;
import com.renrinex.base.data.network.responses.SubmitBookingResponse;
import com.renrinex.base.data.network.responses.SubmitEcomOrderResponse;
import com.renrinex.base.data.network.responses.UserSessionResponse;
import com.renrinex.base.data.network.responses.UserSessionResponseOld;
import com.renrinex.base.data.network.responses.VerifyAccountErrorResponse;
import com.renrinex.base.data.network.responses.basket.ActiveBasketResponse;
import com.renrinex.base.data.network.responses.basket.ActivePricing;
import com.renrinex.base.data.network.responses.basket.AppointmentListResponse;
import com.renrinex.base.data.network.responses.basket.BasketSummaryResponse;
import com.renrinex.base.data.network.responses.basket.CancellationPolicyResponse;
import com.renrinex.base.data.network.responses.basket.CheckOutActiveBasketResponse;
import com.renrinex.base.data.network.responses.basket.CheckoutPreviewResponse;
import com.renrinex.base.data.network.responses.basket.GetAvailableDiscountsResponse;
import com.renrinex.base.data.network.responses.basket.PaymentMethodsResponse;
import com.renrinex.base.data.network.responses.basket.UpdateBasketResponse;
import com.renrinex.base.data.network.responses.booking.GetBookingRecommendationResponse;
import com.renrinex.base.data.network.responses.category.GetCategoriesResponse;
import com.renrinex.base.data.network.responses.category.GetCategoryResponse;
import com.renrinex.base.data.network.responses.category.GetSpecialitiesResponse;
import com.renrinex.base.data.network.responses.category.GetSpecialityAddonsResponse;
import com.renrinex.base.data.network.responses.category.GetSpecialityOptionsResponse;
import com.renrinex.base.data.network.responses.category.GetSpecialityResponse;
import com.renrinex.base.data.network.responses.membership.MembershipStatusResponse;
import com.renrinex.base.data.network.responses.therapists.GetAvailableTherapistsResponse;
import com.renrinex.base.data.network.responses.therapists.GetTherapistRatingsResponse;
import com.renrinex.base.data.network.responses.therapists.GetTherapistResponse;
import com.renrinex.base.data.network.responses.therapists.GetTherapistsResponse;
import com.renrinex.base.data.network.responses.therapists.GetTherapistsSummariesResponse;
import com.renrinex.base.data.network.responses.therapists.GetTimeRangeOptionsResponse;
import com.renrinex.base.data.network.responses.timeslots.GetDatesResponse;
import com.renrinex.base.data.network.responses.timeslots.GetDatesResponseOld;
import com.renrinex.base.data.network.responses.timeslots.GetSlotsResponse;
import com.renrinex.base.data.network.responses.timeslots.GetSlotsResponseOld;
import com.renrinex.base.models.ReferralUser;
import com.renrinex.base.models.User;
import com.renrinex.base.models.basket.TherapistValidationResponse;
import com.renrinex.base.models.giftvouchers.TreatmentVouchers;
import com.renrinex.base.models.phone.PhoneStatus;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import kotlin.Unit;

/**
 * Methods are grouped loosely by feature (basket, membership, credit, ecommerce), and the same
 * server path can appear on several methods with different body or response types. Paths that
 * start with a slash are resolved from the root of the base URL's host and replace any path it
 * carries; the few without a leading slash are appended to the base URL's own path, so the two
 * forms reach different URLs if the base URL has a path.
 */
public interface ApiService {

    /**
     * Lists the signed-in user's subscriptions; the server knows the user from the session, so no
     * id is passed.
     */
    @GET("/me/subscriptions")
    Single<Response<MySubscriptionsResponse>> getSubscriptions();

    @GET("/workers/summaries")
    Single<Response<GetTherapistsSummariesResponse>> getTherapistSummaries(
            @Query("worker_ids") List<Long> workerIds
    );

    /**
     * The body is left as Object, so the converter produces whatever generic structure it builds
     * for raw JSON, and the caller must inspect it without a typed model.
     */
    @GET("/orders/policy/cancellation")
    Single<Response<Object>> getOrderCancellationPolicy();

    /**
     * Posting a tip returns the updated booking as a SingleBookingResponse, which callers can use
     * in place of a fresh getBooking call.
     */
    @POST("/orders/{bookingId}/tip")
    Single<Response<SingleBookingResponse>> submitTherapistTip(@Path("bookingId") long bookingId,
                                                            @Body SubmitTherapistsTipsRequest request);

    /**
     * The rating is attached to the booking id in the path, not to a worker id; the worker is
     * whichever one the booking names on the server.
     */
    @POST("/orders/{bookingId}/rate")
    Single<Response<BaseResponse>> rateTherapist(@Path("bookingId") long bookingId,
                                              @Body SubmitTherapistsRatingRequest request);

    /**
     * Invites sent by the current user under the referral scheme returned by getReferralScheme
     * below.
     */
    @GET("/me/referral/invites")
    Single<Response<GetReferralInvitesResponse>> getReferralInvites();

    @GET("/me/referral/scheme")
    Single<Response<GetReferralSchemeResponse>> getReferralScheme();

    /**
     * A null serviceArea makes Retrofit drop the parameter, sending a plain /favourites request.
     */
    @GET("/favourites")
    Single<Response<GetFavouritesResponse>> getFavourites(
        @Query("serviceArea") String serviceArea
    );

    /**
     * Adds a favourite; the worker to add travels in the request body, not in the path.
     */
    @POST("/favourites")
    Single<Response<AddToFavouriteResponse>> addFavourite(@Body AddToFavouritesRequest request);

    /**
     * The id is sent as a String path segment and percent-encoded by Retrofit, unlike the long ids
     * used by other worker endpoints.
     */
    @DELETE("/favourites/{id}")
    Single<Response<Object>> removeFavourite(@Path("id") String workerId);

    @GET("/me/addresses")
    Single<Response<GetAddressesResponse>> getAddresses();

    /**
     * Every entry in params becomes a query parameter, with values turned into strings by the
     * converter; entries whose value is null make Retrofit throw, so callers must leave them out
     * of the map.
     */
    @GET("/slots")
    Single<Response<GetSlotsResponse>> getSlots(@QueryMap Map<String, Object> params);

    /**
     * Kept alongside getDates (the /v2/dates endpoint below), which answers with GetDatesResponse
     * and takes only an appointment id; this one sends the whole request object as query
     * parameters.
     */
    @GET("/dates")
    Single<Response<GetDatesResponseOld>> getDatesOld(
        @QueryMap GetDatesRequest request
    );

    /**
     * The fixed flags in the annotation are kept and serviceAreaContext is appended, so
     * getTherapist(42, "london") requests
     * /workers/42?lastBooked=true&withReviews=true&withPortfolio=true&serviceAreaContext=london; a
     * null context is omitted.
     */
    @GET("/workers/{id}?lastBooked=true&withReviews=true&withPortfolio=true")
    Single<Response<GetTherapistResponse>> getTherapist(
        @Path("id") long id,
        @Query("serviceAreaContext") String serviceAreaContext
    );

    /**
     * Paged reviews: offset and limit are primitive ints and always sent, while a null
     * specialityId or order is left out, giving reviews across all specialities in the server's
     * default order.
     */
    @GET("/workers/{id}/reviews")
    Single<Response<GetTherapistRatingsResponse>> getTherapistReviews(
        @Path("id") long id,
        @Query("specialityId") Long specialityId,
        @Query("order") String order,
        @Query("offset") int offset,
        @Query("limit") int limit
    );

    /**
     * Creates a saved address; updateAddress below reuses the same request type and response for
     * edits.
     */
    @POST("/me/addresses")
    Single<Response<AddAddressResponse>> addAddress(@Body AddAddressRequest request);

    /**
     * PUT replaces the stored address identified by addressId with the full request body.
     */
    @PUT("/me/addresses/{addressId}")
    Single<Response<AddAddressResponse>> updateAddress(
        @Path("addressId") String addressId,
        @Body AddAddressRequest request
    );

    /**
     * Deletion reports nothing beyond status, so callers should rely on isSuccessful() and ignore
     * the Object body.
     */
    @DELETE("/me/addresses/{addressId}")
    Single<Response<Object>> deleteAddress(@Path("addressId") String addressId);

    /**
     * Redemption uses GET with the voucher as a query parameter, so the code is visible in the
     * request URL.
     */
    @GET("/credit/redeem")
    Single<Response<RedeemResponse>> redeemCredit(@Query("voucher") String voucher);

    /**
     * Resolves a referral code to the referring user; the code is percent-encoded into the path.
     */
    @GET("/referral/{referralCode}")
    Single<Response<ReferralUser>> getReferralUser(@Path("referralCode") String referralCode);

    /**
     * Returns the older UserSessionResponseOld shape, unlike signUp and signIn, which return
     * UserSessionResponse from v2 endpoints.
     */
    @POST("/auth/oauth")
    Single<Response<UserSessionResponseOld>> signInWithFacebook(@Body SignInWithFacebookRequest request);

    /**
     * Creates the account and returns a session in one call, so no separate sign-in is needed
     * afterwards.
     */
    @POST("/v2/users")
    Single<Response<UserSessionResponse>> signUp(@Body SignUpRequest request);

    @POST("/v2/auth/login")
    Single<Response<UserSessionResponse>> signIn(@Body SignInRequest request);

    /**
     * A null id drops the appointment_id parameter from the request.
     */
    @GET("/v2/dates")
    Single<Response<GetDatesResponse>> getDates(@Query("appointment_id") String id);

    /**
     * The response body is untyped; success is judged by HTTP status.
     */
    @POST("/auth/resetPassword")
    Single<Response<Object>> resetPassword(@Body ResetPasswordRequest request);

    /**
     * The body is a free-form map serialized as JSON; failures come back through the same
     * VerifyAccountErrorResponse type used to carry the verification result.
     */
    @PATCH("/user/phone")
    Single<Response<VerifyAccountErrorResponse>> updatePhone(@Body Map<String, Object> request);

    @GET("/user/phone-status")
    Single<Response<PhoneStatus>> getPhoneStatus();

    /**
     * Sends the verification code for userId and receives a full session, which callers can store
     * like a sign-in result.
     */
    @POST("/users/{userId}/verify")
    Single<Response<UserSessionResponse>> verifyUser(
        @Path("userId") String userId,
        @Body VerifyAccountRequest request
    );

    /**
     * Has no body; it asks the server to issue a new verification for the user.
     */
    @POST("/users/{userId}/verify-refresh")
    Single<Response<Object>> refreshUserVerification(@Path("userId") String userId);

    @GET("/me")
    Single<Response<User>> getCurrentUser();

    /**
     * PUT on /me returns a session response rather than a bare user, so updated session data comes
     * back with the changes.
     */
    @PUT("/me")
    Single<Response<UserSessionResponse>> updateAccountDetails(
        @Body UpdateAccountDetailsRequest request
    );

    /**
     * Unlike the other methods this returns a plain Call, which sends nothing until the caller
     * runs execute() or enqueue(); it is not subscribed like a Single.
     */
    @POST("/me/devices")
    Call<Object> registerPushToken(@Body UpdatePushTokenRequest request);

    /**
     * The campaign id goes in the path and the form data in the body; the untyped result is only
     * checked for success.
     */
    @POST("/me/signup-campaign/{id}")
    Single<Response<Object>> submitSignupCampaign(
        @Path("id") String campaignId,
        @Body SignupCampaignRequest request
    );

    /**
     * Reads a preview of checkout for the active basket without submitting it; checkoutBasket
     * below performs the real checkout.
     */
    @GET("/baskets/active/checkout-preview")
    Single<Response<CheckoutPreviewResponse>> getCheckoutPreview();

    @GET("/billing/payment-methods")
    Single<Response<GetPaymentMethodsResponse>> getPaymentMethods();

    /**
     * encoded = true inserts the string as is, so a value such as billing/payment-methods keeps
     * its slashes as path separators instead of becoming billing%2Fpayment-methods; the caller is
     * responsible for any escaping.
     */
    @GET("/{paymentMethodsPath}")
    Single<Response<PaymentMethodsResponse>> getPaymentMethodsByPath(
        @Path(value = "paymentMethodsPath", encoded = true) String path
    );

    /**
     * No leading slash here, so the path is appended to the base URL's own path rather than the
     * host root, unlike most endpoints in this interface.
     */
    @GET("baskets/active/appointments/active/services/{serviceId}/durations")
    Single<Response<GetSpecialityOptionsResponse>> getServiceDurations(
        @Path("serviceId") String serviceId
    );

    /**
     * Relative path like getServiceDurations above; lists the add-ons offered for a service
     * already in the active appointment.
     */
    @GET("baskets/active/appointments/active/services/{serviceId}/addons")
    Single<Response<GetSpecialityAddonsResponse>> getServiceAddons(
        @Path("serviceId") String serviceId
    );

    /**
     * PATCH with a free-form map changes the add-ons of a basket service; deleteAddon below
     * removes single ones by id.
     */
    @PATCH("baskets/active/appointments/active/services/{serviceId}/addons")
    Single<Response<Object>> updateServiceAddons(
        @Path("serviceId") String serviceId,
        @Body Map<String, Object> request
    );

    /**
     * The fixed order=-endsAt is merged with the three appended parameters, so getOrdersBefore(0,
     * 1700, 20) asks for /orders?order=-endsAt&start=0&before=1700&limit=20; the two methods below
     * use order=endsAt without the minus.
     */
    @GET("/orders?order=-endsAt")
    Single<Response<GetOrdersResponse>> getOrdersBefore(
        @Query("start") long start,
        @Query("before") long bookingStartTimeBefore,
        @Query("limit") int limit
    );

    /**
     * The fixed limit=1 caps the result at one order, the first in endsAt order among those the
     * server matches with after.
     */
    @GET("/orders?order=endsAt&limit=1")
    Single<Response<GetOrdersResponse>> getLatestOrder(
            @Query("after") long bookingEndTimeAfter
    );

    /**
     * Pages through orders sorted by endsAt starting at the given time; start and limit are always
     * sent since they are primitives.
     */
    @GET("/orders?order=endsAt")
    Single<Response<GetOrdersResponse>> getOrdersInRange(
        @Query("start") long start,
        @Query("after") long after,
        @Query("limit") int limit
    );

    @GET("/orders/{bookingId}")
    Single<Response<SingleBookingResponse>> getBooking(@Path("bookingId") long bookingId);

    /**
     * Shares PUT /orders/{bookingId} with updateBooking and validateBookingRefund; the three
     * differ only in body and response type, so the server tells them apart by body content.
     */
    @PUT("/orders/{bookingId}")
    Single<Response<SubmitBookingResponse>> updateBookingOld(
        @Path("bookingId") long bookingId,
        @Body OldSubmitBookingRequest request
    );

    @PUT("/orders/{bookingId}")
    Single<Response<SingleBookingResponse>> updateBooking(
        @Path("bookingId") long bookingId,
        @Body UpdateBookingRequest request
    );

    /**
     * Asks the server to price a cancellation without applying it; the same calculate-update path
     * is also used for time changes below.
     */
    @POST("/orders/{bookingId}/calculate-update")
    Single<Response<GetOrderPricingResponse>> calculateCancelPricing(
        @Path("bookingId") long bookingId,
        @Body UpdateBookingCancelRequest request
    );

    /**
     * Same endpoint as calculateCancelPricing, distinguished only by the UpdateBookingTimeRequest
     * body; the pricing returned lets callers show the cost before committing through
     * updateBooking.
     */
    @POST("/orders/{bookingId}/calculate-update")
    Single<Response<GetOrderPricingResponse>> calculateTimeUpdatePricing(
        @Path("bookingId") long bookingId,
        @Body UpdateBookingTimeRequest request
    );

    /**
     * Uses the booking update endpoint with a refund validation body and returns the updated
     * booking.
     */
    @PUT("/orders/{bookingId}")
    Single<Response<SingleBookingResponse>> validateBookingRefund(
            @Path("bookingId") long bookingId,
            @Body ValidateBookingRefundRequest request
    );

    /**
     * The Java parameter is named orderId but binds to the bookingId path segment, as the
     * annotation name is what Retrofit matches.
     */
    @GET("/orders/{bookingId}/eta")
    Single<Response<GetOrderStatusResponse>> getOrderEta(@Path("bookingId") long orderId);

    /**
     * Paging or filter options are sent as query parameters from the map; null values in it are
     * not allowed by Retrofit.
     */
    @GET("/v2/instant-messaging/messages/{chatId}")
    Single<Response<GetChatMessagesResponse>> getChatMessages(
        @Path("chatId") String chatId,
        @QueryMap Map<String, Object> params
    );

    /**
     * The query string fixes appointment_id=active, so the conversation is always about the active
     * basket appointment and no body is sent.
     */
    @POST("/instant-messaging/initiate-request-availability?appointment_id=active")
    Single<Response<StartConversationResponse>> initiateAvailabilityRequest();

    /**
     * Starts a request-to-book conversation from the details in the body; it returns the same
     * StartConversationResponse as the other conversation starters.
     */
    @POST("/instant-messaging/initiate-request-to-book")
    Single<Response<StartConversationResponse>> initiateRequestToBook(
        @Body StartRequestToBookConversationRequest request
    );

    /**
     * initConversation and getConversationStatus post the same request type, one creating the
     * conversation and the other only reporting its state.
     */
    @POST("/v2/instant-messaging/conversations/init")
    Single<Response<StartConversationResponse>> initConversation(
        @Body StartConversationRequest request
    );

    @POST("/v2/instant-messaging/conversations/status")
    Single<Response<ConversationStatusResponse>> getConversationStatus(
        @Body StartConversationRequest request
    );

    /**
     * Paged list of conversations; offset and limit are always sent.
     */
    @GET("/v2/instant-messaging/conversations")
    Single<Response<GetConversationsResponse>> getConversations(
        @Query("offset") int offset,
        @Query("limit") int limit
    );

    /**
     * The message payload is a free-form map serialized as JSON into the chat given by chatId.
     */
    @POST("/v2/instant-messaging/messages/{chatId}")
    Single<Response<SendChatMessageResponse>> sendChatMessage(
        @Path("chatId") String chatId,
        @Body Map<String, Object> body
    );

    /**
     * Returns the unread count across conversations; updateReadCursor below moves a chat's read
     * position, which changes this count on the server.
     */
    @GET("/v2/instant-messaging/messages/unread")
    Single<Response<GetUnreadChatMessagesCountResponse>> getUnreadMessagesCount();

    /**
     * PUT replaces the read cursor of one chat with the position given in the map.
     */
    @PUT("/v2/instant-messaging/read-cursor/{chatId}")
    Single<Response<Object>> updateReadCursor(
        @Path("chatId") String chatId,
        @Body Map<String, Object> request
    );

    @POST
    Single<Response<String>> getTwilioToken(
        @Body GetTwilioTokenRequest request,
        @Url String url
    );

    /**
     * Same as getTwilioToken but with a free-form map body, letting callers send fields the typed
     * request lacks.
     */
    @POST
    Single<Response<String>> getTwilioTokenByMap(
            @Body Map<String, Object> request,
            @Url String url
    );

    /**
     * validateLatLngLocation below fixes resultSource=latlng; here the caller chooses it, and a
     * null value is omitted.
     */
    @GET("/search/location/validate")
    Single<Response<CheckLocationResponse>> validateLocation(
        @Query("result_id") String locationId,
        @Query("resultSource") String resultSource
    );

    /**
     * Typeahead search: each call sends the current term, so callers that query on every keystroke
     * issue one request per change.
     */
    @GET("/search/location/typeahead")
    Single<Response<GetAddressSuggestionsResponse>> searchAddressSuggestions(
        @Query("term") String term
    );

    //START BASKET
    //START BASKET

    @GET("/baskets/active/appointments/active")
    Single<Response<ActiveBasketResponse>> getActiveBasket();

    /**
     * Adds a service to the active appointment of the active basket and returns the updated
     * basket.
     */
    @POST("/baskets/active/appointments/active/services")
    Single<Response<UpdateBasketResponse>> addBasketService(@Body Map<String, Object> request);

    /**
     * Unlike its neighbours this path has no /active after appointments, so the address is set at
     * the basket's appointments level.
     */
    @POST("/baskets/active/appointments/address")
    Single<Response<UpdateBasketResponse>> updateAppointmentAddress(@Body Map<String, Object> request);

    /**
     * A Void response carries no body, so callers see only the status; removeWorker below clears
     * the selection.
     */
    @PATCH("/baskets/active/appointments/active/worker")
    Single<Response<Void>> updateWorker(@Body Map<String, Object> request);

    /**
     * Reports that a video call connection was made, keyed by callId rather than by order id like
     * the other video call endpoints.
     */
    @POST("/video-call/{callId}/connected")
    Single<Response<Object>> sendVideoCallConnected(
        @Path("callId") String callId,
        @Body SendVideoCallConnectionDataRequest request
    );

    /**
     * The video call endpoints key on the order id; data, token and participants are separate
     * requests.
     */
    @GET("/orders/{orderId}/video-call")
    Single<Response<GetVideoCallDataResponse>> getVideoCall(
        @Path("orderId") long orderId
    );

    @GET("/orders/{orderId}/video-call/token")
    Single<Response<GetVideoCallTokenResponse>> getVideoCallToken(
        @Path("orderId") long orderId
    );

    @GET("/orders/{orderId}/video-call/participants")
    Single<Response<GetVideoCallParticipantsResponse>> getVideoCallParticipants(
        @Path("orderId") long orderId
    );

    /**
     * Clears the worker chosen for the active appointment.
     */
    @DELETE("/baskets/active/appointments/active/worker")
    Single<Response<Void>> removeWorker();

    /**
     * Checks a worker against the active appointment before choosing them, so updateWorker can be
     * skipped when validation fails.
     */
    @GET("/baskets/active/appointments/active/worker/{workerId}/pre-validate")
    Single<Response<TherapistValidationResponse>> validateWorker(
        @Path("workerId") Long workerId
    );

    /**
     * Unlike the active basket calls, this one takes an explicit basket id.
     */
    @GET("/baskets/{basketId}/appointments")
    Single<Response<AppointmentListResponse>> getAppointments(@Path("basketId") String id);

    /**
     * Relative path like the other service add-on endpoints, with both the service and the add-on
     * id in the path.
     */
    @DELETE("baskets/active/appointments/active/services/{serviceId}/addons/{addonsId}")
    Single<Response<Object>> deleteAddon(
        @Path("serviceId") String serviceId,
        @Path("addonsId") String addonsId
    );

    /**
     * Category endpoints pass the appointment id so the server can tailor results to the basket's
     * appointment; a null id is dropped from the query.
     */
    @GET("/v4/categories/{categoryStub}/specialities")
    Single<Response<GetSpecialitiesResponse>> getSpecialities(
        @Path("categoryStub") String id,
        @Query("appointment_id") String appointmentId
    );

    /**
     * Single speciality lookup by stub, optionally in the context of an appointment.
     */
    @GET("/v2/specialities/{specialityStub}")
    Single<Response<GetSpecialityResponse>> getSpeciality(
        @Path("specialityStub") String id,
        @Query("appointment_id") String appointmentId
    );

    /**
     * Returns sub-categories in the same GetCategoriesResponse shape as the top-level category
     * list.
     */
    @GET("/v4/categories/{categoryStub}/sub-categories")
    Single<Response<GetCategoriesResponse>> getSubCategories(
        @Path("categoryStub") String id,
        @Query("appointment_id") String appointmentId
    );

    /**
     * Durations by speciality stub, while getServiceDurations above works from a service already
     * in the basket.
     */
    @GET("/v2/specialities/{specialityStub}/durations")
    Single<Response<GetSpecialityOptionsResponse>> getSpecialityDurations(
        @Path("specialityStub") String id,
        @Query("appointment_id") String appointmentId
    );

    /**
     * Sets the date picked for the active appointment; slots are set separately by updateSlots.
     */
    @PATCH("/baskets/active/appointments/active/selected-date")
    Single<Response<Object>> updateSelectedDate(@Body Map<String, Object> request);

    @PATCH("/baskets/active/appointments/active/services/{serviceId}/duration")
    Single<Response<Object>> updateServiceDuration(
        @Path("serviceId") String serviceId,
        @Body Map<String, Object> request
    );

    /**
     * Sets the time slots for the active appointment and returns the updated basket; deleteSlots
     * clears them.
     */
    @PATCH("/baskets/active/appointments/active/slots")
    Single<Response<UpdateBasketResponse>> updateSlots(@Body Map<String, Object> request);

    /**
     * optionId is an int path segment, while order and service ids are Strings here.
     */
    @GET("/appointments/{orderId}/services/{serviceId}/pre-treatment-extensions/{optionId}/pricing")
    Single<Response<ActivePricing>> getPreTreatmentPricing(
        @Path("orderId") String orderId,
        @Path("serviceId") String serviceId,
        @Path("optionId") int optionId
    );

    /**
     * Relative path without the leading slash, and a Kotlin Unit response type, so no body content
     * is expected by callers.
     */
    @DELETE("baskets/active")
    Single<Response<Unit>> clearBasket();

    /**
     * Removes one service from the active appointment by id.
     */
    @DELETE("/baskets/active/appointments/active/services/{service_id}")
    Single<Response<Object>> deleteService(
        @Path("service_id") String serviceId
    );

    @DELETE("/baskets/active/appointments/active/slots")
    Single<Response<Object>> deleteSlots();

    /**
     * Lists extensions that can be added to a service of an existing appointment before treatment.
     */
    @GET("/appointments/{orderId}/services/{serviceId}/pre-treatment-extensions")
    Single<Response<GetSpecialityOptionsResponse>> getPreTreatmentExtensions(
        @Path("orderId") String orderId,
        @Path("serviceId") String serviceId
    );

    /**
     * Submits chosen extensions; the -3ds variant below takes the same path parameters for the 3-D
     * Secure step.
     */
    @POST("/appointments/{orderId}/services/{serviceId}/pre-treatment-extensions")
    Single<Response<Void>> submitPreTreatmentExtensions(
        @Path("orderId") String orderId,
        @Path("serviceId") String serviceId,
        @Body Map<String, Object> request
    );

    /**
     * Used when the extension payment needs 3-D Secure; the map carries the challenge result.
     */
    @POST("/appointments/{orderId}/services/{serviceId}/pre-treatment-extensions-3ds")
    Single<Response<Void>> submitPreTreatment3ds(
            @Path("orderId") String orderId,
            @Path("serviceId") String serviceId,
            @Body Map<String, Object> request
    );

    /**
     * Copies a recommended booking into the basket; getBookingRecommendation below fetches what
     * would be copied.
     */
    @POST("/appointments/{orderId}/clone-to-basket/from-recommendation")
    Single<Response<Void>> cloneRecommendationToBasket(
        @Path("orderId") String orderId
    );

    @GET("/appointments/{orderId}/recommendation")
    Single<Response<GetBookingRecommendationResponse>> getBookingRecommendation(
        @Path("orderId") String orderId
    );

    /**
     * Both segments are caller-supplied and the path is relative, so submitAppointmentAction("12",
     * "cancel", body) posts to appointments/12/cancel under the base URL's path; any action string
     * becomes part of the URL.
     */
    @POST("appointments/{id}/{type}")
    Single<Response<Void>> submitAppointmentAction(
        @Path("id") String id,
        @Path("type") String action,
        @Body Map<String, Object> body
    );

    /**
     * Cancellation policy of the active basket, separate from the order-level policy fetched
     * earlier.
     */
    @GET("/baskets/active/cancellation-policy")
    Single<Response<CancellationPolicyResponse>> getCancellationPolicy();

    /**
     * Shares the ActivePricing type with getPreTreatmentPricing.
     */
    @GET("/baskets/active/pricing")
    Single<Response<ActivePricing>> getActivePricing();

    @GET("/baskets/active/summary")
    Single<Response<BasketSummaryResponse>> getBasketSummary();

    /**
     * Submits the active basket; when the server asks for 3-D Secure, completeBasketCheckout3ds
     * finishes it with the challenge result and returns the same response type.
     */
    @POST("/baskets/active/checkout")
    Single<Response<CheckOutActiveBasketResponse>> checkoutBasket(
        @Body SubmitActiveBasketRequest request
    );

    @POST("/baskets/active/complete-3d-secure")
    Single<Response<CheckOutActiveBasketResponse>> completeBasketCheckout3ds(
        @Body Complete3DsCheckoutRequest request
    );
    //END BASKET
    //END BASKET

    //START MEMBERSHIP
    @GET("/membership/status")
    Single<Response<MembershipStatusResponse>> getMembershipStatus();

    /**
     * Plans are looked up per city; a null cityId is dropped from the query.
     */
    @GET("/plan")
    Single<Response<GetMembershipPlansResponse>> getMembershipPlans(
        @Query("city_id") String cityId
    );

    /**
     * Starts a membership subscription with the details in the body.
     */
    @POST("/subscriptions")
    Single<Response<Object>> createSubscription(@Body MembershipSubscriptionRequest request);

    /**
     * Retries a failed subscription charge; if that needs 3-D Secure,
     * completeSubscriptionCharge3ds below completes it for the same subscription id.
     */
    @POST("/subscriptions/{subscription_id}/retry-payment")
    Single<Response<Object>> retrySubscriptionPayment(
        @Path("subscription_id") String id
    );

    /**
     * Completes the challenge for a retried charge, matched by subscription id in the path.
     */
    @POST("/subscriptions/{subscription_id}/retry-payment/complete-challenge")
    Single<Response<Object>> completeSubscriptionCharge3ds(
        @Path("subscription_id") String id,
        @Body Complete3DsForSubcriptionCharge request
    );
    //END MEMBERSHIP

    @POST("/baskets/active/redeem-code")
    Single<Response<Object>> redeemBasketCode(@Body Map<String, Object> request);

    /**
     * Purchases a gift voucher; the body is untyped on return.
     */
    @POST("/vouchers")
    Single<Response<Object>> submitGiftVoucher(@Body SubmitGiftVoucherRequest request);

    /**
     * Returns a bare JSON array converted to a list, not a wrapper object like most other
     * responses.
     */
    @GET("/gift-vouchers-treatment-options")
    Single<Response<List<TreatmentVouchers>>> getTreatmentVouchers(@Query("city_id") String cityId);

    //Credit API
    @GET("/credit")
    Single<Response<GetCreditsBalancesResponse>> getCreditBalances();

    /**
     * Accounts returned here supply the int ids used by getCreditTransactions.
     */
    @GET("/credit-accounts")
    Single<Response<GetCreditAccountsResponse>> getCreditAccounts();

    /**
     * Pages one account's transactions; start and limit are always sent.
     */
    @GET("/credit-accounts/{id}/transactions")
    Single<Response<GetCreditTransactionsResponse>> getCreditTransactions(
        @Path("id") int accountId,
        @Query("start") int start,
        @Query("limit") int limit
    );

    //START ECOM
    @GET("/orders/{id}/ecommerce/products")
    Single<Response<GetEcomProductsResponse>> getEcomProducts(@Path("id") long id);

    /**
     * Prices a product order for a booking without creating it; submitEcomOrder then places it.
     */
    @POST("/orders/{id}/ecommerce/orders/calculate-create")
    Single<Response<GetEcomPricingResponse>> calculateEcomPricing(
            @Path("id") long id,
            @Body GetEcomPricingRequest request
    );

    /**
     * Creates the product order attached to the booking id in the path.
     */
    @POST("/orders/{id}/ecommerce/orders")
    Single<Response<SubmitEcomOrderResponse>> submitEcomOrder(
            @Path("id") long id,
            @Body SubmitEcomOrderRequest request
    );

    /**
     * Reads a product basket by its String id within a booking.
     */
    @GET("/orders/{id}/ecommerce/basket/{basketId}")
    Single<Response<GetEcomBasketResponse>> getEcomBasket(
            @Path("id") long id,
            @Path("basketId") String basketId
    );
    //END ECOM

    @GET("/languages")
    Single<Response<LanguagesResponse>> getLanguages();

    /**
     * The fixed visible=1 filter is always part of the request.
     */
    @GET("/cities?visible=1")
    Single<Response<GetCitiesResponse>> getCities();

    /**
     * Older category lookup by service area id and city name; either is omitted when null.
     */
    @GET("/v3/categories")
    Single<Response<GetCategoriesResponse>> getCategoriesForCity(
        @Query("serviceArea_id") String cityId,
        @Query("city") String cityName
    );

    /**
     * Newer category list, keyed only by the optional appointment id.
     */
    @GET("/v4/categories")
    Single<Response<GetCategoriesResponse>> getCategoryList(
        @Query("appointment_id") String appointmentId
    );

    /**
     * Fetches one category by stub in the context of an optional appointment.
     */
    @GET("/v4/categories/{categoryStub}")
    Single<Response<GetCategoryResponse>> getCategory(
            @Path("categoryStub") String id,
            @Query("appointment_id") String appointmentId
    );

    /**
     * Filters for the worker search come from the map as query parameters.
     */
    @GET("/v4/categories/{categoryStub}/workers")
    Single<Response<GetAvailableTherapistsResponse>> getCategoryWorkers(
        @Path("categoryStub") String id,
        @QueryMap Map<String, Object> request
    );

    /**
     * Workers available for the services of the given appointment.
     */
    @GET("/service-available-workers")
    Single<Response<GetAvailableTherapistsResponse>> getAvailableWorkers(
        @Query("appointment_id") String id
    );

    /**
     * Same fixed flags as getTherapist, but looks the worker up by short URL stub instead of
     * numeric id.
     */
    @GET("/workers/by-stub/{shortUrl}?lastBooked=true&withReviews=true&withPortfolio=true")
    Single<Response<GetTherapistResponse>> getTherapistByStub(
        @Path("shortUrl") String shortUrl
    );

    /**
     * Supplies time-range choices used when searching workers.
     */
    @GET("/workers/time-range-options")
    Single<Response<GetTimeRangeOptionsResponse>> getTimeRangeOptions();

    /**
     * The three loyalty calls read separate views of the user's loyalty account: rewards, points
     * and dashboard.
     */
    @GET("/loyalty/rewards-history")
    Single<Response<GetRewardHistory>> getRewardsHistory();

    @GET("/loyalty/points-transactions-history")
    Single<Response<GetPointsTransactionsHistory>> getPointsHistory();

    @GET("/loyalty/dashboard")
    Single<Response<GetLoyaltyDashboard>> getLoyaltyDashboard();

    /**
     * Deletes a saved card by id; the untyped result is only checked for success.
     */
    @DELETE("/me/cards/{cardId}")
    Single<Response<Object>> deleteCard(@Path("cardId") String cardId);

    /**
     * Removes the discount from the active basket; updateDiscount below sets one.
     */
    @DELETE("/baskets/active/discount")
    Single<Response<Void>> removeDiscount();

    /**
     * PATCH applies the discount described in the map to the active basket.
     */
    @PATCH("/baskets/active/discount")
    Single<Response<Void>> updateDiscount(@Body Map<String, Object> request);

    /**
     * Discounts the server offers for the active basket.
     */
    @GET("/baskets/active/available-discounts")
    Single<Response<GetAvailableDiscountsResponse>> getAvailableDiscounts();

    /**
     * All home screen options are passed as query parameters from the map.
     */
    @GET("/v3/me/home")
    Single<Response<HomeDataResponse>> getHomeData(@QueryMap Map<String, Object> request);

    /**
     * Older slot search that posts its criteria, returning GetSlotsResponseOld rather than the
     * GetSlotsResponse of getSlots.
     */
    @POST("/search/slots")
    Single<Response<GetSlotsResponseOld>> searchSlots(@Body SearchSlotsRequest request);

    /**
     * Two worker searches, by date range or by exact time, both returning GetTherapistsResponse.
     */
    @POST("/search/workers/range")
    Single<Response<GetTherapistsResponse>> searchTherapistsByPeriod(@Body SearchTherapistsForPeriodRequest request);

    @POST("/search/workers/time")
    Single<Response<GetTherapistsResponse>> searchTherapistsByTime(@Body SearchTherapistsForTimeRequest request);

    /**
     * Prices an order before submission; submitBooking then creates it.
     */
    @POST("/v4/orders/calculate-create")
    Single<Response<GetOrderPricingResponse>> calculateOrderPricing(@Body GetOrderPricingRequest request);

    /**
     * Creates a booking through the v3 orders endpoint.
     */
    @POST("/v3/orders")
    Single<Response<SubmitBookingResponse>> submitBooking(@Body SubmitBookingRequest request);

    /**
     * Fixes resultSource=latlng, so only the location id is passed.
     */
    @GET("/search/location/validate?resultSource=latlng")
    Single<Response<CheckLocationResponse>> validateLatLngLocation(
        @Query("result_id") String locationId
    );

    /**
     * Completes the 3-D Secure challenge raised while adding a payment method through
     * addPaymentMethod.
     */
    @POST("/v2/billing/payment-methods/complete-challenge")
    Single<Response<Object>> completeNewPaymentMethod3ds(
        @Body Complete3DsForNewPaymentMethodRequest request
    );

    /**
     * Adds a payment method; a challenge, if required, is finished with
     * completeNewPaymentMethod3ds.
     */
    @POST("/v2/billing/payment-methods")
    Single<Response<Object>> addPaymentMethod(@Body AddNewPaymentMethodRequest request);

    /**
     * Looks up the payment gateway for a country id; a null id is dropped from the query.
     */
    @GET("/billing/clients")
    Single<Response<GetPaymentGateway>> getPaymentGateway(@Query("country_id") String countryId);

    /**
     * The platform query value is fixed in the annotation, so every call asks for the same
     * platform's configuration.
     */
    @GET("/config?platform=b2c-android")
    Single<Response<GetConfigResponse>> getConfig();


}
