/*
 * Binds a therapist screen layout rooted in a ConstraintLayout and exposes thirty-eight parts as
 * final fields. These include texts, buttons, images, four nested cards, two RecyclerViews, a
 * NestedScrollView, a ProgressBar, a custom loading view and one nested TagEditorBinding. inflate
 * builds the tree from ResourceIds.therapistsScreen and hands its root to bind. bind walks the ids
 * one by one in a single nested chain. The first lookup that returns null ends the chain and the
 * method throws with that id's resource name, so either every field is filled or no binding is
 * returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivobex.ui.views.loading.TherapistsLoadingView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/** Screen layout with scrolling content, lists and a therapists loading view. */
public final class TherapistsScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Filled from ViewIds2.toolbar rather than an id named header. TabsPagerBinding reads the same
     * id into a field named toolbar.
     */
    public final RelativeLayout header;
    /**
     * Typed as plain View, as are overlay and bottomSpacer, so their lookups accept any widget
     * class and can fail only by returning null.
     */
    public final View divider;
    /**
     * The field is named closeButton, but bind fills it from ViewIds2.backButton.
     */
    public final ImageButton closeButton;
    public final Button actionButton;
    public final ImageView avatarImage;
    public final ConstraintLayout infoCard;
    public final TextView nameText;
    public final TextView specialtyText;
    public final ConstraintLayout ratingCard;
    public final ImageView ratingIcon;
    public final TextView ratingText;
    public final TextView reviewsText;
    public final Button bookButton;
    public final TextView priceText;
    /**
     * A custom view class held only by reference; this binding sets nothing on it.
     */
    public final TherapistsLoadingView loadingView;
    public final ImageButton shareButton;
    public final ImageView photoImage;
    public final ConstraintLayout detailsCard;
    public final Button contactButton;
    public final TextView addressText;
    /**
     * One of two RecyclerViews in this layout; slotsList below is the other, and each has its own
     * id.
     */
    public final RecyclerView reviewsList;
    public final TextView availabilityText;
    public final TextView aboutText;
    public final NestedScrollView scrollView;
    public final RelativeLayout footer;
    public final TextView experienceText;
    public final RecyclerView slotsList;
    /**
     * Held as found; this class never changes its visibility or progress.
     */
    public final ProgressBar progressBar;
    public final ConstraintLayout emptyCard;
    public final Button retryButton;
    public final View overlay;
    public final ImageView badgeImage;
    public final Button messageButton;
    public final TextView languagesText;
    public final TextView educationText;
    public final TextView feesText;
    /**
     * Not a view but a child binding built from the view under ViewIds2.reviewsSection, so callers
     * reach that section's views through this object.
     */
    public final TagEditorBinding reviewsSection;
    public final View bottomSpacer;

    /**
     * Private, with thirty-nine parameters that must stay in the same order as the arguments in
     * bind's return statement. Many share a type, so swapping two of them would still compile but
     * would store the wrong views in the fields.
     */
    private TherapistsScreenBinding(ConstraintLayout rootView, RelativeLayout header, View divider, ImageButton closeButton, Button actionButton, ImageView avatarImage, ConstraintLayout infoCard, TextView nameText, TextView specialtyText, ConstraintLayout ratingCard, ImageView ratingIcon, TextView ratingText, TextView reviewsText, Button bookButton, TextView priceText, TherapistsLoadingView loadingView, ImageButton shareButton, ImageView photoImage, ConstraintLayout detailsCard, Button contactButton, TextView addressText, RecyclerView reviewsList, TextView availabilityText, TextView aboutText, NestedScrollView scrollView, RelativeLayout footer, TextView experienceText, RecyclerView slotsList, ProgressBar progressBar, ConstraintLayout emptyCard, Button retryButton, View overlay, ImageView badgeImage, Button messageButton, TextView languagesText, TextView educationText, TextView feesText, TagEditorBinding reviewsSection, View bottomSpacer) {
        this.rootView = rootView;
        this.header = header;
        this.divider = divider;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.infoCard = infoCard;
        this.nameText = nameText;
        this.specialtyText = specialtyText;
        this.ratingCard = ratingCard;
        this.ratingIcon = ratingIcon;
        this.ratingText = ratingText;
        this.reviewsText = reviewsText;
        this.bookButton = bookButton;
        this.priceText = priceText;
        this.loadingView = loadingView;
        this.shareButton = shareButton;
        this.photoImage = photoImage;
        this.detailsCard = detailsCard;
        this.contactButton = contactButton;
        this.addressText = addressText;
        this.reviewsList = reviewsList;
        this.availabilityText = availabilityText;
        this.aboutText = aboutText;
        this.scrollView = scrollView;
        this.footer = footer;
        this.experienceText = experienceText;
        this.slotsList = slotsList;
        this.progressBar = progressBar;
        this.emptyCard = emptyCard;
        this.retryButton = retryButton;
        this.overlay = overlay;
        this.badgeImage = badgeImage;
        this.messageButton = messageButton;
        this.languagesText = languagesText;
        this.educationText = educationText;
        this.feesText = feesText;
        this.reviewsSection = reviewsSection;
        this.bottomSpacer = bottomSpacer;
    }

    /**
     * Narrows the return type so callers get the ConstraintLayout root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached, so the inflater returns this layout's root and not parent, then
     * attaches it with addView only when asked. A non-null parent still supplies layout
     * parameters. A null parent with attachToParent true throws NullPointerException at addView,
     * before any lookup.
     */
    public static TherapistsScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.therapistsScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind runs after addView, a view that cannot be found throws while the root is
        // already inside parent.
        return bind(root);
    }

    /**
     * Thirty-eight lookups run in declaration order, each guarded by a null check, with the only
     * return at the innermost level. Each generic result is cast to its local's type, so a view of
     * the wrong class under an id throws ClassCastException at that step and never reaches the
     * message at the end.
     */
    public static TherapistsScreenBinding bind(View rootView) {
        // id is reassigned before every lookup and never after one, so it always names the lookup
        // that returned null. Example: if this first lookup fails, id is ViewIds2.toolbar and
        // nothing else is searched.
        int id = ViewIds2.toolbar;
        RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
            id = ViewIds2.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = ViewIds2.backButton;
                ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
                if (closeButton != null) {
                    // Reads ViewIds2.actionButton, whereas the action button in TabsPagerBinding
                    // uses ViewIds2.pagerActionButton.
                    id = ViewIds2.actionButton;
                    Button actionButton = ViewBindings.findChildViewById(rootView, id);
                    if (actionButton != null) {
                        id = ViewIds2.avatarImage;
                        ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                        if (avatarImage != null) {
                            // First of four ConstraintLayout cards taken from inside the root;
                            // ratingCard, detailsCard and emptyCard follow further down the chain.
                            id = ViewIds2.infoCard;
                            ConstraintLayout infoCard = ViewBindings.findChildViewById(rootView, id);
                            if (infoCard != null) {
                                id = ViewIds2.nameText;
                                TextView nameText = ViewBindings.findChildViewById(rootView, id);
                                if (nameText != null) {
                                    id = ViewIds2.specialtyText;
                                    TextView specialtyText = ViewBindings.findChildViewById(rootView, id);
                                    if (specialtyText != null) {
                                        id = ViewIds2.ratingCard;
                                        ConstraintLayout ratingCard = ViewBindings.findChildViewById(rootView, id);
                                        if (ratingCard != null) {
                                            // Although this follows ratingCard, the search is not
                                            // limited to that card; it starts again from rootView.
                                            // If an id appears twice in the tree, findViewById
                                            // returns the first match found, so ids must be unique
                                            // across the whole layout for each field to get the
                                            // intended view.
                                            id = ViewIds2.ratingIcon;
                                            ImageView ratingIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (ratingIcon != null) {
                                                id = ViewIds2.ratingText;
                                                TextView ratingText = ViewBindings.findChildViewById(rootView, id);
                                                if (ratingText != null) {
                                                    // Example: with the first eleven lookups done, a
                                                    // null here leaves id at ViewIds2.reviewsText, the
                                                    // message names it, and the twenty-six lookups after
                                                    // it are skipped.
                                                    id = ViewIds2.reviewsText;
                                                    TextView reviewsText = ViewBindings.findChildViewById(rootView, id);
                                                    if (reviewsText != null) {
                                                        // Buttons in this chain are cast to
                                                        // android.widget.Button. A subclass of Button
                                                        // passes, but an ImageButton under one of these ids
                                                        // would throw ClassCastException, since ImageButton
                                                        // derives from ImageView.
                                                        id = ViewIds2.bookButton;
                                                        Button bookButton = ViewBindings.findChildViewById(rootView, id);
                                                        if (bookButton != null) {
                                                            id = ViewIds2.priceText;
                                                            TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                                            if (priceText != null) {
                                                                // The cast target is the custom loading view class,
                                                                // so the view under ViewIds2.loadingView must be
                                                                // that class or a subclass of it, or the assignment
                                                                // throws ClassCastException.
                                                                id = ViewIds2.loadingView;
                                                                TherapistsLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                                                                if (loadingView != null) {
                                                                    // Cast to ImageButton like closeButton, so either
                                                                    // field accepts an ImageButton or any subclass of
                                                                    // it.
                                                                    id = ViewIds2.shareButton;
                                                                    ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
                                                                    if (shareButton != null) {
                                                                        // photoImage, avatarImage, ratingIcon and badgeImage
                                                                        // are the four ImageViews here; bind only finds them
                                                                        // and loads no image into any of them.
                                                                        id = ViewIds2.photoImage;
                                                                        ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
                                                                        if (photoImage != null) {
                                                                            id = ViewIds2.detailsCard;
                                                                            ConstraintLayout detailsCard = ViewBindings.findChildViewById(rootView, id);
                                                                            if (detailsCard != null) {
                                                                                id = ViewIds2.contactButton;
                                                                                Button contactButton = ViewBindings.findChildViewById(rootView, id);
                                                                                if (contactButton != null) {
                                                                                    // Example: reaching this line means the first
                                                                                    // nineteen lookups succeeded. A null here makes the
                                                                                    // message name ViewIds2.addressText and leaves the
                                                                                    // remaining eighteen untried.
                                                                                    id = ViewIds2.addressText;
                                                                                    TextView addressText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (addressText != null) {
                                                                                        // Only the reference is taken; this class sets no
                                                                                        // adapter or layout manager on either list.
                                                                                        id = ViewIds2.reviewsList;
                                                                                        RecyclerView reviewsList = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (reviewsList != null) {
                                                                                            id = ViewIds2.availabilityText;
                                                                                            TextView availabilityText = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (availabilityText != null) {
                                                                                                id = ViewIds2.aboutText;
                                                                                                TextView aboutText = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (aboutText != null) {
                                                                                                    // Every lookup searches all views below rootView, so
                                                                                                    // bind works the same whether the views checked
                                                                                                    // before or after this one sit inside the scroll
                                                                                                    // view or beside it.
                                                                                                    id = ViewIds2.scrollView;
                                                                                                    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (scrollView != null) {
                                                                                                        // Second RelativeLayout after the header. Both are
                                                                                                        // cast to RelativeLayout, so a ConstraintLayout
                                                                                                        // placed under either id throws ClassCastException.
                                                                                                        id = ViewIds2.footer;
                                                                                                        RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (footer != null) {
                                                                                                            id = ViewIds2.experienceText;
                                                                                                            TextView experienceText = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (experienceText != null) {
                                                                                                                // Second RecyclerView, read from ViewIds2.slotsList
                                                                                                                // and kept in a field separate from reviewsList.
                                                                                                                id = ViewIds2.slotsList;
                                                                                                                RecyclerView slotsList = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (slotsList != null) {
                                                                                                                    id = ViewIds2.progressBar;
                                                                                                                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (progressBar != null) {
                                                                                                                        // emptyCard and retryButton are required like every
                                                                                                                        // other view, so a layout that leaves them out
                                                                                                                        // cannot be bound by this class at all.
                                                                                                                        id = ViewIds2.emptyCard;
                                                                                                                        ConstraintLayout emptyCard = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (emptyCard != null) {
                                                                                                                            id = ViewIds2.retryButton;
                                                                                                                            Button retryButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (retryButton != null) {
                                                                                                                                id = ViewIds2.overlay;
                                                                                                                                View overlay = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (overlay != null) {
                                                                                                                                    // Adding a required view takes a new id assignment,
                                                                                                                                    // lookup and null check at the chosen depth, plus a
                                                                                                                                    // matching field, constructor parameter and return
                                                                                                                                    // argument. Leaving out the id assignment would make
                                                                                                                                    // a failed lookup report the previous id instead.
                                                                                                                                    id = ViewIds2.badgeImage;
                                                                                                                                    ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (badgeImage != null) {
                                                                                                                                        id = ViewIds2.messageButton;
                                                                                                                                        Button messageButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (messageButton != null) {
                                                                                                                                            // Example: a null here after thirty-three successful
                                                                                                                                            // lookups leaves id at ViewIds2.languagesText, and
                                                                                                                                            // the four lookups after it never run.
                                                                                                                                            id = ViewIds2.languagesText;
                                                                                                                                            TextView languagesText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (languagesText != null) {
                                                                                                                                                // Each view adds one nested if, so the closing
                                                                                                                                                // braces below the return mirror this depth exactly
                                                                                                                                                // and must stay balanced when a view is added or
                                                                                                                                                // removed.
                                                                                                                                                id = ViewIds2.educationText;
                                                                                                                                                TextView educationText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (educationText != null) {
                                                                                                                                                    id = ViewIds2.feesText;
                                                                                                                                                    TextView feesText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (feesText != null) {
                                                                                                                                                        // The section is fetched as a plain View first so it
                                                                                                                                                        // is null-checked under the same rule as the other
                                                                                                                                                        // children. Only a non-null view is passed to
                                                                                                                                                        // TagEditorBinding.bind. Any exception that call
                                                                                                                                                        // throws leaves this method unchanged, without the
                                                                                                                                                        // message built at the end.
                                                                                                                                                        id = ViewIds2.reviewsSection;
                                                                                                                                                        View reviewsSectionView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (reviewsSectionView != null) {
                                                                                                                                                            TagEditorBinding reviewsSection = TagEditorBinding.bind(reviewsSectionView);
                                                                                                                                                            // id moves on only after the nested binding is
                                                                                                                                                            // built, so a bottomSpacer that cannot be found is
                                                                                                                                                            // reported under ViewIds2.bottomSpacer.
                                                                                                                                                            id = ViewIds2.bottomSpacer;
                                                                                                                                                            View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (bottomSpacer != null) {
                                                                                                                                                                // Reached only when all thirty-eight lookups
                                                                                                                                                                // succeeded. The cast to ConstraintLayout still
                                                                                                                                                                // throws ClassCastException if the layout root has
                                                                                                                                                                // another type, after all the lookups above have
                                                                                                                                                                // already run.
                                                                                                                                                                return new TherapistsScreenBinding((ConstraintLayout) rootView, header, divider, closeButton, actionButton, avatarImage, infoCard, nameText, specialtyText, ratingCard, ratingIcon, ratingText, reviewsText, bookButton, priceText, loadingView, shareButton, photoImage, detailsCard, contactButton, addressText, reviewsList, availabilityText, aboutText, scrollView, footer, experienceText, slotsList, progressBar, emptyCard, retryButton, overlay, badgeImage, messageButton, languagesText, educationText, feesText, reviewsSection, bottomSpacer);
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
            }
        }

        // The message is the fixed prefix plus getResourceName of the failed id, in
        // package:type/entry form. If that id has no resource entry, getResourceName throws
        // Resources.NotFoundException instead of this NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
