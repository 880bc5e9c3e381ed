/*
 * Shows the user's chat conversations in a pull-to-refresh list and, when notifications are off, a
 * prompt asking to turn them on. onViewCreated sets up the list, refresh and toolbar, then asks
 * the presenter for a full load. The presenter answers through showConversations or showError.
 * Pull-to-refresh and the snackbar retry both repeat a full load. The preferences, config and
 * analytics fields are filled by injection in onAttach, which runs before any view callback reads
 * them.
 */
package app.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsTracker;

import app.ui.binding.ListScreenBinding3;

import com.renrinex.base.models.ChatConversation;
import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;

import ui.decoration.DividerItemDecoration;

import di.FragmentInjectorsKt;

import app.fragment.ext.FragmentExtensionsKt;
import app.fragment.ext.MiscExtensionsKt;

import split.FeatureToggle;

import java.util.ArrayList;
import java.util.List;

import app.chat2.ChatFragment;

import app.resources3.ColorIds;
import app.resources3.DrawableIds;
import app.resources3.StringResources;

import app.ui.BaseSupportScreenFragment;

import app.log.AndroidUtils;

import recyclerview.ViewUtilsKt;

import kotlin.Unit;

/**
 * Acts as its own pull-to-refresh listener, which setupRefresh registers.
 */
public class ChatConversationsFragment extends BaseSupportScreenFragment<ListScreenBinding3, Void, ChatConversationsPresenter> implements ChatConversationsView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Kept on the fragment instance, so it survives view recreation; setupList creates it only
     * once and attaches it to each newly inflated RecyclerView.
     */
    private ChatConversationAdapter conversationAdapter;

    FeatureToggle router;

    PreferencesManager preferencesManager;

    ConfigProvider configProvider;

    AnalyticsTracker analytics;

    /**
     * Creates an instance of {@link ChatConversationsFragment}
     * @return an instance of {@link ChatConversationsFragment}
     */
    public static Fragment newInstance() {
        return new ChatConversationsFragment();
    }

    @Override
    protected ListScreenBinding3 createBinding(LayoutInflater inflater, ViewGroup container) {
        return ListScreenBinding3.inflate(inflater, container, false);
    }

    @Override
    protected int getScreenNameRes() {
        return StringResources.chat_conversations_title;
    }

    @Override
    protected ChatConversationsPresenter createPresenter() {
        return new ChatConversationsPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onViewCreated, so showUnreadPrompt and the click handlers can use the
        // injected fields without null checks.
        FragmentInjectorsKt.injectChatConversationsFragment(this);
    }

    @Override
    public void showConversations(List conversations) {
        binding.refreshLayout.setRefreshing(false);
        binding.progressBar.setVisibility(View.GONE);

        // The presenter passes its whole accumulated list on every successful load, not only the
        // newest page.
        conversationAdapter.enqueue(conversations);

        // Checks the adapter's count after enqueue, so the empty text reflects what the list now
        // holds rather than the size of the incoming list.
        if (conversationAdapter.getItemCount() == 0) {
            // If the user has no conversations we should default to the empty state UI
            binding.emptyText.setVisibility(View.VISIBLE);
        } else {
            binding.emptyText.setVisibility(View.GONE);

            showUnreadPrompt(conversations);
        }
    }

    @Override
    public void showError(String message) {
        binding.refreshLayout.setRefreshing(false);
        binding.progressBar.setVisibility(View.GONE);
        // The retry action goes through onRetryClicked, which reloads from the first page.
        showSnackbarAt(message, 0, view -> onRetryClicked(view));
    }

    private void onRetryClicked(View v) {
        // When isActive() is false the click does nothing, so no progress bar is shown and no
        // request is made.
        if (isActive()) {
            binding.progressBar.setVisibility(View.VISIBLE);
            presenter.loadConversations(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the spinner so it is not left running while the screen is paused; the next load
        // result would also clear it.
        binding.refreshLayout.setRefreshing(false);
    }

    /**
     * Returns Unit because the top bar takes a Kotlin function as its listener.
     */
    private Unit onBackClicked() {
        popBackStackSafely();
        return Unit.INSTANCE;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
        updateEmptyState();
    }

    private void openConversation(ChatConversation conversation) {
        // Opens the chat by id only, in a dialog fragment, with the second argument passed through
        // as true.
        showDialogFragment(ChatFragment.newInstance(conversation.getId()), true);
    }

    private Unit onEnableNotificationsClicked() {
        AndroidUtils.openNotificationSettings(requireContext());
        analytics.trackEvent(StringResources.event_chat_notifications_prompt_action);
        return Unit.INSTANCE;
    }

    private Unit onDismissPromptClicked() {
        // The stored time is what showUnreadPrompt measures against, so the prompt stays hidden
        // for the configured number of days after this.
        preferencesManager.setChatListNotificationsPromptLastDismiss(System.currentTimeMillis());
        ViewUtilsKt.collapseView(binding.tooltipView, binding.scrollView);
        analytics.trackEvent(StringResources.event_chat_notifications_prompt_dismiss);
        return Unit.INSTANCE;
    }

    /**
     * Shows the progress bar only when the list is still empty, so a recreated view that already
     * has items reloads without covering them; a full load is requested in either case.
     */
    private void updateEmptyState() {
        if (conversationAdapter.getItemCount() == 0) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        presenter.loadConversations(false);
    }

    @Override
    public void onRefresh() {
        // Hidden while refreshing; showConversations sets it again once the result arrives.
        binding.emptyText.setVisibility(View.GONE);
        presenter.loadConversations(false);
    }

    private void setupViews() {
        setupList();
        setupRefresh();
        setupToolbar();
    }

    private void setupToolbar() {
        binding.topBar.setOnBackClickListener(this::onBackClicked);
    }

    private void setupList() {
        if (conversationAdapter == null) {
            conversationAdapter = new ChatConversationAdapter();

            conversationAdapter.setOnConversationClickListener(this::openConversation);
        }

        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new decoration is added each time setupList runs, which happens once per inflated
        // view.
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DrawableIds.list_divider));
        binding.recyclerView.setAdapter(conversationAdapter);
    }

    private void setupRefresh() {
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeResources(ColorIds.refresh_indicator);
    }

    private void showUnreadPrompt(List conversations) {
        // No prompt at all when notifications are already enabled, whatever the dismiss history.
        if (FragmentExtensionsKt.areNotificationsEnabled(this)) {
            binding.tooltipView.setVisibility(View.GONE);
            return;
        }

        long lastDismiss = preferencesManager.getChatListNotificationsPromptLastDismiss();

        long daysSinceLastDismiss;
        if (lastDismiss == -1) {
            // If its -1, then the prompt was never dismissed
            // we thus set it to the configured value
            daysSinceLastDismiss = configProvider.getChatListNotificationPromptDismissTimeDays();
        } else {
            daysSinceLastDismiss = MiscExtensionsKt.millisToDays(System.currentTimeMillis() - lastDismiss);
        }

        // Example with a configured value of 7: never dismissed gives 7, and 7 < 7 is false, so
        // the prompt shows; dismissed 3 days ago gives 3 < 7, so it stays hidden.
        if (daysSinceLastDismiss < configProvider.getChatListNotificationPromptDismissTimeDays()) {
            binding.tooltipView.setVisibility(View.GONE);
            return;
        }

        // Listeners are set again each time the prompt is shown.
        binding.tooltipView.setOnActionButtonClickListener(this::onEnableNotificationsClicked);

        binding.tooltipView.setOnDismissButtonClickListener(this::onDismissPromptClicked);

        // Only enabled conversations count toward the wording and the title shown.
        List<ChatConversation> validConversations = new ArrayList<>();

        for (Object conversation : conversations) {
            if (((ChatConversation) conversation).isEnabled()) {
                validConversations.add((ChatConversation) conversation);
            }
        }

        String promptMessage;

        // The wording is chosen by count (none, one, or two or more), and both the single and the
        // multiple form fill in only the first enabled conversation's title.
        if (validConversations.isEmpty()) {
            // We have no valid conversations
            promptMessage = getString(StringResources.chat_notifications_prompt_no_conversations);
        } else if (validConversations.size() == 1) {
            // One valid conversation
            promptMessage = getString(
                    StringResources.chat_notifications_prompt_single_conversation,
                    validConversations.get(0).getTitle()
            );
        } else {
            // Multiple conversations
            promptMessage = getString(
                    StringResources.chat_notifications_prompt_multiple_conversations,
                    validConversations.get(0).getTitle()
            );
        }

        binding.tooltipView.setText(promptMessage);
        binding.tooltipView.setVisibility(View.VISIBLE);

        // Tracked every time the prompt is made visible, which can be on each successful non-empty
        // load.
        analytics.trackEvent(StringResources.event_chat_notifications_prompt_shown);
    }
}
