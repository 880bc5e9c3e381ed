/*
 * Sends analytics events through the Facebook SDK's AppEventsLogger. The constructor builds one
 * logger from the context and an app id string resource. Each public method fills a Bundle with
 * "fb_" keyed parameters taken from its arguments or an Order, then logs a purchase or a named
 * event.
 */
package app.analytics2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import app.resources3.StringResources;

import com.renrinex.base.models.Order;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Manages tracking for Facebook events! It tracks:
 * - Purchases
 * - Search
 * - Rating
 * - Registration
 * - Custom events
 */
public class FacebookEventLogger{
	private final AppEventsLogger logger;
	private final Resources resources;

	/**
	 * Constructor of the class.
	 */
	public FacebookEventLogger(Context appContext) {
		super();
		this.resources = appContext.getResources();
		// The logger and the resources are both fixed at construction, so every event goes to the
		// app id read from resources here.
		this.logger = AppEventsLogger.newLogger(appContext, resources.getString(StringResources.facebookAppId));
	}

	/**
	 * @param orderRef order reference.
	 * @param cost order total.
	 * @param currencyId currency ACRONYM. For example: for UK, use 'GBP'.
	 */
	public void logPurchase(String orderRef, Double cost, String currencyId){
		Bundle parameters = new Bundle();
		parameters.putString("fb_currency", currencyId);
		parameters.putString("fb_content_id", resources.getString(StringResources.purchaseContentPrefix) + orderRef);

		// BigDecimal.valueOf unboxes cost, so a null cost throws NullPointerException;
		// Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
		// code, such as "UK" instead of "GBP".
		logger.logPurchase(BigDecimal.valueOf(cost), Currency.getInstance(currencyId), parameters);
	}

	/**
	 * Purchase an order event.
	 */
	public void logOrderPurchase(Order order){
		Bundle parameters = new Bundle();
		parameters.putString("fb_currency", order.getCurrencyId());
		// The id prefix comes from a different string resource than the one logPurchase uses, so
		// the two purchase paths produce distinguishable content ids.
		parameters.putString("fb_content_id", resources.getString(StringResources.orderContentPrefix) + order.getId());

		logger.logPurchase(BigDecimal.valueOf(order.getTotal()), Currency.getInstance(order.getCurrencyId()), parameters);
	}

	public void logCustomEvent(String name){
		// Only literal spaces are replaced, so "Gift card bought" is logged as "Gift_card_bought",
		// while tabs and other characters pass through unchanged.
		logger.logEvent(name.replaceAll(" ", "_"));
	}

	public void logSearch(String searchString) {
		Bundle parameters = new Bundle();
		parameters.putString("fb_search_string", searchString);
		parameters.putString("fb_content_type",  resources.getString(StringResources.searchContentType));
		logger.logEvent("fb_mobile_search", parameters);
	}

	public void logRating(Order order) {
		Bundle parameters = new Bundle();
		// The order id is cast to long and stored as a number, unlike the purchase methods, which
		// store a prefixed string.
		parameters.putLong("fb_content_id", (long) order.getId());
		parameters.putInt("fb_max_rating_value", order.getRating());
		logger.logEvent("fb_mobile_rate", parameters);
	}

	public void logRegistration() {
		logger.logEvent("fb_mobile_complete_registration");
	}
}
