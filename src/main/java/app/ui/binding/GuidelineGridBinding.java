/*
 * Holds final references to the nineteen children of the guideline grid layout and to its
 * ConstraintLayout root. inflateView inflates ResourceIds.guidelineGridLayout, attaches it to the
 * parent if asked, and delegates to bindView. bindView resolves every child by its ViewIds2 id in
 * one fixed sequence: the two top images, the header, the button, the ten guidelines, four more
 * images and the footer. Any missing child stops binding with an exception that names that child's
 * resource, so a returned binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class GuidelineGridBinding
        implements ViewBinding {
    public final ImageView topLeftImage;
    public final ImageView topRightImage;
    public final TextView headerText;
    public final Button actionButton;
    /**
     * Guidelines are invisible ConstraintLayout helpers used as anchors, yet bindView requires all
     * ten, so removing any one from the layout makes binding throw.
     */
    public final Guideline guidelineOne;
    public final Guideline guidelineTwo;
    public final Guideline guidelineThree;
    public final Guideline guidelineFour;
    public final Guideline guidelineFive;
    public final Guideline guidelineSix;
    public final Guideline guidelineSeven;
    public final Guideline guidelineEight;
    public final Guideline guidelineNine;
    public final Guideline guidelineTen;
    /**
     * The root handed to bindView, exposed only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final ImageView bottomLeftImage;
    public final ImageView bottomRightImage;
    public final ImageView centerImage;
    public final ImageView cornerImage;
    /**
     * Looked up under the shared ViewIds2.footerText id, which other bindings here also use. Each
     * lookup is confined to its own root, so the same id in different layouts does not clash.
     */
    public final TextView footerText;

    /**
     * Arguments must follow bindView's lookup order. This differs from the field order, where
     * rootView sits between the guidelines and the bottom images but comes first here. Every
     * argument is non-null by the time this private constructor runs.
     */
    private GuidelineGridBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView, Button button, Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6, Guideline guideline7, Guideline guideline8, Guideline guideline9, Guideline guideline10, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, TextView textView2) {
        this.rootView = constraintLayout;
        this.topLeftImage = imageView;
        this.topRightImage = imageView2;
        this.headerText = textView;
        this.actionButton = button;
        this.guidelineOne = guideline;
        this.guidelineTwo = guideline2;
        this.guidelineThree = guideline3;
        this.guidelineFour = guideline4;
        this.guidelineFive = guideline5;
        this.guidelineSix = guideline6;
        this.guidelineSeven = guideline7;
        this.guidelineEight = guideline8;
        this.guidelineNine = guideline9;
        this.guidelineTen = guideline10;
        this.bottomLeftImage = imageView3;
        this.bottomRightImage = imageView4;
        this.centerImage = imageView5;
        this.cornerImage = imageView6;
        this.footerText = textView2;
    }

    /**
     * Walks nineteen nested null checks. id is overwritten just before each lookup, so on a
     * failure the fall-through code still holds the failing id. Example: if the four top views and
     * guidelines one to three resolve but gridGuidelineFour does not, control drops out of the
     * nesting with id equal to ViewIds2.gridGuidelineFour, and the exception names that resource.
     * view must be the inflated root, since the lookups search only its descendants.
     */
    public static GuidelineGridBinding bindView(View view) {
        int id = ViewIds2.gridTopLeftImage;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = ViewIds2.gridTopRightImage;
            ImageView imageView2 = ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = ViewIds2.gridHeaderText;
                TextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = ViewIds2.gridActionButton;
                    Button button = ViewBindings.findChildViewById(view, id);
                    if (button != null) {
                        // The ten guidelines are checked in order from one to ten, and the first
                        // one absent is the one reported.
                        id = ViewIds2.gridGuidelineOne;
                        Guideline guideline = ViewBindings.findChildViewById(view, id);
                        if (guideline != null) {
                            id = ViewIds2.gridGuidelineTwo;
                            Guideline guideline2 = ViewBindings.findChildViewById(view, id);
                            if (guideline2 != null) {
                                id = ViewIds2.gridGuidelineThree;
                                Guideline guideline3 = ViewBindings.findChildViewById(view, id);
                                if (guideline3 != null) {
                                    id = ViewIds2.gridGuidelineFour;
                                    Guideline guideline4 = ViewBindings.findChildViewById(view, id);
                                    if (guideline4 != null) {
                                        id = ViewIds2.gridGuidelineFive;
                                        Guideline guideline5 = ViewBindings.findChildViewById(view, id);
                                        if (guideline5 != null) {
                                            id = ViewIds2.gridGuidelineSix;
                                            Guideline guideline6 = ViewBindings.findChildViewById(view, id);
                                            if (guideline6 != null) {
                                                id = ViewIds2.gridGuidelineSeven;
                                                Guideline guideline7 = ViewBindings.findChildViewById(view, id);
                                                if (guideline7 != null) {
                                                    id = ViewIds2.gridGuidelineEight;
                                                    Guideline guideline8 = ViewBindings.findChildViewById(view, id);
                                                    if (guideline8 != null) {
                                                        id = ViewIds2.gridGuidelineNine;
                                                        Guideline guideline9 = ViewBindings.findChildViewById(view, id);
                                                        if (guideline9 != null) {
                                                            id = ViewIds2.gridGuidelineTen;
                                                            Guideline guideline10 = ViewBindings.findChildViewById(view, id);
                                                            if (guideline10 != null) {
                                                                // The remaining images are checked only after every
                                                                // guideline has resolved, so a missing guideline is
                                                                // reported even if some images are also absent.
                                                                id = ViewIds2.gridBottomLeftImage;
                                                                ImageView imageView3 = ViewBindings.findChildViewById(view, id);
                                                                if (imageView3 != null) {
                                                                    id = ViewIds2.gridBottomRightImage;
                                                                    ImageView imageView4 = ViewBindings.findChildViewById(view, id);
                                                                    if (imageView4 != null) {
                                                                        id = ViewIds2.gridCenterImage;
                                                                        ImageView imageView5 = ViewBindings.findChildViewById(view, id);
                                                                        if (imageView5 != null) {
                                                                            id = ViewIds2.gridCornerImage;
                                                                            ImageView imageView6 = ViewBindings.findChildViewById(view, id);
                                                                            if (imageView6 != null) {
                                                                                // The footer is the last required child; reaching
                                                                                // the return means every argument is non-null.
                                                                                id = ViewIds2.footerText;
                                                                                TextView textView2 = ViewBindings.findChildViewById(view, id);
                                                                                if (textView2 != null) {
                                                                                    // The root is cast to ConstraintLayout only at this
                                                                                    // point, so a root of another type throws
                                                                                    // ClassCastException instead of the missing-view
                                                                                    // message.
                                                                                    return new GuidelineGridBinding((ConstraintLayout) view, imageView,
                                                                                            imageView2, textView, button, guideline,
                                                                                            guideline2, guideline3, guideline4,
                                                                                            guideline5, guideline6, guideline7,
                                                                                            guideline8, guideline9, guideline10,
                                                                                            imageView3, imageView4, imageView5, imageView6, textView2);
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
        // Reached only after a failed lookup; getResourceName converts id to its full resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates detached so the parent still supplies layout params, and adds the view only when
     * attachToParent is true, so viewGroup must then be non-null. It then binds the new root, and
     * any missing-view exception passes to the caller.
     */
    public static GuidelineGridBinding inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(ResourceIds.guidelineGridLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return GuidelineGridBinding.bindView(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root captured in bindView.
        return this.rootView;
    }
}
