/*
 * Gives typed access to a web page screen's progress bar, small top bar and WebView under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind finds the three children in that
 * order and throws a NullPointerException naming the first one not found. The one-argument
 * overload just supplies no parent and does not attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrinex.component_library.molecules.bars.TopBarSmall;

import app.resources3.ResourceIds;

public final class WebPageBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ProgressBar progressBar;

    public final TopBarSmall topBar;

    public final WebView webView;

    private WebPageBinding(ConstraintLayout root, ProgressBar progressBar, TopBarSmall topBar,
                           WebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.topBar = topBar;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With only the WebView missing, the progress bar and top bar lookups succeed and the message
     * names the WebView id. A root of another type fails at the ConstraintLayout cast.
     */
    public static WebPageBinding bind(View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = app.resources3.ViewIds2.webPageProgress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.webPageTopBar;
            TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.webPageWebView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new WebPageBinding((ConstraintLayout) rootView, progressBar, topBar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent with attachToParent false, so addView is never reached and inflation
     * has no parent to take layout params from.
     */
    public static WebPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.webPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


}
