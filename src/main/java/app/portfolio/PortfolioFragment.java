/*
 * Shows a therapist's portfolio images in a three-column grid and opens a pager dialog at the
 * image that was tapped. onViewCreated reads the therapist and the optional theme from the
 * arguments, then setupRecycler wires the list. The adapter is built once per fragment and reused
 * when the view is recreated; the layout manager, spacing and progress-bar theme are applied to
 * each new view.
 */
package app.portfolio;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.renrinex.base.models.Theme;
import com.renrinex.base.models.Therapist;

import analytics.AnalyticsTracker;

import app.fragment.ext.ThemeColorUtils;
import app.resources3.DimenIds;
import app.resources3.StringResources;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.ProgressListBinding;

import portfolio.PortfolioPagerFragment;

public class PortfolioFragment extends BaseSupportScreenFragment<ProgressListBinding, Void, PortfolioPresenter> implements PortfolioView {
  private static final String ARGUMENT_THERAPIST = "argument_therapist";
  private static final String ARGUMENT_THEME = "argument_theme";
  private PortfolioAdapter adapter;
  private Therapist therapist;
  private Theme theme;

  public static Fragment newInstance(Therapist therapist, Theme theme) {
    Fragment fragment = new PortfolioFragment();

    Bundle args = new Bundle();
    args.putParcelable(ARGUMENT_THERAPIST, therapist);
    // A null theme leaves the key out, so theme stays null and the progress bar keeps its default
    // look.
    if (theme != null) {
      args.putParcelable(ARGUMENT_THEME, theme);
    }
    fragment.setArguments(args);

    return fragment;
  }

  private void setupRecycler() {
    // The adapter survives view recreation; its click listener reads binding when clicked, so it
    // always uses the current view's list.
    if (adapter == null) {
      Display display = getHostActivity().getWindowManager().getDefaultDisplay();
      Point point = new Point();
      display.getSize(point);
      // The height is a third of the display width to match the three columns; for example, a
      // width of 1080 px gives 360 px. The width is passed as -1.
      adapter = new PortfolioAdapter(-1, point.x / 3);
      adapter.setOnItemClickListener(new PortfolioAdapter.OnItemClickListener() {
        @Override
        public void onItemLongClick() {
        }

        @Override
        public void onItemClick(View view) {
          // The tapped view's adapter position becomes the starting index into the full item list
          // shown by the pager.
          showDialogFragment(PortfolioPagerFragment.newInstance(therapist.getProfileShortUrl(), adapter.getItems(), binding.recyclerList.getChildAdapterPosition(view)), true);
          AnalyticsTracker.getInstance().trackEvent(StringResources.event_open_portfolio_image);
        }
      });
    }
    binding.recyclerList.setNestedScrollingEnabled(false);
    binding.recyclerList.setLayoutManager(new GridLayoutManager(getContext(), 3));
    // With includeEdge false, items get no bottom spacing.
    binding.recyclerList.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(DimenIds.portfolio_spacing), false));
    binding.recyclerList.setAdapter(adapter);

    if (theme != null) {
      ThemeColorUtils.applyThemeToProgressBar(binding.progressBar, theme);
    }
  }

  @Override
  protected int getScreenNameRes() {
    return 0;
  }

  @Override
  protected PortfolioPresenter createPresenter() {
    return new PortfolioPresenter(this);
  }

  @NonNull
  @Override
  protected ProgressListBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
    return ProgressListBinding.inflate(inflater, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Bundle arguments = getArguments();

    // The click handler needs the therapist's short profile URL, so this argument is expected to
    // be present.
    therapist = arguments.getParcelable(ARGUMENT_THERAPIST);

    if (arguments.containsKey(ARGUMENT_THEME)) {
      theme = arguments.getParcelable(ARGUMENT_THEME);
    }

    setupRecycler();
  }
}
