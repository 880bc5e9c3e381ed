package discover;

import booking5.BookingScreen;

/**
 * Implementers must also fulfil the BookingScreen contract.
 */
public interface SignupView extends BookingScreen {
    void setCheckedLocation(String string, String string2, String string3, String string4, String string5);
}
