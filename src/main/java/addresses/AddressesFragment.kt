/*
 * Lists the user's saved addresses and leads from them to the editor or the add flow. onStart
 * fetches the list through the shared API service and hands it to the private adapter, or shows
 * the server's message in a snackbar. onDestroyView disposes any request still pending. The
 * adapter shows each address as a two-line row of type label and full address, and it passes taps
 * back to the fragment.
 */
package addresses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import address.AddAddressFragment
import app.address.edit.AddressEditFragment
import app.booking.support.ResourceMapper
import app.fragment.ext.addFragmentToBaseActivity
import app.fragment.ext.showSnackbar
import app.fragment.ext.subscribeMaybe
import app.startup.AppPlugin
import com.mivobex.R
import com.renrinex.base.models.Address
import com.renrinex.base.models.AddressType
import io.reactivex.disposables.CompositeDisposable

/**
 * The saved addresses (GET /me/addresses): a tap opens the address editor, the button the add-address
 * screen.
 */
class AddressesFragment : Fragment(R.layout.fragment_addresses) {

    private val disposables = CompositeDisposable()
    /**
     * Created with the fragment, so it outlives each view; a tap pushes the editor for the tapped
     * address onto the base activity.
     */
    private val adapter = AddressListAdapter { address -> addFragmentToBaseActivity(AddressEditFragment.newInstance(address)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.addressesList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        view.findViewById<View>(R.id.addAddressButton).setOnClickListener {
            // Goes to the address search, flagged as a user who already has addresses.
            addFragmentToBaseActivity(AddAddressFragment.createInstance(true))
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloaded on each return, so an edited, added or deleted address shows.
        val service = AppPlugin.getInstance().service
        // Each onStart adds a new request, and answers that arrive after onDestroyView are not
        // delivered because clear disposes them.
        disposables.add(service.addresses.subscribeMaybe({ response ->
            val body = response.body()
            if (response.isSuccessful && body != null) {
                adapter.setAddresses(body.addresses)
            } else {
                showSnackbar(AppPlugin.getInstance().getErrorMessage(response))
            }
        }, { showSnackbar(it.message.orEmpty()) }))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private class AddressListAdapter(private val onClick: (Address) -> Unit) :
        RecyclerView.Adapter<AddressListAdapter.Holder>() {

        private var addresses: List<Address> = emptyList()

        fun setAddresses(addresses: List<Address>) {
            this.addresses = addresses
            // The whole list is replaced and every row is bound again.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = addresses.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val address = addresses[position]
            // The stored type key is mapped to an AddressType and then to its label resource.
            holder.title.setText(ResourceMapper.getAddressTypeStringRes(AddressType.valueFromKey(address.type)))
            holder.subtitle.text = address.fullAddress
            holder.itemView.setOnClickListener { onClick(address) }
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(android.R.id.text1)
            val subtitle: TextView = view.findViewById(android.R.id.text2)
        }
    }

    companion object {
        /**
         * Takes no arguments, since the list comes from the server on each start.
         */
        fun createInstance(): AddressesFragment = AddressesFragment()
    }
}
