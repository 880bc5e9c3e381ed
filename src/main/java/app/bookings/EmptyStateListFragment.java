/*
 * Base list screen for the bookings tabs. Subclasses supply the adapter, the empty-state message
 * and loadNextPage. The AppointmentsPresenter it creates sends pages back through showItems and
 * showError. onViewCreated builds the RecyclerView and asks for the first page when the adapter is
 * empty, and an endless-scroll listener asks for more pages while canLoadMore is true. The adapter
 * outlives the view, so a recreated view rebinds the rows it already has instead of fetching
 * again. Errors show a snackbar whose action repeats the load, and the empty-state button starts a
 * new booking from the last saved address.
 */
package app.bookings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivobex.data.preferences.PreferencesManager;

import java.util.List;

import analytics.AnalyticsTracker;

import app.log.ViewUtils;

import app.resources3.DimenIds;
import app.resources3.StringResources;

import app.ui.binding.ListStatusBinding;

import booking5.BookingIntentBuilder;

import app.ui.BaseSupportScreenFragment;

import navigation.Navigator;

import scroll.EndlessScrollListener;

import ui.decoration.DividerItemDecoration;

/**
 * Base fragment that lists bookings from a {@link BookingListAdapter} and loads more while scrolling.
 */

public abstract class EmptyStateListFragment<VH extends RecyclerView.ViewHolder> extends BaseSupportScreenFragment<ListStatusBinding,
        Void, AppointmentsPresenter>
                        implements AppointmentsView {

    private boolean loaded;

    /**
     * Created once in setupRecycler and reused when the view is recreated, so loaded rows survive.
     */
    protected BookingListAdapter adapter;

    private EndlessScrollListener scrollListener;

    @Override
    protected int getScreenNameRes() {
        return StringResources.appointmentsTitle;
    }

    @Override
    protected AppointmentsPresenter createPresenter() {
        return new AppointmentsPresenter(this);
    }

    @Override
    protected ListStatusBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ListStatusBinding.inflate(inflater, container, false);
    }

    @Override
    public void showItems(List items) {
        loaded = true;

        // Both the initial spinner and the paging progress frame are hidden before the page is
        // appended.
        binding.loadingBar.setVisibility(View.GONE);
        binding.contentFrame.setVisibility(View.GONE);
        // Appends the page, so successive pages accumulate rather than replace each other.
        adapter.addItems(items);
        updateEmptyState();

        // If everything loaded so far is empty and more pages remain, loadNextPage runs again
        // and the progress frame fades in.
        if (adapter.getItemCount() == 0 && presenter.canLoadMore()) {
            loadNextPage();
            ViewUtils.fadeIn(binding.contentFrame);
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is bound to this view's layout manager, so it is removed together with the
        // view.
        binding.itemList.removeOnScrollListener(scrollListener);
        super.onDestroyView();
    }

    @Override
    public void showError(String message) {
        binding.contentFrame.setVisibility(View.GONE);
        binding.loadingBar.setVisibility(View.GONE);
        // The message is null when the presenter caught an exception rather than receiving an
        // error response.
        showSnackbarAction(message, view -> onRetryClick(view));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecycler();
        // Fetches only when there are no rows; a recreated view that kept its adapter shows the
        // existing rows instead.
        if (adapter.getItemCount() == 0) {
            // The spinner shows only when the presenter can still fetch. Otherwise loadNextPage is
            // called but the presenter returns early.
            binding.loadingBar.setVisibility(presenter.canLoadMore() ? View.VISIBLE : View.GONE);
            loadNextPage();
        }
    }

    protected abstract void loadNextPage();

    private void onRetryClick(View v) {
        // The click is ignored unless isActive() reports true, because the snackbar action can
        // fire after the screen has changed.
        if (isActive()) {
            ViewUtils.fadeIn(binding.loadingBar);
            loadNextPage();
        }
    }

    private void onNewBookingClick(View view) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.newBookingEvent);
        Navigator.startIntent(getContext(), new BookingIntentBuilder(getContext()).withLocation(PreferencesManager.getInstance().getLastAddress()));
        // The activity is finished right after starting the booking flow.
        finishActivity();
    }

    private void setupRecycler() {
        // The first view creates the adapter; a later view reuses it, refreshes the empty state
        // and rebinds, because the RecyclerView is new.
        if (adapter == null) {
            adapter = createAdapter();
        } else {
            updateEmptyState();
            adapter.notifyDataSetChanged();
        }

        binding.itemList.setHasFixedSize(true);

        final LinearLayoutManager llm = new LinearLayoutManager(getContext(),
                        LinearLayoutManager.VERTICAL, false);

        binding.itemList.setLayoutManager(llm);

        binding.itemList.setAdapter(adapter);

        binding.itemList.addItemDecoration(
                        new DividerItemDecoration(
                                        getResources().getDimensionPixelSize(DimenIds.listSpacing),
                                        getResources().getDimensionPixelSize(DimenIds.listSpacing),
                                        false));
        // The listener asks for the next page as the end of the list nears, gated by canLoadMore
        // so it never starts a second fetch.
        scrollListener = new EndlessScrollListener(llm) {
            @Override
            protected void onLoadMore() {
                if (presenter.canLoadMore()) {
                    loadNextPage();
                    ViewUtils.fadeIn(binding.contentFrame);
                }
            }
        };
        binding.itemList.addOnScrollListener(scrollListener);

        // The empty-state button opens a new booking rather than retrying the load.
        binding.retryButton.setOnClickListener(view -> onNewBookingClick(view));
    }

    private void updateEmptyState() {
        // With no rows, the list is hidden and the subclass's empty message is shown.
        if (adapter.getItemCount() == 0) {
            binding.itemList.setVisibility(View.GONE);
            binding.messageText.setText(getEmptyMessageRes());
            binding.emptyState.setVisibility(View.VISIBLE);
        } else if (!binding.itemList.isShown()) {
            ViewUtils.fadeIn(binding.itemList);
            binding.emptyState.setVisibility(View.GONE);
        }
    }

    /**
     * String resource id shown in the empty state when the adapter has no rows.
     */
    protected abstract int getEmptyMessageRes();

    /**
     * Creates the {@link BookingListAdapter} used by the list.
     *
     * @return a new {@link BookingListAdapter}
     */
    protected abstract BookingListAdapter createAdapter();

}
