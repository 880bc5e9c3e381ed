/*
 * Pager adapter that serves a fixed list of already-created slide fragments by index.
 */
package app.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

class OnboardingSlidesAdapter extends FragmentPagerAdapter {

  private final List<OnboardingSlideFragment> slides;

  OnboardingSlidesAdapter(FragmentManager fm, List<OnboardingSlideFragment> slides) {
    // With this behavior only the visible slide reaches the resumed state, and the others stay
    // started.
    super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.slides = slides;
  }

  @Override
  public Fragment getItem(int position) {
    // Returns the same instance on every call, so references held by the caller stay valid.
    return slides.get(position);
  }

  @Override
  public int getCount() {
    return slides.size();
  }
}
