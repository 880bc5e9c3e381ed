/*
 * Displays one referral tier as an avatar with a label. It scales the view down or back up and
 * swaps its image depending on focus and on whether the tier is available. setTiers must be called
 * before setState, because setState reads the tier at the stored index from the stored list.
 */
package com.mivobex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renrinex.base.models.ReferralTier;
import com.renrinex.base.ui.views.BaseCustomView;

import java.util.List;

import app.resources3.DrawableIds;
import app.resources3.StringResources;

import presenter.NullViewPresenter;

import app.ui.binding.AvatarBinding;

public class ReferralBonusView extends BaseCustomView<AvatarBinding, NullViewPresenter> {

    /**
     * Focus state chosen by the caller: FOCUSED animates to full scale and INACTIVE to 80 percent.
     */
    public enum BonusState {
        INACTIVE,
        FOCUSED,
    }

    /**
     * Position in tiers of the tier this view stands for. It is written by setTiers and read by
     * setState.
     */
    private int selectedIndex;

    private List<ReferralTier> tiers;

    public ReferralBonusView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected AvatarBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return AvatarBinding.inflate(inflater, container, true);
    }

    /**
     * Stores the list and this view's index and picks the label from the index. Indexes 0, 1 and 2
     * map to the first, second and third tier strings; any other index leaves the label as it was.
     */
    public void setTiers(final List<ReferralTier> tiers, final int idx) {

        selectedIndex = idx;
        this.tiers = tiers;

        switch (idx) {
            case 0:
                binding.nameView.setText(getContext().getString(StringResources.referralTierFirst));
                break;

            case 1:
                binding.nameView.setText(getContext().getString(StringResources.referralTierSecond));
                break;

            case 2:
                binding.nameView.setText(getContext().getString(StringResources.referralTierThird));
                break;

        }
    }

    public void setState(final BonusState state) {

        // Throws if setTiers has not run yet, since tiers is null, or if the stored index lies
        // outside the list.
        final ReferralTier tier = tiers.get(selectedIndex);

        switch (state) {

            case FOCUSED:

                // The scale animates over 300 ms from its current value, so repeated calls move
                // smoothly between 1 and 0.8.
                animate().scaleX(1).scaleY(1).setDuration(300).start();
                break;

            case INACTIVE:

                animate().scaleX(0.8f).scaleY(0.8f).setDuration(300).start();
                break;

        }

        // Availability takes priority over focus. An available tier shows the available image with
        // activated views in either state, and its selected flag is left as it was. Only
        // unavailable tiers use the selected flag to tell focused from inactive.
        if (tier.isAvailable()) {

            binding.nameView.setActivated(true);
            binding.imageView.setActivated(true);
            binding.imageView.setImageResource(DrawableIds.referralTierAvailable);

        } else if (state == BonusState.FOCUSED) {

            binding.nameView.setActivated(false);
            binding.nameView.setSelected(true);
            binding.imageView.setActivated(false);
            binding.imageView.setSelected(true);
            binding.imageView.setImageResource(DrawableIds.referralTierFocused);

        } else {

            binding.nameView.setActivated(false);
            binding.nameView.setSelected(false);
            binding.imageView.setActivated(false);
            binding.imageView.setSelected(false);
            binding.imageView.setImageResource(DrawableIds.referralTierInactive);

        }
    }

}
