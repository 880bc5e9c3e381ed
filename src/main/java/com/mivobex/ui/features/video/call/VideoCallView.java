package com.mivobex.ui.features.video.call;

import com.renrinex.base.models.Call;
import com.renrinex.base.models.VideoCallConnectionData;

import java.util.List;

/**
 * Results the presenter reports back to the screen. The fragment implements it, and setRecipients
 * hands the list on to the video session.
 */
public interface VideoCallView {
    /**
     * The call details have loaded
     * @param call the loaded call
     * @param connectionData the data used to join the call
     */
    void onCallLoaded(Call call, VideoCallConnectionData connectionData);

    /**
     * Show an error message
     * @param error the error message
     */
    void showError(String error);

    /**
     * Something went wrong whilst joining.
     * @param error the error message
     */
    void onJoinError(String error);

    /**
     * Set the recipients on the call
     * @param recipients the collection of recipients in a call
     */
    void setRecipients(List recipients);

}
