/*
 * Fetches help articles by first installing the "faq" dynamic module and then starting FAQService
 * in the app's own package with an action Intent. The FAQResultReceiver is handed to the service
 * as an Intent extra, together with the article id or the category group and name. Both fetch
 * methods share one DynamicModuleInstaller, whose dialog cancel dismisses. Install failures are
 * logged and shown through showError.
 */
package booking4;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.booking.support.DynamicModuleInstaller;
import app.log.AndroidUtils;
import app.log.AppLogger;
import app.log.ViewUtils;
import app.resources3.StringResources;

import com.mivobex.ui.features.help.FAQResultReceiver;

public class FaqFetcher {
  private static final String TAG = "wp.b";

  private final DynamicModuleInstaller moduleInstaller = new DynamicModuleInstaller();

  /**
   * Logs under TAG, and shows a snackbar only while the fragment is visible; a null exception
   * gives a null message in both places.
   */
  private static void showError(Fragment fragment, Exception e) {
    AppLogger.logError(TAG, e != null ? e.getMessage() : null);

    if (fragment.isVisible()) {
      ViewUtils.showSnackbar(fragment.getView(), fragment.getString(StringResources.module_install_error, e != null ? e.getMessage() : null),
          ViewUtils.MessageType.ERROR);
    }
  }

  public void fetchArticle(Fragment fragment, FAQResultReceiver receiver, String articleId) {
    moduleInstaller.installModule(fragment.getContext(), "faq", new DynamicModuleInstaller.InstallCallback() {
      @Override
      public void onError(Exception e) {
        showError(fragment, e);
      }

      @Override
      public void onSuccess() {
        // The install finishes asynchronously, so by now the fragment may have lost its context or
        // be in the middle of removal; in that case the request is dropped without any message.
        if (fragment.getContext() == null || fragment.isRemoving()) {
          return;
        }

        Intent intent = new Intent("argument_action_get_article");
        intent.setClassName(fragment.getContext().getPackageName(), "com.mivobex.faq.FAQService");
        intent.putExtra("argument_result_receiver", receiver);
        intent.putExtra("argument_article_id", articleId);

        // If no component matches the Intent, the request is dropped without an error.
        if (AndroidUtils.canResolveIntent(fragment.getContext(), intent)) {
          fragment.getContext().startService(intent);
        }
      }
    });
  }

  public void fetchArticlesList(Fragment fragment, FAQResultReceiver receiver, String categoryGroup,
      String categoryName) {
    moduleInstaller.installModule(fragment.getContext(), "faq", new DynamicModuleInstaller.InstallCallback() {
      @Override
      public void onError(Exception e) {
        showError(fragment, e);
      }

      @Override
      public void onSuccess() {
        if (fragment.getContext() == null || fragment.isRemoving()) {
          return;
        }

        Intent intent = new Intent("argument_action_get_articles_list");
        intent.setClassName(fragment.getContext().getPackageName(), "com.mivobex.faq.FAQService");
        intent.putExtra("argument_result_receiver", receiver);
        intent.putExtra("argument_category_group", categoryGroup);
        intent.putExtra("argument_category_name", categoryName);

        if (AndroidUtils.canResolveIntent(fragment.getContext(), intent)) {
          fragment.getContext().startService(intent);
        }
      }
    });
  }

  public void cancel() {
    moduleInstaller.dismissDialog();
  }
}
