/*
 * Binds six children of a card layout whose root is a MaterialCardView: an icon, a title, a badge
 * image, and subtitle, detail and footer text views. inflate builds the card detached from parent,
 * adds it only when attachToParent is true, and binds the card root, which getRoot then returns
 * typed as MaterialCardView. bind looks the six children up by id in a set order and throws a
 * NullPointerException for the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutResources;
import app.resources.ViewIds;
import com.google.android.material.card.MaterialCardView;

public final class MaterialCardItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    /**
     * Held as an ImageView like icon; the two are told apart only by their ids, cardBadge and
     * cardIcon.
     */
    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView detail;

    @NonNull
    public final TextView footer;

    private MaterialCardItemBinding(
        @NonNull final MaterialCardView rootView,
        @NonNull final ImageView icon,
        @NonNull final TextView title,
        @NonNull final ImageView badge,
        @NonNull final TextView subtitle,
        @NonNull final TextView detail,
        @NonNull final TextView footer
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.badge = badge;
        this.subtitle = subtitle;
        this.detail = detail;
        this.footer = footer;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialCardItemBinding bind(@NonNull final View rootView) {
        // Order is cardIcon, cardTitle, cardBadge, cardSubtitle, cardDetail, cardFooter. If
        // cardBadge is absent, the last three are never searched and id still holds cardBadge when
        // the message is built.
        int id = ViewIds.cardIcon;
        final ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ViewIds.cardTitle;
            final TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = ViewIds.cardBadge;
                final ImageView badge = ViewBindings.findChildViewById(rootView, id);
                if (badge != null) {
                    id = ViewIds.cardSubtitle;
                    final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                    if (subtitle != null) {
                        id = ViewIds.cardDetail;
                        final TextView detail = ViewBindings.findChildViewById(rootView, id);
                        if (detail != null) {
                            id = ViewIds.cardFooter;
                            final TextView footer = ViewBindings.findChildViewById(rootView, id);
                            if (footer != null) {
                                // The cast to MaterialCardView is evaluated only here, after all
                                // six lookups, so a root of another class throws
                                // ClassCastException rather than the missing-view error.
                                return new MaterialCardItemBinding(
                                    (MaterialCardView) rootView,
                                    icon,
                                    title,
                                    badge,
                                    subtitle,
                                    detail,
                                    footer
                                );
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
     * When attachToParent is true, parent must be non-null because addView is called on it;
     * otherwise parent may be null and only shapes the layout parameters.
     */
    @NonNull
    public static MaterialCardItemBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View root = inflater.inflate(LayoutResources.materialCardItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
