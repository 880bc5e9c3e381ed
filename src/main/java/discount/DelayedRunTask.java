package discount;

import java.util.TimerTask;

/**
 * Closes the discount dialog once the exit animation has had time to run.
 */
class DelayedRunTask extends TimerTask {

    final DiscountFragment discountFragment;

    DelayedRunTask(final DiscountFragment discountFragment) {
        this.discountFragment = discountFragment;
    }

    @Override
    public void run() {
        // Allowing state loss lets the dismiss go through even after the fragment's state has been
        // saved.
        discountFragment.dismissAllowingStateLoss();
    }

}
