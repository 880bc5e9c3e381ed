/*
 * These are the callbacks ConversationPresenter calls with the result of each request. The error
 * methods may receive a null message, and isGroup is true when more than one therapist was
 * included.
 */
package app.booking;

import com.renrinex.base.models.Call;
import com.renrinex.base.models.booking.BookingRecommendation;

import java.text.ParseException;

import app.call.JoinSupport;

interface ConversationView {
    void onConversationStarted(String conversationId, boolean isGroup);

    void onError(String msg);

    void onBookingError(String msg);

    void onRecommendationError(String msg);

    void onConversationStatusError(String msg);

    void onVideoCallError(String msg);

    void setConversationEnabled(boolean enabled);

    void showVideoCall(Call call, JoinSupport callSupport);

    void showRecommendation(BookingRecommendation recommendation) throws ParseException;

    void onBookingSuccess();
}
