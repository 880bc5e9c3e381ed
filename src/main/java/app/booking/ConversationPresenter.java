/*
 * Sends conversation, booking-recommendation and video-call requests and reports each outcome to
 * the ConversationView. Each request method builds its request and hands the observable to
 * subscribeObservable from BasePresenter with a SafeObjectTask. That task's handleResult or
 * onError then calls exactly one success or error callback on view. Raw Retrofit responses are
 * checked for success and a non-null body before their body is cast, and other responses get their
 * message from errorMapper. Interactor calls arrive already typed, and their failures carry the
 * message in the throwable's cause instead.
 */
package app.booking;

import com.renrinex.base.data.network.requests.StartConversationRequest;
import com.renrinex.base.data.network.responses.ConversationStatusResponse;
import com.renrinex.base.data.network.responses.GetVideoCallDataResponse;
import com.renrinex.base.data.network.responses.StartConversationResponse;
import com.renrinex.base.models.Call;
import com.renrinex.base.models.ChatParticipant;
import com.renrinex.base.models.ChatParticipantType;
import com.renrinex.base.models.ChatParticipantUser;
import com.renrinex.base.models.booking.BookingRecommendation;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import api.ApiService;
import api.SafeObjectTask;
import app.call.JoinSupportChecker;
import app.fragment.ext.DateUtilsKtKt;
import app.log.AppLogger;
import app.startup.AppPlugin;
import com.mivobex.data.network.interactors.OrderInteractor;
import retrofit2.Response;
import presenter.BasePresenter;
import kotlin.Unit;

/**
 * Presenter for starting and checking conversations, video calls and booking recommendations
 */
class ConversationPresenter extends BasePresenter<ConversationView> {
    private static final String LOG_TAG = "km.r";

    private final ApiService api;
    /**
     * The single AppPlugin instance supplies both the ApiService and the message text for
     * unsuccessful responses.
     */
    private final AppPlugin errorMapper = AppPlugin.getInstance();
    private final OrderInteractor bookingInteractor;

    public ConversationPresenter(ConversationView view, OrderInteractor bookingInteractor) {
        super(view);
        // The service is read once at construction, so the plugin's service must already be
        // available when the presenter is created.
        this.api = errorMapper.getService();
        this.bookingInteractor = bookingInteractor;
    }

    /**
     * Ids are parsed with Long.parseLong before any request is sent. A non-numeric therapist id
     * therefore throws NumberFormatException here, and no view callback fires.
     */
    void startConversation(final List<ChatParticipant> therapists){
        List<ChatParticipantUser> participantList = new ArrayList<>();
        for (ChatParticipant therapist : therapists) {
            participantList.add(new ChatParticipantUser(Long.parseLong(therapist.getId()), ChatParticipantType.THERAPIST));
        }

        ConversationPresenter.this.subscribeObservable(api.initConversation(new StartConversationRequest(participantList)), new SafeObjectTask<Response>() {
            @Override
            public void onError(Throwable e) {
                AppLogger.logException(LOG_TAG, "error while starting conversation", e);
                view.onError(null);
            }

            @Override
            public void handleResult(Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The group flag follows the participant count: two therapists give true, one
                    // gives false.
                    view.onConversationStarted(((StartConversationResponse) response.body()).getConversationId(), (therapists.size() > 1 ? true : false));
                } else {
                    // A successful status with a null body also lands here and is reported through
                    // errorMapper.
                    view.onError(errorMapper.getErrorMessage(response));
                }
            }
        });
    }

    void bookRecommendation(final String orderId){

        subscribeObservable(bookingInteractor.bookRecommendation(orderId), new SafeObjectTask<Unit>() {
            @Override
            public void onError(Throwable e) {
                AppLogger.logException(LOG_TAG, "error booking recommendation", e);
                // The view gets the cause's message, or null when the throwable has no cause. The
                // top-level message is only logged.
                String msg = null;
                if (e.getCause() != null) {
                    msg = e.getCause().getMessage();
                }
                view.onBookingError(msg);
            }

            @Override
            protected void handleResult(Unit response) {
                // Success carries no data, so the view is only told that booking worked.
                view.onBookingSuccess();
            }
        });
    }

    /**
     * Asks whether a conversation with one therapist is enabled, reusing StartConversationRequest
     * with a one-entry participant list.
     */
    void checkConversationStatus(long therapistId){
        List<ChatParticipantUser> participantList = new ArrayList<>();
        participantList.add(new ChatParticipantUser(therapistId, ChatParticipantType.THERAPIST));

        subscribeObservable(api.getConversationStatus(new StartConversationRequest(participantList)), new SafeObjectTask<Response>() {
            @Override
            public void onError(Throwable e) {
                AppLogger.logException(LOG_TAG, "error while checking conversation status", e);
                view.onConversationStatusError(null);
            }

            @Override
            public void handleResult(Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    view.setConversationEnabled(((ConversationStatusResponse) response.body()).isEnabled());
                } else {
                    view.onConversationStatusError(errorMapper.getErrorMessage(response));
                }
            }
        });
    }

    void fetchRecommendation(String bookingId){

        subscribeObservable(bookingInteractor.getBookingRecommendation(bookingId), new SafeObjectTask<BookingRecommendation>() {
            @Override
            public void onError(Throwable e) {
                // an empty response means there is no recommendation to show
                String statusCode = String.valueOf(HttpURLConnection.HTTP_NO_CONTENT);
                // This matches only when the error message is exactly the text "204". Such an
                // error is neither logged nor passed to the view.
                if(e.getMessage() != null && e.getMessage().equals(statusCode)){
                    return;
                }
                AppLogger.logException(LOG_TAG, "error fetching recommendation", e);
                String msg = null;
                if (e.getCause() != null) {
                    msg = e.getCause().getMessage();
                }
                view.onRecommendationError(msg);
            }

            @Override
            protected void handleResult(BookingRecommendation response) throws ParseException {
                view.showRecommendation(response);
            }
        });
    }

    void fetchVideoCallData(final long bookingId){
        subscribeObservable(api.getVideoCall(bookingId), new SafeObjectTask<Response>() {
            @Override
            public void onError(Throwable e) {
                AppLogger.logException(LOG_TAG, "error while getting video call data", e);
                view.onVideoCallError(null);
            }

            @Override
            public void handleResult(Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    Call call = ((GetVideoCallDataResponse) response.body()).getCall();
                    // Join support is derived from the call's video provider, join URL and call
                    // type, and it is handed to the view together with the call.
                    view.showVideoCall(call, JoinSupportChecker.checkJoinSupport(call.getVideoProvider(), call.getJoinCallUrl(), call.getCallType()));
                } else {
                    view.onVideoCallError(errorMapper.getErrorMessage(response));
                }
            }
        });
    }

    /**
     * A null parse result counts as in the past, as does any instant strictly before now. A
     * ParseException from the parser propagates to the caller.
     */
    public boolean isDateInPast(String apiDate) throws ParseException {
        Date endDate = DateUtilsKtKt.parseDate(apiDate, "yyyy-MM-dd'T'HH:mm:ssZ");
        return endDate == null || endDate.before(new Date());
    }
}
