/*
 * Binds the referral screen: a LinearLayout root holding a content layout, an item list, several
 * image buttons, call-to-action and reward buttons, a progress bar, a nested scroll view, header,
 * body, footnote and code texts, a hero image and three ReferralBonusView instances. inflate
 * builds the tree from ResourceIds.referral and passes its root to bind. bind looks up every child
 * in a fixed order and throws a NullPointerException naming the first absent id. Two fields take
 * ids with other names: contentLayout uses contentContainer and closeButton uses dismissButton.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivobex.ui.views.ReferralBonusView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReferralBinding implements ViewBinding {

	/**
	 * Distinct from contentLayout: root is rootView itself, while contentLayout is a child found
	 * under ViewIds2.contentContainer.
	 */
	@NonNull
	private final LinearLayout root;

	@NonNull
	public final LinearLayout contentLayout;

	@NonNull
	public final RecyclerView itemsList;

	@NonNull
	public final ImageButton filterButton;

	@NonNull
	public final ImageButton shareButton;

	@NonNull
	public final ImageButton inviteButton;

	@NonNull
	public final Button ctaButton;

	@NonNull
	public final ProgressBar loadingBar;

	@NonNull
	public final NestedScrollView scrollView;

	@NonNull
	public final ImageButton closeButton;

	@NonNull
	public final ImageButton infoButton;

	@NonNull
	public final TextView headerTitle;

	@NonNull
	public final TextView headerSubtitle;

	@NonNull
	public final Button rewardButton;

	@NonNull
	public final ImageView heroImage;

	/**
	 * The three bonus views are separate fields, each from its own id and not held in any
	 * collection, so code updating them must set each one.
	 */
	@NonNull
	public final ReferralBonusView bonusFirst;

	@NonNull
	public final ReferralBonusView bonusSecond;

	@NonNull
	public final ReferralBonusView bonusThird;

	@NonNull
	public final TextView bodyText;

	@NonNull
	public final TextView footnoteText;

	@NonNull
	public final TextView codeText;

	@NonNull
	public final ImageButton helpButton;

	/**
	 * Parameter order is not field order: infoButton precedes headerTitle, closeButton follows
	 * rewardButton, and heroImage comes after the three bonus views. With this many ImageButton
	 * and TextView parameters of one type, a swapped argument compiles without complaint.
	 */
	private ReferralBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
			@NonNull RecyclerView itemsList, @NonNull ImageButton filterButton,
			@NonNull ImageButton shareButton, @NonNull ImageButton inviteButton,
			@NonNull Button ctaButton, @NonNull ProgressBar loadingBar,
			@NonNull NestedScrollView scrollView, @NonNull ImageButton infoButton,
			@NonNull TextView headerTitle, @NonNull TextView headerSubtitle,
			@NonNull Button rewardButton, @NonNull ImageButton closeButton,
			@NonNull ReferralBonusView bonusFirst, @NonNull ReferralBonusView bonusSecond,
			@NonNull ReferralBonusView bonusThird, @NonNull ImageView heroImage,
			@NonNull TextView bodyText, @NonNull TextView footnoteText, @NonNull TextView codeText,
			@NonNull ImageButton helpButton) {
		this.root = root;
		this.contentLayout = contentLayout;
		this.itemsList = itemsList;
		this.filterButton = filterButton;
		this.shareButton = shareButton;
		this.inviteButton = inviteButton;
		this.ctaButton = ctaButton;
		this.loadingBar = loadingBar;
		this.scrollView = scrollView;
		this.closeButton = closeButton;
		this.infoButton = infoButton;
		this.headerTitle = headerTitle;
		this.headerSubtitle = headerSubtitle;
		this.rewardButton = rewardButton;
		this.heroImage = heroImage;
		this.bonusFirst = bonusFirst;
		this.bonusSecond = bonusSecond;
		this.bonusThird = bonusThird;
		this.bodyText = bodyText;
		this.footnoteText = footnoteText;
		this.codeText = codeText;
		this.helpButton = helpButton;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static ReferralBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating against parent without attaching lets parent supply the root's layout params;
		// a null parent is fine only when attachToParent is false.
		View root = inflater.inflate(ResourceIds.referral, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ReferralBinding bind(@NonNull View rootView) {
		int id;
		// Leaving this block means the view with the current id was not found.
		missingId: {
			// contentLayout is found under the contentContainer id, so a failure here reports that
			// name, not contentLayout.
			id = ViewIds2.contentContainer;
			LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			id = ViewIds2.itemsList;
			// A view with this id of another class fails with ClassCastException on assignment
			// instead of taking the break, and the same holds for each typed lookup below.
			RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
			if (itemsList == null) {
				break missingId;
			}

			id = ViewIds2.filterButton;
			ImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
			if (filterButton == null) {
				break missingId;
			}

			id = ViewIds2.shareButton;
			ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
			if (shareButton == null) {
				break missingId;
			}

			id = ViewIds2.inviteButton;
			ImageButton inviteButton = ViewBindings.findChildViewById(rootView, id);
			if (inviteButton == null) {
				break missingId;
			}

			id = ViewIds2.ctaButton;
			Button ctaButton = ViewBindings.findChildViewById(rootView, id);
			if (ctaButton == null) {
				break missingId;
			}

			id = ViewIds2.loadingBar;
			ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
			if (loadingBar == null) {
				break missingId;
			}

			id = ViewIds2.scrollView;
			// The scroll view must be a NestedScrollView or subclass to satisfy this typed lookup.
			NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
			if (scrollView == null) {
				break missingId;
			}

			id = ViewIds2.infoButton;
			ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
			if (infoButton == null) {
				break missingId;
			}

			id = ViewIds2.headerTitle;
			TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
			if (headerTitle == null) {
				break missingId;
			}

			id = ViewIds2.headerSubtitle;
			TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
			if (headerSubtitle == null) {
				break missingId;
			}

			id = ViewIds2.rewardButton;
			Button rewardButton = ViewBindings.findChildViewById(rootView, id);
			if (rewardButton == null) {
				break missingId;
			}

			// closeButton is read from the view with id dismissButton, so the message for this
			// step names dismissButton.
			id = ViewIds2.dismissButton;
			ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
			if (closeButton == null) {
				break missingId;
			}

			id = ViewIds2.bonusFirst;
			// The bonus views are checked in first, second, third order, so when several are
			// missing the earliest is reported.
			ReferralBonusView bonusFirst = ViewBindings.findChildViewById(rootView, id);
			if (bonusFirst == null) {
				break missingId;
			}

			id = ViewIds2.bonusSecond;
			ReferralBonusView bonusSecond = ViewBindings.findChildViewById(rootView, id);
			if (bonusSecond == null) {
				break missingId;
			}

			id = ViewIds2.bonusThird;
			ReferralBonusView bonusThird = ViewBindings.findChildViewById(rootView, id);
			if (bonusThird == null) {
				break missingId;
			}

			id = ViewIds2.heroImage;
			// heroImage is looked up after the bonus views, matching its place in the
			// constructor's parameter list, not its place among the fields.
			ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
			if (heroImage == null) {
				break missingId;
			}

			id = ViewIds2.bodyText;
			TextView bodyText = ViewBindings.findChildViewById(rootView, id);
			if (bodyText == null) {
				break missingId;
			}

			id = ViewIds2.footnoteText;
			TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
			if (footnoteText == null) {
				break missingId;
			}

			id = ViewIds2.codeText;
			TextView codeText = ViewBindings.findChildViewById(rootView, id);
			if (codeText == null) {
				break missingId;
			}

			id = ViewIds2.helpButton;
			ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
			if (helpButton == null) {
				break missingId;
			}

			// Arguments follow the constructor's parameter order, not the field order above, and
			// each must land in the parameter of the same name.
			return new ReferralBinding((LinearLayout) rootView, contentLayout, itemsList, filterButton,
					shareButton, inviteButton, ctaButton, loadingBar, scrollView, infoButton, headerTitle,
					headerSubtitle, rewardButton, closeButton, bonusFirst, bonusSecond, bonusThird,
					heroImage, bodyText, footnoteText, codeText, helpButton);
		}
		// Reached only through a break; id holds the failing lookup, and getResourceName throws
		// Resources.NotFoundException itself if that id is unknown.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
