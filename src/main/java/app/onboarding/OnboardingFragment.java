/*
 * Runs the three-slide onboarding pager that leads into login, signup or getting started. Page
 * scroll events drive per-slide parallax and blend the bar, text and dot colors between the
 * backgrounds of neighbouring slides. Page selection swaps the title and dots for the content
 * layout on the last slide. Taps open the login or signup dialog or ask the login presenter for
 * cities; after signup the presenter loads the user's addresses and hands them to the login
 * activity. The slide array is created with the fragment, so the pager, the scroll callbacks and
 * the color updates all act on the same slide instances.
 */
package app.onboarding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import analytics.AnalyticsTracker;

import app.di.login.SignUpFragment;
import app.fragment.ext.DialogUtils;
import app.log.ViewUtils;
import app.login.BaseLoginFragment;
import app.login2.LoginFragment;
import app.resources3.ColorIds;
import app.resources3.StringResources;
import app.ui.binding.OnboardingPagerBinding2;

import com.renrinex.base.models.Address;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.features.login.LoginActivity;

import di.FragmentInjectorsKt;

import java.util.Arrays;
import java.util.List;

public class OnboardingFragment
    extends BaseLoginFragment<OnboardingPagerBinding2, Void, OnboardingPresenter>
    implements OnboardingView, ViewPager.OnPageChangeListener {

  /**
   * Set by OnboardingFragmentInjector during onAttach; package-private so the injector can assign
   * it directly.
   */
  PreferencesManager preferencesManager;
  AnalyticsTracker analytics;

  /**
   * Handed to the pager adapter, so the scroll and color code below reaches the very fragments the
   * pager shows. Each array index matches the position passed to that slide.
   */
  private final OnboardingSlideFragment[] slides = {
      OnboardingSlideFragment.newInstance(0, StringResources.onboarding_title_1, StringResources.onboarding_content_1),
      OnboardingSlideFragment.newInstance(1, StringResources.onboarding_title_2, StringResources.onboarding_content_2),
      OnboardingSlideFragment.newInstance(2, StringResources.onboarding_title_3, StringResources.onboarding_content_3),
  };

  public static Fragment newInstance() {
    return new OnboardingFragment();
  }

  private void onLoginClicked(View v) {
    showDialogFragment(LoginFragment.newDefaultInstance(), true);

    analytics.trackEvent(StringResources.event_onboarding_login);
  }

  private void onSignUpClicked(View v) {
    showDialogFragment(SignUpFragment.newInstance(), true);

    analytics.trackEvent(StringResources.event_onboarding_signup);
  }

  private void onGetStartedClicked(View v) {
    // Uses loginPresenter from the base class, not this screen's own OnboardingPresenter.
    loginPresenter.loadCities();

    analytics.trackEvent(StringResources.event_onboarding_get_started);
  }

  private void onSkipClicked(View v) {
    // Jumps with animation to the last slide, where onPageSelected reveals the content layout.
    binding.pager.setCurrentItem(slides.length - 1, true);

    analytics.trackEvent(StringResources.event_onboarding_skip);
  }

  private void setupPager() {
    OnboardingSlidesAdapter slidesAdapter = new OnboardingSlidesAdapter(getChildFragmentManager(), Arrays.asList(slides));
    binding.pager.setAdapter(slidesAdapter);
    // The limit equals the slide count, so the pager keeps every slide loaded and onPageScrolled
    // can update any of them.
    binding.pager.setOffscreenPageLimit(slides.length);
    binding.pager.addOnPageChangeListener(this);
  }

  private void setupViews() {
    setupPager();

    binding.pageDots.setViewPager(binding.pager);
    // Wiring as it stands: nextButton opens login, skipButton opens signup, primaryButton starts
    // get-started and titleText jumps to the last slide.
    binding.nextButton.setOnClickListener(v -> onLoginClicked(v));
    binding.skipButton.setOnClickListener(v -> onSignUpClicked(v));
    binding.primaryButton.setOnClickListener(v -> onGetStartedClicked(v));
    binding.titleText.setOnClickListener(v -> onSkipClicked(v));
  }

  /**
   * onPageScrolled calls this only for positions before the last slide, so only cases 0 and 1 are
   * reached from there. Each channel is interpolated linearly between the from and to colors:
   * positionOffset 0 gives the from color, and values near 1 approach the to color.
   */
  private void blendColors(int position, float positionOffset) {
    int colorFrom;
    int colorTo;
    int textColorFrom;
    int textColorTo;

    switch (position) {
      case 0:
        colorFrom = ContextCompat.getColor(requireContext(), ColorIds.onboarding_background_1);
        colorTo = ContextCompat.getColor(requireContext(), ColorIds.onboarding_background_2);
        textColorFrom = ContextCompat.getColor(requireContext(), ColorIds.onboarding_text);
        textColorTo = ContextCompat.getColor(requireContext(), ColorIds.onboarding_text_alternate);
        break;
      case 1:
        colorFrom = ContextCompat.getColor(requireContext(), ColorIds.onboarding_background_2);
        colorTo = ContextCompat.getColor(requireContext(), ColorIds.onboarding_background_3);
        textColorFrom = ContextCompat.getColor(requireContext(), ColorIds.onboarding_text_alternate);
        textColorTo = ContextCompat.getColor(requireContext(), ColorIds.onboarding_text);
        break;
      default:
        colorFrom = 0;
        colorTo = 0;
        textColorFrom = 0;
        textColorTo = 0;
    }

    // Worked example: positionOffset 0.25 gives ratio 0.75, so a red channel going from 200 to 100
    // becomes (int)(100*0.25 + 200*0.75) = 175; the int cast drops any fraction.
    float ratio = 1 - positionOffset;

    int red = (int) (Color.red(colorTo) * positionOffset + Color.red(colorFrom) * ratio);
    int green = (int) (Color.green(colorTo) * positionOffset + Color.green(colorFrom) * ratio);
    int blue = (int) (Color.blue(colorTo) * positionOffset + Color.blue(colorFrom) * ratio);

    int backgroundColor = Color.rgb(red, green, blue);

    int textRed = (int) (Color.red(textColorTo) * positionOffset + Color.red(textColorFrom) * ratio);
    int textGreen = (int) (Color.green(textColorTo) * positionOffset + Color.green(textColorFrom) * ratio);
    int textBlue = (int) (Color.blue(textColorTo) * positionOffset + Color.blue(textColorFrom) * ratio);

    int textColor = Color.rgb(textRed, textGreen, textBlue);

    // Both colors passed to setSystemBarColors take the blended background, so the bars follow the
    // swipe.
    ViewUtils.setSystemBarColors(requireActivity(), backgroundColor, backgroundColor, false);

    binding.buttonLayout.setBackgroundColor(backgroundColor);
    binding.titleText.setTextColor(textColor);
    // Only the slide at position is recolored here; the next slide keeps the color it set for
    // itself in onViewCreated.
    slides[position].applyTextColor(textColor);
    binding.pageDots.setActiveDotColor(textColor);

    binding.iconImage.setImageTintList(ColorStateList.valueOf(textColor));
    // Passive dots use the text color at alpha 102 of 255, which is 40% opacity.
    binding.pageDots.setPassiveDotColor(
        Color.argb(102, Color.red(textColor), Color.green(textColor), Color.blue(textColor))
    );
  }

  /**
   * Sets the bars to the settled slide's background without blending; an unexpected index falls
   * back to the first slide's background. onStart calls this because no scroll event has set the
   * bars at that point.
   */
  private void updateStatusColor() {
    int colorTo;

    switch (binding.pager.getCurrentItem()) {
      case 0:
        colorTo = ContextCompat.getColor(requireContext(), ColorIds.onboarding_background_1);
        break;
      case 1:
        colorTo = ContextCompat.getColor(requireContext(), ColorIds.onboarding_background_2);
        break;
      case 2:
        colorTo = ContextCompat.getColor(requireContext(), ColorIds.onboarding_background_3);
        break;
      default:
        colorTo = ContextCompat.getColor(requireContext(), ColorIds.onboarding_background_1);
    }

    ViewUtils.setSystemBarColors(requireActivity(), colorTo, colorTo, false);
  }

  @Override
  public void showErrorCode(String error) {
    hideProgress();
    showError(translate(error));
  }

  @Override
  protected int getScreenNameRes() {
    return StringResources.screen_onboarding;
  }

  @Override
  protected OnboardingPresenter createPresenter() {
    return new OnboardingPresenter(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Injection runs here, before onViewCreated and onStart read analytics and preferencesManager.
    FragmentInjectorsKt.injectOnboardingFragment(this);
  }

  @Override
  protected OnboardingPagerBinding2 createBinding(LayoutInflater inflater, ViewGroup container) {
    return OnboardingPagerBinding2.inflate(inflater, container, false);
  }

  @Override
  public void onPageScrollStateChanged(int state) { }

  @Override
  public void onPageSelected(int position) {
    // The isShown checks below make the fades run only when moving into or out of the last slide,
    // not on every selection.
    if (position == slides.length - 1) {
      // on the last slide, reveal the content and hide the title and dots
      if (!binding.contentLayout.isShown()) {
        ViewUtils.fadeIn(binding.contentLayout);
        binding.titleText.setVisibility(View.GONE);
        binding.pageDots.setVisibility(View.GONE);
      }
    } else {
      // on other slides, show the title and dots
      if (!binding.titleText.isShown()) {
        ViewUtils.fadeIn(binding.titleText);
        ViewUtils.fadeIn(binding.pageDots);

        binding.contentLayout.setVisibility(View.GONE);
      }
    }

    analytics.trackEvent(StringResources.event_onboarding_slide, Pair.create("slide_position", position));
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    for (OnboardingSlideFragment slide : slides) {
      // Every slide gets each scroll event, so the parallax offsets of all slides stay in step.
      slide.updateParallax(position, positionOffset);
    }

    // At or past the last slide nothing is blended: a fixed third-slide background, the standard
    // text color and the icon tint are applied. The system bars are not changed in this branch.
    if (position >= slides.length - 1) {
      binding.buttonLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.onboarding_background_3));
      slides[position].applyTextColor(ContextCompat.getColor(requireContext(), ColorIds.onboarding_text));

      binding.iconImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorIds.onboarding_icon_tint)));
    } else {
      blendColors(position, positionOffset);
    }
  }

  @Override
  public void showAddressesError(String error) {
    hideProgress();
    showError(translate(error));
  }

  @Override
  public void onSignupSuccess() {
    // After signup the screen loads addresses; showAddresses or showAddressesError ends that flow.
    presenter.loadAddresses();
  }

  @Override
  public void showAddresses(List<Address> addresses) {
    hideProgress();
    // Passes the loaded addresses to the login activity, which takes over from here.
    LoginActivity.finishWithAddresses(requireActivity(), addresses);
  }

  @Override
  public void onStart() {
    super.onStart();

    // A user already logged in closes the activity, and updateStatusColor below still runs in the
    // same call.
    if (preferencesManager.getLoggedInUser() != null) {
      finishActivity();
    }

    updateStatusColor();
  }

  @Override
  public void onStop() {
    super.onStop();

    // Restores the default bar colors, undoing the onboarding colors once this screen stops.
    DialogUtils.applyDefaultSystemBarColors(requireActivity());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setupViews();
  }
}
