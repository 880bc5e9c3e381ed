/*
 * Supplies marketing messages to the inherited message list on the appointment screen. The view
 * model is scoped to the parent fragment, so its messages are shared with any child that uses the
 * same owner. Loading starts in onCreate, and each new view observes the resulting list.
 */
package app.appointment2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.marketing.MarketingMessagesFragment

class AppointmentFragment : MarketingMessagesFragment() {

    // Shared with the parent fragment
    private val viewModel: MarketingMessagesViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory }
    )

    companion object {
        @JvmStatic
        fun create(): MarketingMessagesFragment {
            return AppointmentFragment()
        }
    }

    override fun screenName(): String = "appointment"
    override fun isEmbeddedTrackingEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadMessages()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the observer ends with the view, and a recreated view
        // gets the last stored list straight away.
        viewModel.messages.observe(viewLifecycleOwner) { items ->
            submitMessages(items)
        }
    }
}
