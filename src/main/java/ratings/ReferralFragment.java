/*
 * Dialog that invites the user to refer friends, headed by the first therapist of an order. show()
 * puts the order into the arguments and opens the dialog, and onViewCreated reads the order back,
 * binds the header and texts, and calls setReferDialog on preferences. Both the subtitle and the
 * shared text depend on the referral tier count. Exactly one tier uses local string templates
 * filled with formatted amounts, and any other count uses text stored in preferences. Invite and
 * close each log an analytics event and then dismiss.
 */
package ratings;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renrinex.base.models.Order;
import com.renrinex.base.models.Therapist;
import com.mivobex.data.preferences.PreferencesManager;

import java.util.Objects;

import analytics.AnalyticsTracker;

import app.booking.support.LocationUrls;

import app.fragment.ext.SupportHelper;

import app.log.AndroidUtils;
import app.log.ViewUtils;

import app.resources3.StringResources;

import app.ui.BaseScreenFragment;
import app.ui.binding.ReferralFragmentBinding;

import navigation.Navigator;

import presenter.NullViewPresenter;

public class ReferralFragment extends BaseScreenFragment<ReferralFragmentBinding, Void, NullViewPresenter> {

    private void onCloseClick(View v) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.event_referral_dismissed);

        dismiss();
    }

    private void onInviteClick(View v) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.event_referral_invite, Pair.create("channel", "Modal"));
        // With one tier the message is built locally from the kickback amount and the user's
        // referral code, and requireNonNull throws if no user is logged in.
        if (PreferencesManager.getInstance().getReferralNumberTiers() != 1) {
            AndroidUtils.shareText(getActivity(), getString(StringResources.referral_share_title),
                    PreferencesManager.getInstance().getReferralShareText());
        } else {
            AndroidUtils.shareText(getActivity(), getString(StringResources.referral_share_title),
                    getString(StringResources.referral_share_message,
                            SupportHelper.getFormattedReferralKickback(),
                            getString(StringResources.referral_code_message,
                                    Objects.requireNonNull(PreferencesManager.getInstance().getLoggedInUser()).getReferralCode())));
        }
        // Dismisses after the share is started, whichever branch ran.
        dismiss();
    }

    private void bindTherapist(Order order) {
        // Only the therapist at index 0 is shown, even when the order has several.
        Therapist therapist = order.getTherapist(0);
        ViewUtils.loadTintedImage(getContext(), binding.header.therapistImage, LocationUrls.getDefaultWorkerImageUrl(therapist.getId()),
                true);
        binding.header.titleText.setText(therapist.getName());
        binding.header.ratingText.setText(therapist.getFormattedRating());
        binding.titleText.setText(getString(StringResources.referral_title, therapist.getName()));
        // Same tier check as in onInviteClick, so the subtitle and the shared text always come
        // from the same source.
        if (PreferencesManager.getInstance().getReferralNumberTiers() != 1) {
            binding.subtitleText.setText(PreferencesManager.getInstance().getReferralSubtitle());
        } else {
            binding.subtitleText.setText(getString(StringResources.referral_subtitle,
                    SupportHelper.getFormattedReferralAmount()));
        }
        binding.closeButton.setOnClickListener(view -> onCloseClick(view));
        binding.inviteButton.setOnClickListener(view -> onInviteClick(view));
    }

    /**
     * The order travels in the arguments bundle under the key that onViewCreated reads, so it must
     * be Serializable.
     */
    public static void show(Fragment fragment, Order order) {
        ReferralFragment referralFragment = new ReferralFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("argument_booking", order);
        referralFragment.setArguments(arguments);
        Navigator.showDialogSafely(fragment, referralFragment);
    }

    @Override
    protected int getScreenNameRes() {
        return 0;
    }

    @Override
    protected NullViewPresenter createPresenter() {
        // The dialog needs no presenter, so null is returned for the NullViewPresenter type.
        return null;
    }

    @Override
    protected ReferralFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ReferralFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments is used without a null check, so the fragment must be created through
        // show().
        bindTherapist((Order) arguments.getSerializable("argument_booking"));
        // Runs every time the view is created, including after the fragment is recreated.
        PreferencesManager.getInstance().setReferDialog();
    }
}
