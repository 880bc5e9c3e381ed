package app.treatment;

import com.renrinex.base.models.ChatParticipant;
import com.renrinex.base.models.Therapist;

import java.util.List;

/**
 * What AppointmentDetailsFragment asks of the screen that holds it (its parent fragment): open a
 * therapist's profile, start the appointment's video call, and start a chat with the chosen
 * participants.
 */
public interface AppointmentDetailsListener {

    void showTherapist(Therapist therapist);

    void startVideoCall();

    void showChatParticipants(List<ChatParticipant> participants);
}
