/*
 * Steps and screens of the booking flow, each with a title string id, a route name and a flag that
 * says whether buildRoute prefixes the route with a web style.
 */
package booking4;

import app.resources3.StringResources;

public enum BookingStep {
  TREATMENTS(StringResources.booking_step_treatments, "book_treatments", true),
  THERAPISTS(StringResources.booking_step_therapists, "book_therapists", true),
  APPOINTMENT_TIME(StringResources.booking_step_appointment_time, "book_appointment_time", true),
  PAYMENT(StringResources.booking_step_payment, "book_payment", false),
  APPOINTMENTS(StringResources.booking_step_appointments, "appointments", true),
  WALLET(StringResources.booking_step_wallet, "wallet", false),
  CANCELLATION_POLICY(StringResources.booking_step_cancellation_policy, "cancellation_policy", false),
  ACCOUNT(StringResources.booking_step_account, "account", false),
  ECOM(StringResources.booking_step_shop, "shop", false);

  private final int titleRes;

  private final String route;

  private final boolean useSuffix;

  BookingStep(int titleRes, String route, boolean useSuffix) {
    this.titleRes = titleRes;
    this.route = route;
    this.useSuffix = useSuffix;
  }

  public int getTitleRes() {
    return titleRes;
  }

  /**
   * Example: with webStyle "deep-tissue", TREATMENTS gives "deep_tissue_book_treatments", while
   * PAYMENT, whose flag is false, gives "book_payment"; a null webStyle always gives the bare
   * route.
   */
  public String buildRoute(String webStyle) {
    if (webStyle == null || !useSuffix) {
      return route;
    }

    return webStyle.replaceAll("-", "_") + "_" + route;
  }
}
