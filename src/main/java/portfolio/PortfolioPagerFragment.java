/*
 * Full-screen pager over a therapist's portfolio images that opens at a given position. The
 * factory stores the title text, a copy of the image list and the start position in the arguments.
 * onViewCreated reads them back and passes them to setupViewPager, which builds the adapter, the
 * title and the back button. The fragment listens for page changes to track each selected slide,
 * and removes itself as a listener when the view is torn down.
 */
package portfolio;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renrinex.base.models.PortfolioImage;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsTracker;
import app.resources3.StringResources;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.PagerScreenBinding2;
import presenter.NullViewPresenter;

public class PortfolioPagerFragment
	extends BaseSupportScreenFragment<PagerScreenBinding2, Void, NullViewPresenter> implements ViewPager.OnPageChangeListener {

	private static final String ARGUMENT_PORTFOLIO_IMAGES = "argument_portfolio_images";

	private static final String ARGUMENT_POSITION = "argument_position";

	private static final String THERAPIST_SHORT_URL = "argument_therapist_short_url";

	public static Fragment newInstance(
		String therapist_short_url, List<PortfolioImage> portfolioImages, int position) {
		PortfolioPagerFragment fragment = new PortfolioPagerFragment();

		Bundle args = new Bundle();
		args.putString(THERAPIST_SHORT_URL, therapist_short_url);
		args.putParcelableArrayList(
			ARGUMENT_PORTFOLIO_IMAGES, new ArrayList<>(portfolioImages));
		args.putInt(ARGUMENT_POSITION, position);
		fragment.setArguments(args);

		return fragment;
	}

	private void onRetryClicked(View v) {
		// Wired to the back button; it pops this screen off the back stack.
		popBackStackSafely();
	}

	private void setupViewPager(List<PortfolioImage> portfolioImages, int position, String slug) {
		PortfolioPagerAdapter adapter =
			new PortfolioPagerAdapter(getChildFragmentManager(), portfolioImages);
		binding.pager.setAdapter(adapter);
		// Keeps two pages on each side of the current one alive.
		binding.pager.setOffscreenPageLimit(2);
		// The start position is set before the listener is added, so opening the pager does not
		// track a slide event for it.
		binding.pager.setCurrentItem(position);
		binding.pager.addOnPageChangeListener(this);
		binding.titleText.setText(slug);

		binding.backButton.setOnClickListener(this::onRetryClicked);
	}

	@Override
	protected int getScreenNameRes() {
		return StringResources.portfolioPagerLayout;
	}

	@Override
	protected NullViewPresenter createPresenter() {
		return null;
	}

	@Override
	protected PagerScreenBinding2 createBinding(LayoutInflater layoutInflater, ViewGroup parent) {
		return PagerScreenBinding2.inflate(layoutInflater, parent, false);
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {

	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}

	@Override
	public void onDestroyView() {
		// Removing the listener before the view goes away stops the old pager from calling back
		// into this fragment.
		binding.pager.removeOnPageChangeListener(this);
		super.onDestroyView();
	}

	@Override
	public void onPageSelected(int i) {
		// Each selected page logs its zero-based index. For example, swiping from the first image
		// to the second sends 1.
		AnalyticsTracker.getInstance()
			.trackEvent(StringResources.portfolioSlideEvent, Pair.create("slide_position", i));
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle args = getArguments();

		String slug = args.getString(THERAPIST_SHORT_URL);
		List<PortfolioImage> images =
			args.getParcelableArrayList(ARGUMENT_PORTFOLIO_IMAGES);
		int position = args.getInt(ARGUMENT_POSITION);

		setupViewPager(images, position, slug);
	}
}
