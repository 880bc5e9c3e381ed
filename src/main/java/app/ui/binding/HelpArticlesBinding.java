/*
 * Binds a help screen made of an articles list view and a contact button, rooted in a
 * NestedScrollView. inflate builds the layout from ResourceIds.helpArticles and hands the root to
 * bind. bind finds both children and throws naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivobex.ui.views.help.list.HelpArticlesListView;

import app.resources3.ResourceIds;

public final class HelpArticlesBinding implements ViewBinding {
    private final NestedScrollView root;

    public final HelpArticlesListView articlesList;

    public final Button contactButton;

    private HelpArticlesBinding(NestedScrollView root, HelpArticlesListView articlesList,
                                Button contactButton) {
        this.root = root;
        this.articlesList = articlesList;
        this.contactButton = contactButton;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * The list is searched before the contact button, so a layout without either reports only the
     * list id. If the root is not a NestedScrollView, the cast throws ClassCastException.
     */
    public static HelpArticlesBinding bind(View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = app.resources3.ViewIds2.helpArticlesList;
            HelpArticlesListView articlesList = ViewBindings.findChildViewById(rootView, id);
            if (articlesList == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.helpArticlesContact;
            Button contactButton = ViewBindings.findChildViewById(rootView, id);
            if (contactButton == null) {
                break missingId;
            }

            return new HelpArticlesBinding((NestedScrollView) rootView, articlesList, contactButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent is used during inflation only for layout params. It is added to only when
     * attachToParent is true, and must then be non-null.
     */
    public static HelpArticlesBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.helpArticles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
