/*
 * Reports chat-screen analytics events and starts a request-to-book conversation through the app
 * service, then drives ChatView with the outcome. The seen-feature-popup preference links two
 * methods: onRequestConfirmed sets it, and onAutoRespondChanged reads it to decide whether to show
 * the preferences dialog. startBookingConversation hands the service Observable to
 * subscribeObservable with a SafeObjectTask. A thrown error reaches onError, and a returned
 * Response reaches handleResult. Either way the view ends up opening a conversation id or showing
 * an error.
 */
package app.booking5;

import com.renrinex.base.data.network.requests.StartRequestToBookConversationRequest;
import com.renrinex.base.data.network.responses.StartConversationResponse;
import com.renrinex.base.models.ChatParticipant;
import com.renrinex.base.models.ChatParticipantType;
import com.renrinex.base.models.ChatParticipantUser;
import com.mivobex.data.preferences.PreferencesManager;

import retrofit2.Response;

import analytics.AnalyticsTracker;

import api.SafeObjectTask;

import app.log.AppLogger;
import app.resources3.StringResources;
import app.startup.AppPlugin;

import presenter.BasePresenter;

public class ChatRequestPresenter extends BasePresenter {

    /**
     * Tag passed to AppLogger.logException when starting the conversation throws.
     */
    private static final String TAG = "uo.k";

    /**
     * The view is kept by BasePresenter in its inherited view field, and the callbacks below cast
     * it back to ChatView.
     */
    public ChatRequestPresenter(ChatView view) {
        super(view);
    }

    public void trackContactClicked() {
        AnalyticsTracker.getInstance().trackEvent(
                StringResources.eventContactClicked
        );
    }

    public void trackCallClicked() {
        AnalyticsTracker.getInstance().trackEvent(
                StringResources.eventCallClicked
        );
    }

    public void onRequestConfirmed() {
        AnalyticsTracker.getInstance().trackEvent(
                StringResources.eventRequestConfirmed
        );

        // Set has seen request to book feature preference
        PreferencesManager.getInstance().setSeenRequestToBookFeaturePopup(true);
    }

    /**
     * The dialog appears only when the auto-responder is switched on while the popup flag is still
     * unset; switching it off never shows anything.
     */
    public void onAutoRespondChanged(boolean isAutoResponderOn) {
        if (isAutoResponderOn &&
                !PreferencesManager.getInstance().hasSeenRequestToBookFeaturePopup()) {
            ((ChatView) view).showPreferencesDialog();
        }
    }

    /**
     * Start a conversation
     * @param participant Participant to start booking conversation with
     */
    public void startBookingConversation(ChatParticipant participant) {
        // The participant id is stored as a string and parsed to a long here, so a non-numeric id
        // throws NumberFormatException before any request is built. The type is always THERAPIST,
        // whatever the participant is.
        final ChatParticipantUser chatParticipantUser = new ChatParticipantUser(Long.parseLong(participant.getId()), ChatParticipantType.THERAPIST);
        final StartRequestToBookConversationRequest request = new StartRequestToBookConversationRequest(chatParticipantUser);

        subscribeObservable(
                AppPlugin.getInstance().getService().initiateRequestToBook(request),
                new SafeObjectTask() {
                    @Override
                    public void onError(Throwable error) {
                        // Logs the throwable first; the view then gets a null code because no
                        // server response exists to parse.
                        AppLogger.logException(TAG, "error while starting request to book conversation" , error);
                        ((ChatView) view).showConversationError(null);
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void handleResult(Object result) {
                        // Unchecked cast: the service call is expected to emit a Retrofit Response
                        // of StartConversationResponse.
                        handleResponse((Response<StartConversationResponse>) result);
                    }

                    public void handleResponse(Response<StartConversationResponse> response) {
                        // Both conditions are needed before dereferencing the body. A successful
                        // status with an empty body takes the error branch, where the code is
                        // parsed from the response.
                        if (response.isSuccessful() && response.body() != null) {
                            ((ChatView) view).openConversation(response.body().getConversationId());
                        } else {
                            ((ChatView) view).showConversationError(AppPlugin.getInstance().parseErrorCode(response));
                        }
                    }
                }
        );
    }
}
