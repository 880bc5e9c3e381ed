/*
 * Gives typed access to the views of one card layout whose root is a ConstraintLayout. inflate
 * builds the view tree from ResourceIds.cardItem and hands its root to bind, which resolves eleven
 * child views by id in a fixed order. A binding is created only when every lookup finds a view.
 * Otherwise bind throws with the resource name of the first id that came back empty, and no
 * partial binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/** Layout com textos, botões e um ícone. */
public final class CardItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView titleText;
    /**
     * Resolved in bind from ViewIds2.closeButton, not from an id carrying this field's name.
     */
    public final ImageButton backButton;
    public final TextView subtitleText;
    public final TextView dateText;
    public final Button confirmButton;
    public final ImageView iconImage;
    public final TextView statusText;

    public final LinearLayout copyCodeTextContainer;

    /**
     * Filled from ViewIds2.copyCodeText, a separate id from the container id looked up just before
     * it.
     */
    public final TextView detailText;

    /**
     * Filled from ViewIds2.promoModelTitle.
     */
    public final TextView labelText;

    public final LinearLayout copySuccessCard;

    /**
     * Private, so bind is the only caller. It does no checks of its own, and bind passes it only
     * views it has already found to be non-null.
     */
    private CardItemBinding(ConstraintLayout rootView, TextView titleText, ImageButton backButton, TextView subtitleText, TextView dateText, Button confirmButton, ImageView iconImage, TextView statusText, LinearLayout copyCodeTextContainer, TextView detailText, TextView labelText, LinearLayout copySuccessCard) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.backButton = backButton;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.confirmButton = confirmButton;
        this.iconImage = iconImage;
        this.statusText = statusText;
        this.copyCodeTextContainer = copyCodeTextContainer;
        this.detailText = detailText;
        this.labelText = labelText;
        this.copySuccessCard = copySuccessCard;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachment off so the call returns the layout's own root rather than parent,
     * while a non-null parent still supplies layout parameters. Attaching is then done by addView.
     * If attachToParent is true and parent is null, addView throws NullPointerException.
     */
    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.cardItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is not found the exception is thrown with the new
        // root already added to parent.
        return bind(root);
    }

    public static CardItemBinding bind(View rootView) {
        // id always holds the id last tried, so the throw at the end names that one. Example: if
        // the first four lookups succeed and the one for ViewIds2.confirmButton returns null, id
        // keeps that value and the six later ids are never tried.
        int id = ViewIds2.cardTitle;
        // The generic result is cast to the local's declared type, so a view of another class
        // under this id throws ClassCastException here instead of producing the message below.
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds2.closeButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
                id = ViewIds2.cardSubtitle;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = ViewIds2.dateText;
                    TextView dateText = ViewBindings.findChildViewById(rootView, id);
                    if (dateText != null) {
                        id = ViewIds2.confirmButton;
                        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
                        if (confirmButton != null) {
                            id = ViewIds2.cardIcon;
                            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                            if (iconImage != null) {
                                id = ViewIds2.statusText;
                                TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                if (statusText != null) {
                                    id = ViewIds2.copyCodeTextContainer;
                                    LinearLayout copyCodeTextContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (copyCodeTextContainer != null) {
                                    id = ViewIds2.copyCodeText;
                                    TextView detailText = ViewBindings.findChildViewById(rootView, id);
                                    if (detailText != null) {
                                    id = ViewIds2.promoModelTitle;
                                    TextView labelText = ViewBindings.findChildViewById(rootView, id);
                                    if (labelText != null) {
                                    id = ViewIds2.copySuccessCard;
                                    LinearLayout copySuccessCard = ViewBindings.findChildViewById(rootView, id);
                                    if (copySuccessCard != null) {
                                    // Reached only when all eleven views were found. The cast
                                    // throws ClassCastException if the root is not a
                                    // ConstraintLayout.
                                    return new CardItemBinding((ConstraintLayout) rootView, titleText, backButton, subtitleText, dateText, confirmButton, iconImage, statusText, copyCodeTextContainer, detailText, labelText, copySuccessCard);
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

        // getResourceName turns the numeric id into a package:type/entry name for the message. If
        // the id has no resource entry, it throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
