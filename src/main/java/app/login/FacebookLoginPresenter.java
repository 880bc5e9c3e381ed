/*
 * Drives Facebook sign-in. It registers a callback with the shared LoginManager, fetches the
 * user's profile after a successful login, and sends the access token with the stored city and
 * opt-in flag to the backend, then stores the returned session. It also loads the city list and
 * caches it for later calls. setCityAndOptIn must run before the login starts, because
 * signInWithFacebook reads cityId and optInNews when it builds the request. Results reach the
 * screen only through LoginView methods.
 */
package app.login;

import android.os.Bundle;
import android.util.Pair;

import api.SafeObjectTask;
import api.SafeTask;
import analytics.AnalyticsTracker;
import app.log.AppLogger;
import app.resources3.StringResources;
import app.session.UserSessionHelper;
import app.startup.AppPlugin;
import presenter.BasePresenter;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.renrinex.base.data.network.requests.SignInWithFacebookRequest;
import com.renrinex.base.data.network.responses.GetCitiesResponse;
import com.renrinex.base.data.network.responses.UserSessionResponseOld;
import com.renrinex.base.models.City;
import com.renrinex.base.models.SignupMetaData;

import java.util.List;

import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginPresenter extends BasePresenter {

	private static final String TAG = "dq.o";

	/**
	 * The fragment forwards activity results here; the callback registered in the constructor
	 * fires only through this manager.
	 */
	private final CallbackManager callbackManager = CallbackManager.Factory.create();

	/**
	 * Cached after the first successful load; when it is null or empty, loadCities fetches again.
	 */
	private List<City> cities;

	private String cityId;

	private boolean optInNews;

	FacebookLoginPresenter(final BaseLoginFragment fragment) {
		super(fragment);

		// Registration is on the LoginManager singleton and is tied to this presenter's own
		// callback manager.
		LoginManager.getInstance()
			.registerCallback(callbackManager,
							  new FacebookCallback<LoginResult>() {
								  @Override
								  public void onSuccess(LoginResult result) {
									  onLoginSuccess(result);
								  }

								  @Override
								  public void onCancel() {
									  // Cancellation is only logged.
									  AppLogger.logDebug(TAG, "facebook login cancel");
								  }

								  @Override
								  public void onError(FacebookException error) {
									  AppLogger.logDebug(
										  TAG, "facebook login error : " + error.getMessage());
								  }

								  private void handleProfile(
									  final LoginResult result, BaseLoginFragment fragment,
									  JSONObject object, GraphResponse response) {
									  // Moves on to backend sign-in only when the profile has a
									  // non-empty email. A null object, a missing key or an empty
									  // string tracks a missing-info event and reports a login
									  // error on the fragment.
									  try {
										  if (object == null || !object.has("email") ||
											  object.getString("email").isEmpty()) {
											  AppLogger.logDebug(
												  TAG, "Facebook login : missing information");
											  AnalyticsTracker.getInstance()
												  .trackEvent(
													  StringResources.facebookSigninMissingInfoEvent,
													  Pair.create("category", "Signin"));
											  fragment.handleLoginError();
										  } else {
											  signInWithFacebook(result.getAccessToken().getToken());
										  }
									  } catch (JSONException e) {
										  AppLogger.logThrowable(
											  TAG, "error while parsing Facebook response json", e, true);
									  }
								  }

								  public void onLoginSuccess(final LoginResult result) {
									  AppLogger.logDebug(
										  TAG, "facebook login success, retrieving profile info now");
									  fragment.showMessage(StringResources.facebookProfileMessage);

									  // The Graph "me" request runs asynchronously with the
									  // login's access token, and its callback hands the JSON
									  // profile to handleProfile.
									  GraphRequest request = GraphRequest.newMeRequest(
										  result.getAccessToken(),
										  (object, response) -> handleProfile(result, fragment,
																			  object, response));

									  Bundle parameters = new Bundle();
									  // The field list includes email, which handleProfile
									  // requires.
									  parameters.putString("fields", "id, name, email, gender, birthday");
									  request.setParameters(parameters);
									  request.executeAsync();
								  }
							  });
	}

	private void signInWithFacebook(String facebookToken) {
		// The request bundles the Facebook token with cityId and optInNews. If setCityAndOptIn was
		// never called, these hold their defaults, null and false.
		subscribeObservable(AppPlugin.getInstance()
								.getService()
								.signInWithFacebook(new SignInWithFacebookRequest(
									facebookToken, cityId, new SignupMetaData(optInNews))),
							new SafeObjectTask() {
								@Override
								public void handleResult(Object object) {
									handleResponse((Response) object);
								}

								@Override
								public void onError(Throwable t) {
									// A network failure shows a null error code on the view.
									AppLogger.logException(
										TAG, "error while signing in with Facebook", t);
									((LoginView) view).showErrorCode(null);
								}

								public void handleResponse(Response apiResponse) {
									UserSessionResponseOld body =
										(UserSessionResponseOld) apiResponse.body();
									// Success needs a 2xx response with a body. Then a signup
									// event is tracked and the user and token are stored through
									// UserSessionHelper. Otherwise the error code parsed from the
									// response is shown.
									if (apiResponse.isSuccessful() && body != null) {
										AnalyticsTracker.getInstance()
											.trackEvent(StringResources.facebookSignupEvent,
														Pair.create("category", "Signup"));
										// Storing the session is a separate async step, so
										// onSignupSuccess fires only after it completes. A storage
										// failure shows a null error code.
										subscribeSingle(
											UserSessionHelper.login(body.getUser(), body.getToken()),
											new SafeTask() {
												@Override
												protected void execute() {
													((LoginView) view).onSignupSuccess();
												}

												@Override
												public void onError(Throwable throwable) {
													AppLogger.logException(
														TAG, "error while storing user session", throwable);
													((LoginView) view).showErrorCode(null);
												}
											});
									} else {
										((LoginView) view).showErrorCode(
											AppPlugin.getInstance().parseErrorCode(apiResponse));
									}
								}
							});
	}

	void setCityAndOptIn(String cityId, boolean optInNews) {
		this.cityId = cityId;
		this.optInNews = optInNews;
	}

	CallbackManager getCallbackManager() {
		return callbackManager;
	}

	public void loadCities() {
		// Fetches only when no cities are cached. For example, a second call after a successful
		// load skips the network and shows the cached list at once.
		if (cities == null || cities.isEmpty()) {
			((LoginView) view).showMessage(StringResources.loadingCitiesMessage);
			subscribeObservable(AppPlugin.getInstance().getService().getCities(), new SafeObjectTask() {
				@Override
				public void handleResult(Object object) {
					handleResponse((Response) object);
				}

				@Override
				public void onError(Throwable t) {
					AppLogger.logException(TAG, "error while getting cities", t);
					((LoginView) view).showErrorCode(null);
				}

				public void handleResponse(Response apiResponse) {
					((LoginView) view).hideProgress();
					GetCitiesResponse body = (GetCitiesResponse) apiResponse.body();
					if (apiResponse.isSuccessful() && body != null) {
						cities = body.getCities();
						((LoginView) view).showCities(cities);
					} else {
						((LoginView) view).showErrorCode(null);
					}
				}
			});
		} else {
			((LoginView) view).showCities(cities);
		}
	}
}
