package app.appointment;

import com.renrinex.base.models.Call;
import com.renrinex.base.models.CancellationPolicies;
import com.renrinex.base.models.Order;

import app.call.JoinSupport;

/**
 * Callbacks from AppointmentPresenter. Each error method receives null when the request failed outright;
 * otherwise it receives the server's error message.
 */
interface AppointmentScreenView
{
	void onCancellationPolicies(CancellationPolicies cancellationPolicies);

	void onCancellationPoliciesError(String error);

	void onVideoCallError(String error);

	void showVideoCall(Call call, JoinSupport supported, boolean showCallNow);

	/**
	 * group is true when more than one participant was passed to startConversation.
	 */
	void onConversationStarted(String conversationId, boolean group);

	void onConversationError(String error);

	void onAccountUpdated();

	void onAccountUpdateError(String error);

	void onBookingNotesUpdated(Order booking);

	void onBookingNotesError(String error);

	void onConversationStatus(boolean enabled);

	void onConversationStatusError(String error);
}
