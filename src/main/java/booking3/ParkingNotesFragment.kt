/*
 * Presents a text field for parking notes, under a title naming the visiting therapist taken from
 * the booking in arguments. BookingPagerFragment reads the typed text through getParkingNotes when
 * the user submits from the last page.
 */
package booking3

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.ui.BaseFragment
import app.ui.binding.ScrollTextEditBinding
import com.renrinex.base.models.Order
import di.injectParkingNotesFragment

class ParkingNotesFragment : BaseFragment<ScrollTextEditBinding>(ResourceIds.scroll_text_edit) {

    companion object Factory {
        fun newInstance(booking: Order): ParkingNotesFragment {
            val fragment = ParkingNotesFragment()
            val bundle = Bundle()
            bundle.putSerializable("argument_booking", booking)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews() {
        injectParkingNotesFragment()
    }

    /**
     * Returns the field's text as typed, possibly empty; the view must already exist, since this
     * reads the binding.
     */
    fun getParkingNotes() = binding.parkingNotes.text.toString()

    override fun createBinding(view: View) = ScrollTextEditBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The name comes from the first item that is a product and not cancelled: the therapist
        // who comes. With no such item, or no arguments, the title gets an empty string.
        val pro = arguments
            ?.let {
                it.getSerializable("argument_booking") as Order?
            } ?.items
            ?. firstOrNull { it.isProduct && !it.isCancelled }
            ?.therapist?.name ?: ""
        binding.run {
            // The therapist name is passed as the format argument of the parking notes title
            // string.
            titleText.setText(this@ParkingNotesFragment.getString(StringResources.parking_notes_title, pro))
            // The tracking event fires after every change to the text, so typing sends it once per
            // keystroke.
            parkingNotes.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    trackingClient.trackEvent(StringResources.enter_parking_notes)
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) { }
            })
        }
    }
}
