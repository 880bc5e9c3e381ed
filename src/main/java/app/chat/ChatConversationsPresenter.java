/*
 * Loads chat conversations in pages of 30 from the app service and keeps one accumulated list that
 * it hands to the view. A full load resets page to 0, requests offset 0 and replaces the list. A
 * "more" load requests offset page * 30 and appends to the list. It is dropped while a request is
 * in flight or after the server total is reached. The loading and hasMore flags are shared between
 * calls and the asynchronous callbacks.
 */
package app.chat;

import app.startup.AppPlugin;

import com.renrinex.base.data.network.responses.GetConversationsResponse;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import api.SafeObjectTask;

import presenter.BasePresenter;

import app.log.AppLogger;

class ChatConversationsPresenter extends BasePresenter {
    private static final String TAG = "ap.j";

    private final List conversations = new ArrayList<>();
    private int page = 0;

    private boolean hasMore = true;
    private boolean loading;

    ChatConversationsPresenter(ChatConversationsView view) {
        super(view);
    }

    void loadConversations(boolean more) {
        // Offset example: after two successful pages page is 2, so a "more" load asks for items 60
        // onward, 30 at a time.
        load(
                AppPlugin.getInstance().getService().getConversations(
                        more ? page * 30 : 0,
                        30
                ),
                more
        );
    }

    private void load(Single request, boolean more) {
        if (more) {
            // The guard applies only to "more" loads; a full load goes ahead even while another
            // request is loading.
            if (!hasMore || loading) {
                return;
            }
        }

        if (!more) {
            page = 0;
        }

        loading = true;
        subscribeObservable(request, new SafeObjectTask() {
            @Override
            public void onError(Throwable e) {
                // Clears loading so later "more" loads are not blocked; the view gets a null
                // message here.
                loading = false;
                AppLogger.logExceptionOnly(TAG, e);
                ((ChatConversationsView)view).showError(null);
            }

            @Override
            public void handleResult(Object result) {
                handleResponse((Response) result);
            }

            public void handleResponse(Response result) {
                // The body is read before the success check and may be null, which the check below
                // handles.
                GetConversationsResponse conversationsResponse = (GetConversationsResponse) result.body();
                loading = false;

                if (result.isSuccessful() && conversationsResponse != null) {

                    // A full reload replaces the list. Loading more appends to it. Both advance
                    // page.
                    if (!more) {
                        conversations.clear();
                    }
                    page++;

                    conversations.addAll(conversationsResponse.getChatConversations());

                    // Example: a total of 45 gives true after the first 30 items and false after
                    // the next 15, so further "more" loads return early.
                    hasMore = conversationsResponse.getTotal() > conversations.size();

                    ((ChatConversationsView)view).showConversations(conversations);
                } else {
                    ((ChatConversationsView)view).showError(AppPlugin.getInstance().getErrorMessage(result));
                }
            }
        });
    }
}
