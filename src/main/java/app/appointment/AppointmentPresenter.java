/*
 * Sends appointment-screen requests through the service obtained from AppPlugin and routes each
 * outcome to the matching AppointmentScreenView callback. Every method follows one pattern: build
 * the request, hand the observable and a SafeObjectTask to BasePresenter's subscribeObservable,
 * log thrown errors under TAG, and treat a non-successful response or an empty body as an error
 * whose message comes from AppPlugin's getErrorMessage. The methods keep no state of their own, so
 * they can be called in any order. The only side effect outside the view is the user saved to
 * PreferencesManager after an account update.
 */
package app.appointment;

import com.renrinex.base.data.network.requests.StartConversationRequest;
import com.renrinex.base.data.network.requests.UpdateAccountDetailsRequest;
import com.renrinex.base.data.network.requests.UpdateBookingRequest;
import com.renrinex.base.data.network.responses.ConversationStatusResponse;
import com.renrinex.base.data.network.responses.GetVideoCallDataResponse;
import com.renrinex.base.data.network.responses.SingleBookingResponse;
import com.renrinex.base.data.network.responses.StartConversationResponse;
import com.renrinex.base.data.network.responses.UserSessionResponse;
import com.renrinex.base.models.Call;
import com.renrinex.base.models.CancellationPolicies;
import com.renrinex.base.models.ChatParticipant;
import com.renrinex.base.models.ChatParticipantType;
import com.renrinex.base.models.ChatParticipantUser;
import com.renrinex.base.models.Order;
import com.mivobex.data.preferences.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import api.SafeObjectTask;
import app.call.JoinSupportChecker;
import app.log.AppLogger;
import app.startup.AppPlugin;
import retrofit2.Response;
import presenter.BasePresenter;

/**
 * Presenter for the appointment screen. Every request reports back through AppointmentScreenView, with a
 * null message when the call itself failed and the server's message when it answered with an
 * error.
 */
class AppointmentPresenter extends BasePresenter
{
	//
	// model
	//

	private final static String TAG = "lm.i0";

	/**
	 * Requires an AppointmentScreenView because every callback below reads the inherited view
	 * field back and casts it to that type.
	 */
	AppointmentPresenter(AppointmentScreenView screenView)
	{
		super(screenView);
	}

	/**
	 * Uses a raw SafeObjectTask, so the result arrives as a plain Object; on success the body's
	 * toString() text is what CancellationPolicies is built from.
	 */
	void loadCancellationPolicies()
	{
		subscribeObservable(AppPlugin.getInstance().getService().getOrderCancellationPolicy(),
				new SafeObjectTask()
				{
					@Override
					public void onError(Throwable e)
					{
						AppLogger.logException(TAG, "error while getting cancellation policies", e);

						((AppointmentScreenView) view).onCancellationPoliciesError(null);
					}

					@Override
					public void handleResult(Object result)
					{
						// The cast is needed because the raw task carries no type; anything other
						// than a Response here would throw ClassCastException.
						final Response response = (Response) result;

						if (!response.isSuccessful() || response.body() == null)
						{
							((AppointmentScreenView) view).onCancellationPoliciesError(AppPlugin.getInstance().getErrorMessage(response));
						}
						else
						{
							((AppointmentScreenView) view).onCancellationPolicies(new CancellationPolicies(response.body()
									.toString()));
						}
					}
				});
	}

	/**
	 * showCallNow is not used here, only carried through to showVideoCall so the view can decide
	 * whether to open the call straight away.
	 */
	void loadVideoCall(long bookingId, final boolean showCallNow)
	{
		subscribeObservable(AppPlugin.getInstance().getService().getVideoCall(bookingId),
				new SafeObjectTask<Response<GetVideoCallDataResponse>>()
				{
					@Override
					public void onError(Throwable e)
					{
						AppLogger.logException(TAG, "error while getting video call data", e);

						((AppointmentScreenView) view).onVideoCallError(null);
					}

					@Override
					public void handleResult(Response<GetVideoCallDataResponse> r)
					{
						if (!r.isSuccessful() || r.body() == null)
						{
							((AppointmentScreenView) view).onVideoCallError(AppPlugin.getInstance().getErrorMessage(r));
						}
						else
						{
							// JoinSupportChecker derives the JoinSupport value from the call's
							// video provider, join URL and call type, and the view receives it
							// together with the call.
							final Call call = r.body().getCall();

							((AppointmentScreenView) view).showVideoCall(call, JoinSupportChecker.checkJoinSupport(call.getVideoProvider(),
									call.getJoinCallUrl(), call.getCallType()), showCallNow);
						}
					}
				});
	}

	/**
	 * Every participant becomes a ChatParticipantUser typed THERAPIST, whatever kind it is, and
	 * its string id is parsed with Long.parseLong, so a non-numeric id throws
	 * NumberFormatException before any request is sent.
	 */
	void startConversation(final List<ChatParticipant> participants)
	{
		final List<ChatParticipantUser> chatParticipants = new ArrayList<>();

		for (ChatParticipant participant : participants)
		{
			chatParticipants.add(
					new ChatParticipantUser(Long.parseLong(participant.getId()),
							ChatParticipantType.THERAPIST));
		}

		final StartConversationRequest request = new StartConversationRequest(chatParticipants);

		subscribeObservable(AppPlugin.getInstance().getService().initConversation(request),
				new SafeObjectTask<Response<StartConversationResponse>>()
				{
					@Override
					public void onError(Throwable e)
					{
						AppLogger.logException(TAG, "error while starting conversation", e);

						((AppointmentScreenView) view).onConversationError(null);
					}

					@Override
					public void handleResult(Response<StartConversationResponse> r)
					{
						// The group flag sent to the view comes from the input list, not the
						// response: two participants give true, one gives false, and an empty list
						// also gives false while still sending a request with no users.
						if (!r.isSuccessful() || r.body() == null)
						{
							((AppointmentScreenView) view).onConversationError(AppPlugin.getInstance().getErrorMessage(r));
						}
						else
						{
							((AppointmentScreenView) view).onConversationStarted(r.body().getConversationId(),
									participants.size() > 1);
						}
					}
				});
	}

	/**
	 * The flag is the only content of the request; the response carries the user session used on
	 * success.
	 */
	void updateAccountDetails(final boolean automaticDetection)
	{
		final UpdateAccountDetailsRequest request = new UpdateAccountDetailsRequest(automaticDetection);

		subscribeObservable(AppPlugin.getInstance().getService().updateAccountDetails(request),
				new SafeObjectTask<Response<UserSessionResponse>>()
				{
					@Override
					public void onError(Throwable e)
					{
						AppLogger.logException(TAG, "error while updating account details", e);

						((AppointmentScreenView) view).onAccountUpdateError(null);
					}

					@Override
					public void handleResult(Response<UserSessionResponse> r)
					{
						if (!r.isSuccessful() || r.body() == null)
						{
							((AppointmentScreenView) view).onAccountUpdateError(AppPlugin.getInstance().getErrorMessage(r));
						}
						else
						{
							// Saved before the view is told, so anything the view reads from
							// PreferencesManager in onAccountUpdated already sees the updated
							// user.
							PreferencesManager.getInstance().setLoggedInUser(r.body().getUser());

							((AppointmentScreenView) view).onAccountUpdated();
						}
					}
				});
	}

	/**
	 * The whole booking goes into the request body and its id picks the target of the update; the
	 * view later receives the Order returned by the server, not this argument.
	 */
	void updateBookingNotes(Order booking)
	{
		final UpdateBookingRequest request = new UpdateBookingRequest(booking);

		subscribeObservable(AppPlugin.getInstance().getService().updateBooking(booking.getId(), request),
				new SafeObjectTask<Response<SingleBookingResponse>>()
				{
					@Override
					public void onError(Throwable e)
					{
						AppLogger.logException(TAG, "error while updating appointment notes", e);

						((AppointmentScreenView) view).onBookingNotesError(null);
					}

					@Override
					public void handleResult(Response<SingleBookingResponse> r)
					{
						// A successful response with no payload is reported as an error here.
						if (!r.isSuccessful() || r.body() == null)
						{
							((AppointmentScreenView) view).onBookingNotesError(AppPlugin.getInstance().getErrorMessage(r));
						}
						else
						{
							// Initialised as the overview's other order loads are, before the view holds it.
							Order updatedOrder = r.body().getBooking();
							updatedOrder.init(true);
							((AppointmentScreenView) view).onBookingNotesUpdated(updatedOrder);
						}
					}
				});
	}

	/**
	 * Reuses StartConversationRequest with a one-entry participant list, here with the caller's
	 * type instead of the fixed THERAPIST used by startConversation.
	 */
	void checkConversationStatus(long participantId, ChatParticipantType participantType)
	{
		final List<ChatParticipantUser> participants = new ArrayList<>();
		participants.add(new ChatParticipantUser(participantId, participantType));

		subscribeObservable(AppPlugin.getInstance().getService().getConversationStatus(new StartConversationRequest(participants)),
				new SafeObjectTask<Response<ConversationStatusResponse>>()
				{
					@Override
					public void onError(Throwable e)
					{
						AppLogger.logException(TAG, "error while checking conversation status", e);

						((AppointmentScreenView) view).onConversationStatusError(null);
					}

					@Override
					public void handleResult(Response<ConversationStatusResponse> r)
					{
						// Only the enabled flag of the status body reaches the view.
						if (!r.isSuccessful() || r.body() == null)
						{
							((AppointmentScreenView) view).onConversationStatusError(AppPlugin.getInstance().getErrorMessage(r));
						}
						else
						{
							((AppointmentScreenView) view).onConversationStatus(r.body().isEnabled());
						}
					}
				});
	}
}
