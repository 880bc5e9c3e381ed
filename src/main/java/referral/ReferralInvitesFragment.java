/*
 * Screen that loads referral invites through its presenter and shows them in a two-column grid.
 * onViewCreated sets up the list, shows the progress bar and starts loading; the presenter answers
 * with showInvites or showLoadError, both of which hide the progress bar. A load error shows a
 * snackbar whose action retries while the fragment is active. Tapping an invite's action opens an
 * email to that invitee and logs an analytics event. The retry button asks the parent fragment for
 * more invites.
 */
package referral;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.renrinex.base.models.ReferralInvite;

import java.util.List;

import analytics.AnalyticsTracker;
import app.fragment.ext.SupportHelper;
import app.resources3.DrawableIds;
import app.resources3.StringResources;
import app.therapists3.GridDividerDecoration;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.RecyclerLoadingBinding;

public class ReferralInvitesFragment extends BaseSupportScreenFragment<RecyclerLoadingBinding, ReferralActionsHandler, ReferralInvitesPresenter> implements ReferralInvitesView {

    private ReferralInviteAdapter adapter;

    public static ReferralInvitesFragment newInstance() {
        return new ReferralInvitesFragment();
    }

    @Override
    protected int getScreenNameRes() {
        return 0;
    }

    @Override
    protected ReferralInvitesPresenter createPresenter() {
        return new ReferralInvitesPresenter(this);
    }

    @Override
    protected RecyclerLoadingBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return RecyclerLoadingBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement ReferralActionsHandler or this cast throws; with no
        // parent, host is null.
        host = (ReferralActionsHandler) getParentFragment();
    }

    private void onRetryClicked(View view) {
        // Retries only while the fragment is active, so a late snackbar tap does not touch a
        // torn-down view.
        if (isActive()) {
            binding.progressBar.setVisibility(View.VISIBLE);
            presenter.loadInvites();
        }
    }

    private void onInviteClicked(View view) {
        // Maps the cell view to its invite; a null result (no matching row) does nothing.
        ReferralInvite invite = (ReferralInvite) adapter.getItemForView(view, binding.recyclerView);

        if (invite != null) {
            SupportHelper.sendEmail(getContext(), invite.getEmail(), null, null);
            AnalyticsTracker.getInstance().trackEvent(StringResources.invite_email_event);
        }
    }

    private void onInviteMoreClicked(View view) {
        host.onInviteMoreRequested();
    }

    private void setupList() {
        // The adapter outlives view recreation, so its items remain after the view is rebuilt.
        if (adapter == null) {
            adapter = new ReferralInviteAdapter();
        }
        adapter.setListener(view -> onInviteClicked(view));
        // Two columns.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.recyclerView.addItemDecoration(new GridDividerDecoration(getContext(), DrawableIds.invite_grid_divider));
        // Nested scrolling is switched off for the grid.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
        // retryButton is reused here to request more invites, not to reload the list.
        binding.retryButton.setOnClickListener(view -> onInviteMoreClicked(view));
    }

    @Override
    public void showLoadError(String message) {
        binding.progressBar.setVisibility(View.GONE);
        showSnackbarAction(message, view -> onRetryClicked(view));
    }

    @Override
    public void showInvites(List invites) {
        binding.progressBar.setVisibility(View.GONE);
        adapter.setItems(invites);
        // shown only when there are no invites
        binding.contentLayout.setVisibility(invites.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
        binding.progressBar.setVisibility(View.VISIBLE);
        presenter.loadInvites();
    }
}
