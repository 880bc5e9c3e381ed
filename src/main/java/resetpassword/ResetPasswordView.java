/*
 * Callbacks through which the presenter reports a reset request's outcome.
 */
package resetpassword;

import androidx.annotation.Nullable;

public interface ResetPasswordView {

    // region Methods

    void showResetError(@Nullable String error);
    void showResetSuccess();

    // endregion

}
