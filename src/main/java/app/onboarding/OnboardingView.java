package app.onboarding;

import com.renrinex.base.models.Address;

import java.util.List;

/**
 * Address results after signup; the error is null when the request threw.
 */
public interface OnboardingView {
  void showAddressesError(String error);

  void showAddresses(List<Address> addresses);
}
