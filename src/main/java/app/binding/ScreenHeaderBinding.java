/*
 * Binds the twelve views of a screen header, namely three TopBarLargeButton instances, a
 * Guideline, an icon, title, subtitle and caption, a TabLayout, two layouts and a TopBarSmall,
 * from a layout that inflate adds straight into a caller's parent. The parent then serves as the
 * root, and every lookup searches the views beneath it. bind resolves the twelve ids in a fixed
 * order, building the binding only when all are present and otherwise throwing a
 * NullPointerException that names the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import com.google.android.material.tabs.TabLayout;
import com.renrinex.component_library.atoms.buttons.topbar.TopBarLargeButton;
import com.renrinex.component_library.molecules.bars.TopBarSmall;
import java.util.Objects;

public final class ScreenHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * startButton is the first lookup, so a parent with no view under ViewIds.startButton fails on
     * that id before any other is checked.
     */
    @NonNull
    public final TopBarLargeButton startButton;

    /**
     * A Guideline is still a required child here: if the layout drops it, bind throws even though
     * it is only a ConstraintLayout helper.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    /**
     * endButton and moreButton share the TopBarLargeButton class with startButton and are told
     * apart only by their ids, endButton and moreButton.
     */
    @NonNull
    public final TopBarLargeButton endButton;

    @NonNull
    public final TopBarLargeButton moreButton;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView caption;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * contentLayout and containerLayout are found beneath the root; the binding only keeps
     * references to them and adds nothing.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Bound last, after every TopBarLargeButton and layout above.
     */
    @NonNull
    public final TopBarSmall topBar;

    private ScreenHeaderBinding(
        @NonNull final View rootView,
        @NonNull final TopBarLargeButton startButton,
        @NonNull final Guideline guideline,
        @NonNull final ImageView icon,
        @NonNull final TextView title,
        @NonNull final TopBarLargeButton endButton,
        @NonNull final TopBarLargeButton moreButton,
        @NonNull final TextView subtitle,
        @NonNull final TextView caption,
        @NonNull final TabLayout tabLayout,
        @NonNull final LinearLayout contentLayout,
        @NonNull final ConstraintLayout containerLayout,
        @NonNull final TopBarSmall topBar
    ) {
        this.rootView = rootView;
        this.startButton = startButton;
        this.guideline = guideline;
        this.icon = icon;
        this.title = title;
        this.endButton = endButton;
        this.moreButton = moreButton;
        this.subtitle = subtitle;
        this.caption = caption;
        this.tabLayout = tabLayout;
        this.contentLayout = contentLayout;
        this.containerLayout = containerLayout;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookups run startButton, guideline, startIcon, titleText, endButton, moreButton,
     * headerSubtitle, headerCaption, tabLayout, contentLayout, containerLayout, topBar. Since id
     * is overwritten before each one, the exception reports the step that failed: if tabLayout is
     * absent, id holds ViewIds.tabLayout and the last three are never searched. A view of the
     * wrong class under a correct id throws ClassCastException at its assignment rather than the
     * missing-view message.
     */
    @NonNull
    public static ScreenHeaderBinding bind(@NonNull final View rootView) {
        int id = ViewIds.startButton;
        final TopBarLargeButton startButton = ViewBindings.findChildViewById(rootView, id);
        if (startButton != null) {
            id = ViewIds.guideline;
            final Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline != null) {
                id = ViewIds.startIcon;
                // The icon is found under ViewIds.startIcon rather than an id named after the
                // field, so renaming ids must update this pair.
                final ImageView icon = ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = ViewIds.titleText;
                    final TextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        id = ViewIds.endButton;
                        final TopBarLargeButton endButton = ViewBindings.findChildViewById(rootView, id);
                        if (endButton != null) {
                            id = ViewIds.moreButton;
                            final TopBarLargeButton moreButton = ViewBindings.findChildViewById(rootView, id);
                            if (moreButton != null) {
                                id = ViewIds.headerSubtitle;
                                final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                if (subtitle != null) {
                                    id = ViewIds.headerCaption;
                                    final TextView caption = ViewBindings.findChildViewById(rootView, id);
                                    if (caption != null) {
                                        // Checked only after the seven views above exist; a
                                        // missing tabLayout hides whether anything below it is
                                        // missing.
                                        id = ViewIds.tabLayout;
                                        final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (tabLayout != null) {
                                            id = ViewIds.contentLayout;
                                            final LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (contentLayout != null) {
                                                id = ViewIds.containerLayout;
                                                final ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (containerLayout != null) {
                                                    // topBar is the last required view; only when it
                                                    // resolves does the constructor run with all twelve
                                                    // references.
                                                    id = ViewIds.topBar;
                                                    final TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
                                                    if (topBar != null) {
                                                        return new ScreenHeaderBinding(
                                                            rootView,
                                                            startButton,
                                                            guideline,
                                                            icon,
                                                            title,
                                                            endButton,
                                                            moreButton,
                                                            subtitle,
                                                            caption,
                                                            tabLayout,
                                                            contentLayout,
                                                            containerLayout,
                                                            topBar
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Requires a non-null parent because the layout is attached to it and bind then searches it;
     * getRoot on the result returns that parent.
     */
    @NonNull
    public static ScreenHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(LayoutResources.screenHeader, parent);
        return bind(parent);
    }
}
