/*
 * Lists past bookings using the empty-state list base, with its own adapter and empty message.
 * Tapping a row opens the appointment detail dialog, and when that dialog reports a changed order,
 * the matching row is swapped in place. Tapping rebook starts the booking flow seeded with the
 * order. The analytics tracker is injected in onAttach, and showItems logs a rebook-available
 * event when at least one shown order can be rebooked. Paging asks the presenter for past orders.
 */
package app.pastbookings;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.renrinex.base.models.Order;

import app.booking.details.AppointmentChangeListener;
import app.booking.details.AppointmentDetailFragment;
import booking5.BookingIntentBuilder;
import app.bookings.BookingListAdapter;
import app.bookings.EmptyStateListFragment;
import app.fragment.ext.FragmentExtensionsKt;
import app.resources3.StringResources;
import navigation.Navigator;
import analytics.AnalyticsTracker;

import java.util.List;

public class PastAppointmentsFragment extends EmptyStateListFragment<PastBookingsAdapter.OrderViewHolder> {

    /**
     * Set by the repository component's injectPastAppointments call in onAttach; every use of it
     * is in a callback that runs after attach.
     */
    AnalyticsTracker analyticsTracker;

    public static Fragment newInstance() {
        return new PastAppointmentsFragment();
    }

    @Override
    protected int getEmptyMessageRes() {
        return StringResources.noPastAppointments;
    }

    @Override
    protected BookingListAdapter createAdapter() {
        PastBookingsAdapter pastBookingsAdapter = new PastBookingsAdapter();
        pastBookingsAdapter.setListener(new PastBookingsAdapter.OrderActionListener() {
            @Override
            public void onDetailsClicked(View view) {
                // The row view is mapped back to its order; a null result ends the click with no
                // dialog and no event.
                Order order = (Order) adapter.getItemForView(view, binding.itemList);
                if(order == null) {
                    return;
                }

                AppointmentDetailFragment appointmentDetailFragment = AppointmentDetailFragment.newInstance(order.getId(), false);
                appointmentDetailFragment.setOrderChangedListener(new AppointmentChangeListener() {
                    @Override
                    public void onOrderChanged(Order changedItem) {
                        // Scans the rows linearly by id. The first matching row is re-initialised
                        // with init(false), replaced and redrawn on its own; if no row matches,
                        // nothing changes.
                        int adapterItemsCount = adapter.getItemCount();
                        for(int i=0; i<adapterItemsCount; i++) {
                            if(((Order) adapter.getItems().get(i)).getId() == changedItem.getId()) {
                                changedItem.init(false);
                                adapter.getItems().set(i, changedItem);
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                });

                showDialogFragment(appointmentDetailFragment, true);

                analyticsTracker.trackEvent(
                        StringResources.pastAppointmentDetailsEvent,
                        Pair.create("category", "Past Appointments List"),
                        Pair.create("bookingId", order.getId()));
            }

            @Override
            public void onRebookClicked(View view) {
                Order order = (Order) adapter.getItemForView(view, binding.itemList);
                if(order == null) {
                    return;
                }

                analyticsTracker.trackEvent(StringResources.rebookTappedEvent);
                analyticsTracker.trackEvent(StringResources.rebookStartedEvent, Pair.create("category", "Past Appointments List"));
                Navigator.startIntent(requireActivity(),
                        new BookingIntentBuilder(requireActivity())
                            .withRebooking(order));

                startPostponedEnterTransition();
            }
        });
        return pastBookingsAdapter;
    }

    @Override
    public void showItems(List items) {
        super.showItems(items);
        // Logs the rebook-available event at most once per call, because the loop stops at the
        // first order that is both not cancelled and rebookable. An empty list logs nothing. Only
        // the orders passed in this call are checked.
        for(Object orderItem : items) {
            Order order = (Order)orderItem;
            if(!order.isCancelled() && order.isRebookable()) {
                analyticsTracker.trackEvent(StringResources.rebookAvailableEvent);
                break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Must come after super.onAttach and before any use of analyticsTracker.
        FragmentExtensionsKt.getRepositoryComponent(this).injectPastAppointments(this);
    }

    @Override
    protected void loadNextPage() {
        presenter.loadPast();
    }
}
