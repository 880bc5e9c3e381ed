/*
 * Referral screen that asks ReferralPresenter for a referral scheme and receives it through
 * ReferralView. Once the scheme arrives, it fills the header and three tier views and picks a
 * starting tier. Every share action reads its text or link from that stored scheme. Choosing a
 * tier recolours the content, swaps texts and slides the hero image. Once READ_CONTACTS is held, a
 * contacts list appears; picking a contact may first look up its phone number, then opens a share
 * chooser.
 */
package referral2;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.fragment.ext.SupportHelper;

import app.log.AndroidUtils;
import app.log.AppLogger;
import app.log.ViewUtils;

import app.resources3.ColorIds;
import app.resources3.DrawableIds;
import app.resources3.StringResources;
import app.resources3.ViewIds2;

import app.ui.BaseSupportScreenFragment;
import app.ui.binding.ReferralBinding;

import analytics.AnalyticsTracker;

import com.facebook.share.model.ShareLinkContent;
import com.renrinex.base.models.ReferralScheme;
import com.renrinex.base.models.ReferralTier;
import com.mivobex.ui.views.ReferralBonusView;

import java.util.List;

import ui.decoration.DividerItemDecoration;

public class ReferralFragment extends BaseSupportScreenFragment<ReferralBinding, Void,
		ReferralPresenter> implements ReferralView, referral.ReferralActionsHandler
{
	private final static String TAG5 = "fr.r";

	/**
	 * Null until showReferralScheme runs; while null, the share and tier methods return at once.
	 */
	private ReferralScheme scheme;
	/**
	 * -1 before any selection; selectTier does nothing when asked for the index already stored
	 * here.
	 */
	private int selectedTier = -1;
	private ValueAnimator animator;
	/**
	 * Survives view recreation: setupShareButtons creates it only when null and attaches it to
	 * each new list.
	 */
	private ContactAdapter adapter;

	public static Fragment newInstance()
	{
		return new ReferralFragment();
	}

	@Override
	protected int getScreenNameRes()
	{
		return 0;
	}

	@Override
	protected ReferralPresenter createPresenter()
	{
		return new ReferralPresenter(this);
	}

	@Override
	protected ReferralBinding createBinding(LayoutInflater inflater, ViewGroup container)
	{
		return ReferralBinding.inflate(inflater, container, false);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Stops a running slide so its updates no longer set layout params on the destroyed hero
		// image.
		if(animator != null)
		{
			animator.cancel();
		}
	}

	@Override
	public void showReferralScheme(ReferralScheme scheme)
	{
		binding.loadingBar.setVisibility(View.GONE);
		ViewUtils.fadeIn(binding.scrollView);

		this.scheme = scheme;

		binding.headerSubtitle.setText(scheme.getTitle());
		binding.headerTitle.setText(scheme.getSubtitle());

		binding.heroImage.setVisibility(View.VISIBLE);

		binding.bonusFirst.setVisibility(View.VISIBLE);
		binding.bonusSecond.setVisibility(View.VISIBLE);
		binding.bonusThird.setVisibility(View.VISIBLE);

		List<ReferralTier> referralTiers = scheme.getReferralTiers();
		binding.bonusFirst.setTiers(referralTiers, 0);
		binding.bonusSecond.setTiers(referralTiers, 1);
		binding.bonusThird.setTiers(referralTiers, 2);

		// Selects the tier just before the first unavailable one, or 0 when the first is
		// unavailable. Example: available, available, unavailable stops at i = 2 and selects 1.
		// With every tier available, the last index is selected. An empty list selects nothing, so
		// the event below reports -1. These calls pass false, so no tier event is sent.
		for(int i = 0; i < referralTiers.size(); i++)
		{
			if (!referralTiers.get(i).isAvailable())
			{
				selectTier(Math.max(0, i - 1), false);
				break;
			}
			else if(i == referralTiers.size() - 1)
			{
				selectTier(i, false);
			}
		}

		AnalyticsTracker.getInstance().trackEvent(StringResources.eventReferralShown,
				Pair.create("currentTierIndex", selectedTier));
	}

	@Override
	public void showReferralError(String message)
	{
		binding.loadingBar.setVisibility(View.GONE);
		// The message is null after a failed request, or parsed error text for an unsuccessful
		// response; the snackbar action reloads the scheme.
		showSnackbarAction(message, this::onRetryClicked);
	}

	@Override
	public void showContacts(List<ContactEntry> contacts)
	{
		adapter.setItems(contacts);
		binding.itemsList.setVisibility(View.VISIBLE);
	}

	@Override
	public void showContactsPermissionNeeded()
	{
		binding.ctaButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// 1000 is the code used in requestContactsPermission. On grant, the same method now finds
		// the permission held and loads the contacts; a denial changes nothing.
		if (requestCode == 1000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
		{
			requestContactsPermission(true);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		setupShareButtons();

		// The past invites are listed below, as a child that asks this screen to invite more.
		if(getChildFragmentManager().findFragmentById(ViewIds2.referralInvitesContainer) == null)
		{
			getChildFragmentManager().beginTransaction()
					.add(ViewIds2.referralInvitesContainer, referral.ReferralInvitesFragment.newInstance()).commit();
		}

		binding.scrollView.setVisibility(View.GONE);
		ViewUtils.fadeIn(binding.loadingBar);
		presenter.loadReferralScheme();

		// Passes false so this first check never prompts; contacts load only if the permission is
		// already held.
		requestContactsPermission(false);
	}

	/**
	 * With the permission held, loads contacts and hides the permission button. Without it, shows
	 * the system prompt only when ask is true; the answer arrives in onRequestPermissionsResult.
	 */
	private void requestContactsPermission(boolean ask)
	{
		if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
		{
			if(ask)
			{
				requestPermissions(new String[]{ Manifest.permission.READ_CONTACTS }, 1000);
			}
		}
		else
		{
			presenter.loadContacts(getContext().getContentResolver());

			binding.ctaButton.setVisibility(View.GONE);
		}
	}

	private void onRetryClicked(View v)
	{
		if(isActive())
		{
			ViewUtils.fadeIn(binding.loadingBar);
			presenter.loadReferralScheme();
		}
	}

	/**
	 * Sends the sharing text with link straight to the app with this package; if no activity
	 * handles it, a long toast is shown. The channel is tracked after the attempt either way. The
	 * next two methods repeat these steps with their own package.
	 */
	private void shareWhatsapp(View view)
	{
		if(scheme == null)
		{
			return;
		}

		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, scheme.getSharingTextWithUrl());
		share.setType("text/plain");
		share.setPackage("com.whatsapp");

		try
		{
			startActivity(share);
		}
		catch(ActivityNotFoundException ex)
		{
			Toast.makeText(getContext(), StringResources.shareAppMissing, Toast.LENGTH_LONG).show();
		}

		trackShareChannel("Whatsapp");
	}

	private void shareMessenger(View view)
	{
		if(scheme == null)
		{
			return;
		}

		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, scheme.getSharingTextWithUrl());
		share.setType("text/plain");
		share.setPackage("com.facebook.orca");

		try
		{
			startActivity(share);
		}
		catch(ActivityNotFoundException ex)
		{
			Toast.makeText(getContext(), StringResources.shareAppMissing, Toast.LENGTH_LONG).show();
		}

		trackShareChannel("Messenger");
	}

	private void shareTelegram(View view)
	{
		if(scheme == null)
		{
			return;
		}

		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, scheme.getSharingTextWithUrl());
		share.setType("text/plain");
		share.setPackage("org.telegram.messenger");

		try
		{
			startActivity(share);
		}
		catch(ActivityNotFoundException ex)
		{
			Toast.makeText(getContext(), StringResources.shareAppMissing, Toast.LENGTH_LONG).show();
		}

		trackShareChannel("Telegram");
	}

	private void shareEmail(View view)
	{
		if(scheme == null)
		{
			return;
		}

		trackShareChannel("Email");
		SupportHelper.sendEmail(getContext(), "", "", scheme.getSharingTextWithUrl());
	}

	private void shareFacebook(View v)
	{
		if(scheme == null)
		{
			return;
		}

		trackShareChannel("Facebook");

		// The text goes in as a quote and the URL as a separate link, not as the combined text the
		// other channels send.
		ShareLinkContent content = new ShareLinkContent.Builder()
				.setQuote(scheme.getSharingText())
				.setContentUrl(Uri.parse(scheme.getSharingUrl()))
				.build();

		com.facebook.share.widget.ShareDialog shareDialog = new com.facebook.share.widget.ShareDialog(this);
		shareDialog.show(content, com.facebook.share.widget.ShareDialog.Mode.AUTOMATIC);
	}

	private void shareOther(View view)
	{
		if(scheme == null)
		{
			return;
		}

		trackShareChannel("Other");

		AndroidUtils.shareText(getActivity(), getString(StringResources.shareChooserTitle), scheme.getSharingTextWithUrl());
	}

	@Override
	public void onInviteMoreRequested()
	{
		shareOther(null);
	}

	private void copyLink(View v)
	{
		if(scheme == null)
		{
			return;
		}

		trackShareChannel("Copy link");

		AndroidUtils.copyToClipboard(getContext(), scheme.getSharingUrl());
		Toast.makeText(getContext(), StringResources.linkCopied, Toast.LENGTH_SHORT).show();
	}

	private void onFirstTierClicked(View v)
	{
		selectTier(0, true);
	}

	private void onSecondTierClicked(View v)
	{
		selectTier(1, true);
	}

	private void onThirdTierClicked(View v)
	{
		selectTier(2, true);
	}

	private void onPermissionButtonClicked(View v)
	{
		requestContactsPermission(true);

		AnalyticsTracker.getInstance().trackEvent(StringResources.eventContactsPermission);
	}

	private void onContactClicked(View v)
	{
		// The row view passed by the adapter is mapped back to its entry; a null result is
		// ignored.
		ContactEntry item = (ContactEntry) adapter.getItemForView(v, binding.itemsList);
		if(item != null)
		{
			// Contacts flagged with a phone go through an asynchronous lookup that ends in
			// showContactPhone; others are shared with at once, without a number.
			if (item.hasPhoneNumber())
			{
				presenter.loadPhoneNumber(getContext().getContentResolver(), item);
			}
			else
			{
				shareWithContact(item);
			}

			AnalyticsTracker.getInstance().trackEvent(StringResources.eventContactSelected);
		}
	}

	@Override
	public void showContactPhone(ContactEntry contact)
	{
		// Also called when the lookup fails; the contact then keeps whatever number it had, null
		// unless set earlier.
		shareWithContact(contact);
	}

	private void shareWithContact(ContactEntry contact)
	{
		if(scheme == null)
		{
			return;
		}

		AppLogger.logDebug(TAG5, "share with contact " + contact.getDisplayName() + ", phone number = " + contact.getPhoneNumber());

		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, scheme.getSharingTextWithUrl());

		// The presenter has already stripped '+' and spaces, so "+1 555 0100" becomes "15550100"
		// before the fixed suffix. Without a number, the extra is left out.
		if(contact.getPhoneNumber() != null)
		{
			share.putExtra("jid", contact.getPhoneNumber() + "@s.whatsapp.net");
		}

		startActivity(Intent.createChooser(share, getString(StringResources.shareWithContactTitle, contact.getDisplayName())));
	}

	private void trackShareChannel(String channel)
	{
		AnalyticsTracker.getInstance().trackEvent(StringResources.eventShareChannel,
				Pair.create("channel", channel));
	}

	/**
	 * The index must lie within the scheme's tier list, because it is read before any other check.
	 */
	private void selectTier(int tierIndex, boolean track)
	{
		if(scheme == null)
		{
			return;
		}

		ReferralTier selectedTierData = scheme.getReferralTiers().get(tierIndex);
		if(selectedTier != tierIndex)
		{
			// Taps (track true) on an available tier are ignored while the next tier is also
			// available. Example: available, available, unavailable ignores a tap on 0 but accepts
			// taps on 1 and 2. The initial selection passes false and skips this rule.
			if(track && selectedTierData.isAvailable() && tierIndex + 1 < scheme.getReferralTiers().size() && scheme.getReferralTiers().get(tierIndex + 1).isAvailable())
			{
				return;
			}

			if(track)
			{
				AnalyticsTracker.getInstance().trackEvent(StringResources.eventTierSelected,
						Pair.create("tierIndex", tierIndex), Pair.create("isAvailable", selectedTierData.isAvailable()));
			}

			selectedTier = tierIndex;

			// Indices outside 0 to 2 change no bonus state and start no slide, but the texts and
			// colours below are still applied.
			switch(tierIndex)
			{
				case 0:
					binding.bonusFirst.setState(ReferralBonusView.BonusState.FOCUSED);
					binding.bonusSecond.setState(ReferralBonusView.BonusState.INACTIVE);
					binding.bonusThird.setState(ReferralBonusView.BonusState.INACTIVE);
					// The fraction is of the display width in pixels: on a 1080-pixel display,
					// 0.17 gives a target left margin of 183 after the int cast.
					animateProgress(0.17f);
					break;
				case 1:
					binding.bonusFirst.setState(ReferralBonusView.BonusState.INACTIVE);
					binding.bonusSecond.setState(ReferralBonusView.BonusState.FOCUSED);
					binding.bonusThird.setState(ReferralBonusView.BonusState.INACTIVE);
					animateProgress(0.49f);
					break;
				case 2:
					binding.bonusFirst.setState(ReferralBonusView.BonusState.INACTIVE);
					binding.bonusSecond.setState(ReferralBonusView.BonusState.INACTIVE);
					binding.bonusThird.setState(ReferralBonusView.BonusState.FOCUSED);
					animateProgress(0.8f);
					break;
			}

			// An available tier hides the body text and shows its reward as the footnote. An
			// upcoming tier hides the footnote and shows action and reward. Each branch uses its
			// own colour for the background and the hero tint.
			if(selectedTierData.isAvailable())
			{
				binding.bodyText.setVisibility(View.GONE);

				ViewUtils.setTextWithFadeIn(binding.footnoteText, selectedTierData.getAvailableStatusReward());
				ViewUtils.setTextWithFadeIn(binding.codeText, getString(StringResources.tierAvailableAction));

				binding.contentLayout.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.tierAvailable));
				binding.heroImage.setColorFilter(ContextCompat.getColor(getContext(), ColorIds.tierAvailable));
			}
			else
			{
				binding.footnoteText.setVisibility(View.GONE);

				ViewUtils.setTextWithFadeIn(binding.codeText, selectedTierData.getUpcomingStatusAction());
				ViewUtils.setTextWithFadeIn(binding.bodyText, selectedTierData.getUpcomingStatusReward());

				binding.contentLayout.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.tierUpcoming));
				binding.heroImage.setColorFilter(ContextCompat.getColor(getContext(), ColorIds.tierUpcoming));
			}
		}
	}

	/**
	 * Starts from the hero image's current left edge, so an interrupted slide carries on from
	 * there. The running slide is cancelled first so two animators never write the margin at once.
	 */
	private void animateProgress(float progress)
	{
		int appWidth;

		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		appWidth = metrics.widthPixels;

		if(animator != null)
		{
			animator.cancel();
		}

		animator = ValueAnimator.ofInt(binding.heroImage.getLeft(), (int) (appWidth * progress));
		animator.addUpdateListener(updated -> {
			onAnimationUpdate(updated);
		});

		animator.start();
	}

	private void onAnimationUpdate(ValueAnimator animator)
	{
		// New LinearLayout params replace the old ones on every frame. The hero image must
		// therefore sit in a LinearLayout, and its other params are reset to wrap_content with
		// only this left margin.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins((int) animator.getAnimatedValue(), 0, 0, 0);

		binding.heroImage.setLayoutParams(params);
	}

	private void setupShareButtons()
	{
		// The three app-specific share buttons get a listener and become visible only when the
		// target package is installed; otherwise they keep their layout visibility and have no
		// listener.
		if(AndroidUtils.isPackageInstalled(getContext(), "com.whatsapp"))
		{
			binding.helpButton.setOnClickListener(this::shareWhatsapp);
			binding.helpButton.setVisibility(View.VISIBLE);
		}

		if(AndroidUtils.isPackageInstalled(getContext(), "com.facebook.orca"))
		{
			binding.infoButton.setOnClickListener(this::shareMessenger);
			binding.infoButton.setVisibility(View.VISIBLE);
		}

		if(AndroidUtils.isPackageInstalled(getContext(), "org.telegram.messenger"))
		{
			binding.closeButton.setOnClickListener(this::shareTelegram);
			binding.closeButton.setVisibility(View.VISIBLE);
		}

		if(adapter == null)
		{
			adapter = new ContactAdapter();
		}

		adapter.setListener(this::onContactClicked);

		// Nested scrolling is off so the list scrolls with the surrounding scroll view rather than
		// on its own.
		binding.itemsList.setNestedScrollingEnabled(false);
		binding.itemsList.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.itemsList.addItemDecoration(new DividerItemDecoration(getContext(), DrawableIds.contactsDivider));
		binding.itemsList.setAdapter(adapter);

		binding.bonusFirst.setOnClickListener(this::onFirstTierClicked);
		binding.bonusSecond.setOnClickListener(this::onSecondTierClicked);
		binding.bonusThird.setOnClickListener(this::onThirdTierClicked);

		binding.inviteButton.setOnClickListener(this::shareFacebook);
		binding.shareButton.setOnClickListener(this::shareEmail);
		binding.filterButton.setOnClickListener(this::copyLink);
		binding.rewardButton.setOnClickListener(this::shareOther);

		binding.ctaButton.setOnClickListener(this::onPermissionButtonClicked);
	}
}
