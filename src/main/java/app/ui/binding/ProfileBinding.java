/*
 * Holds typed references to a profile screen's views under a LinearLayout root. These include
 * several text views, an image, a header ConstraintLayout, a banner view, a fragment container and
 * a RecyclerView. bind is the sole factory: it searches for twelve children by id in a fixed order
 * and stops at the first one absent, throwing a NullPointerException that names it. Otherwise it
 * passes all twelve to the private constructor. There is no inflate method, so callers inflate the
 * layout and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

import com.mivobex.ui.views.ImageWithTitleBannerView;

public final class ProfileBinding implements ViewBinding {
    private final LinearLayout root;

    public final ImageView avatarView;

    public final ImageWithTitleBannerView membershipBannerLayout;

    public final TextView bioView;

    public final TextView followersView;

    public final TextView followingView;

    public final ConstraintLayout headerLayout;

    /**
     * Found only as a RecyclerView; nothing here sets its adapter or layout manager.
     */
    public final RecyclerView postsList;

    public final TextView statusView;

    public final TextView nameView;

    public final FragmentContainerView fragmentContainer;

    public final TextView investorLabel;

    public final TextView vipLabel;

    /**
     * The parameters follow the lookup order in bind, not the order of the field declarations.
     * Several adjacent parameters share the TextView type, so a swapped argument in bind would
     * still compile and silently bind the wrong views.
     */
    private ProfileBinding(LinearLayout root, ConstraintLayout headerLayout, ImageView avatarView,
                           TextView nameView, TextView bioView, ImageWithTitleBannerView membershipBannerLayout,
                           FragmentContainerView fragmentContainer, RecyclerView postsList,
                           TextView statusView, TextView followersView, TextView followingView, TextView investorLabel, TextView vipLabel) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.bioView = bioView;
        this.membershipBannerLayout = membershipBannerLayout;
        this.fragmentContainer = fragmentContainer;
        this.postsList = postsList;
        this.statusView = statusView;
        this.followersView = followersView;
        this.followingView = followingView;
        this.investorLabel = investorLabel;
        this.vipLabel = vipLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The header is looked up first and the VIP label last. Because id is overwritten before each
     * lookup and not after a failure, a layout missing both the banner and the VIP label reports
     * the banner id. A root that is not a LinearLayout gets past all lookups and then fails at the
     * cast with ClassCastException.
     */
    public static ProfileBinding bind(View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = app.resources3.ViewIds2.profileHeader;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.profileAvatar;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.profileName;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.profileBio;
            TextView bioView = ViewBindings.findChildViewById(rootView, id);
            if (bioView == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.profileBanner;
            // The banner is read as ImageWithTitleBannerView. If the view under this id has
            // another type, the assignment throws ClassCastException instead of the missing-view
            // error.
            ImageWithTitleBannerView membershipBannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (membershipBannerLayout == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.profileFragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.profilePosts;
            RecyclerView postsList = ViewBindings.findChildViewById(rootView, id);
            if (postsList == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.profileStatus;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.profileFollowers;
            TextView followersView = ViewBindings.findChildViewById(rootView, id);
            if (followersView == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.profileFollowing;
            TextView followingView = ViewBindings.findChildViewById(rootView, id);
            if (followingView == null) {
                break missingId;
            }

            // investorLabel and vipLabel are read through the imported ViewIds2, the same class
            // the fully qualified lookups above use.
            id = ViewIds2.investorLabel;
            TextView investorLabel = ViewBindings.findChildViewById(rootView, id);
            if (investorLabel == null) {
                break missingId;
            }

            id = ViewIds2.vipLabel;
            TextView vipLabel = ViewBindings.findChildViewById(rootView, id);
            if (vipLabel == null) {
                break missingId;
            }

            return new ProfileBinding((LinearLayout) rootView, headerLayout, avatarView, nameView,
                    bioView, membershipBannerLayout, fragmentContainer, postsList, statusView, followersView,
                    followingView, investorLabel, vipLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
