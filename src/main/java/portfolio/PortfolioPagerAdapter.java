/*
 * Pager adapter that builds one image fragment per portfolio image up front and returns them by
 * index.
 */
package portfolio;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renrinex.base.models.PortfolioImage;

import java.util.ArrayList;
import java.util.List;

class PortfolioPagerAdapter extends FragmentStatePagerAdapter {

	private final List<Fragment> fragments = new ArrayList<>();

	PortfolioPagerAdapter(FragmentManager fm, List<PortfolioImage> portfolioImages) {
		// With this behavior, only the visible page's fragment is moved to the resumed state.
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		for (PortfolioImage image : portfolioImages) {
			fragments.add(PortfolioImageFragment.newInstance(image));
		}
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@NonNull
	@Override
	public Fragment getItem(int i) {
		// Returns the prebuilt instance, so the index must lie within 0 to getCount() minus one.
		return fragments.get(i);
	}
}
