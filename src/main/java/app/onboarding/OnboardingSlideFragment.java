/*
 * One onboarding page showing a title and a text, built from arguments that carry its position and
 * two string resource ids. The parent onboarding fragment drives it after creation, shifting the
 * label sideways for parallax as the pager scrolls and setting both text colors during color
 * blending.
 */
package app.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.resources3.ColorIds;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.TwoTextBinding;

import presenter.NullViewPresenter;

public class OnboardingSlideFragment
    extends BaseSupportScreenFragment<TwoTextBinding, Void, NullViewPresenter> {

  /**
   * Read from the arguments in onViewCreated; updateParallax measures the scroll against it.
   */
  private int position;
  /**
   * Starting text color per position; index 1 uses the alternate color, the same color blendColors
   * starts from when leaving slide 1.
   */
  private final int[] slideColors = {
      ColorIds.onboarding_text, ColorIds.onboarding_text_alternate, ColorIds.onboarding_text, ColorIds.onboarding_text
  };

  public static OnboardingSlideFragment newInstance(int position, int title, int content) {
    OnboardingSlideFragment fragment = new OnboardingSlideFragment();
    Bundle args = new Bundle();
    args.putInt("argument_position", position);
    args.putInt("argument_title", title);
    args.putInt("argument_content", content);

    fragment.setArguments(args);

    return fragment;
  }

  @Override
  protected int getScreenNameRes() {
    return 0;
  }

  @Override
  protected NullViewPresenter createPresenter() {
    return null;
  }

  @Override
  protected TwoTextBinding createBinding(LayoutInflater inflater, ViewGroup container) {
    return TwoTextBinding.inflate(inflater, container, false);
  }

  void updateParallax(int currentSlide, float positionOffset) {
    if (isActive()) {
      float parallax = (500.0f);
      // Distance of this slide from the pager's fractional position. For example, slide 1 with the
      // pager at position 0 and offset 0.5 gives 0.5, shifting the label 250 px; once slide 1
      // settles the offset is 0.
      float offset = position - (currentSlide + positionOffset);

      binding.label.setTranslationX(parallax * offset);
    }
  }

  public void applyTextColor(int textColor) {
    binding.value.setTextColor(textColor);
    binding.label.setTextColor(textColor);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Bundle bundle = getArguments();

    position = bundle.getInt("argument_position");
    // The title id is resolved with getString, while the content id goes to setText as a resource
    // id.
    binding.value.setText(getString(bundle.getInt("argument_title")));
    binding.label.setText(bundle.getInt("argument_content"));

    applyTextColor(ContextCompat.getColor(requireContext(), slideColors[position]));
  }
}
