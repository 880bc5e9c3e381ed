/*
 * Shows an address form, fills it from an optional location, checks it and posts it, then routes
 * the saved address onward. newInstance stores the has-address flag, the location and the address
 * type as arguments, and getLocation and getAddressType read them back. onViewCreated binds the
 * inputs and the save button. saveAddress builds the address, sends it on the io scheduler and
 * handles the answer on the main thread. A pending request is disposed when the view is destroyed.
 */
package address;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import api.ApiService;
import app.fragment.ext.FragmentExtensionsKt;
import app.startup.AppPlugin;
import com.mivobex.R;
import com.mivobex.data.preferences.PreferencesManager;
import com.renrinex.base.data.network.requests.AddAddressRequest;
import com.renrinex.base.data.network.responses.AddAddressResponse;
import com.renrinex.base.models.Address;
import com.renrinex.base.models.AddressType;
import com.renrinex.base.models.Location;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Adds an address to the account (POST /me/addresses): the fields start from the searched location,
 * when one is given, and the saved address goes to the activity's {@link AddressCallback} (the
 * booking starts again there), else the screen closes.
 */
public class AddAddressFragment extends Fragment {

    private static final String ARG_HAS_ADDRESS = "argument_user_has_address";
    private static final String ARG_LOCATION = "argument_location";
    private static final String ARG_ADDRESS_TYPE = "argument_address_type";

    private final CompositeDisposable disposables = new CompositeDisposable();

    private EditText address1Input;
    private EditText address2Input;
    private EditText cityInput;
    private EditText postcodeInput;
    private EditText commentsInput;
    private Button saveButton;

    /**
     * Location and address type may be null: without a location the form starts empty, and without
     * a type the address is saved as HOME.
     */
    public static Fragment newInstance(boolean hasAddress, Location location, AddressType addressType) {
        AddAddressFragment fragment = new AddAddressFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_HAS_ADDRESS, hasAddress);
        args.putParcelable(ARG_LOCATION, location);
        args.putParcelable(ARG_ADDRESS_TYPE, addressType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adding an address starts from the address search, as the first address does: the chosen
     * suggestion opens this form with its place (location and service area).
     */
    public static Fragment createInstance(boolean hasAddress) {
        // Returns the address search screen rather than this form, passing the flag on.
        return booking.AddressSearchFragment.newInstanceWithHasAddress(hasAddress);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Dependencies are injected on attach, before any view exists.
        FragmentExtensionsKt.getRepositoryComponent(this).injectAddAddress(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_address, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        address1Input = view.findViewById(R.id.add_address_line1);
        address2Input = view.findViewById(R.id.add_address_line2);
        cityInput = view.findViewById(R.id.add_address_city);
        postcodeInput = view.findViewById(R.id.add_address_postcode);
        commentsInput = view.findViewById(R.id.add_address_comments);
        saveButton = view.findViewById(R.id.add_address_save);

        Location location = getLocation();
        // Prefilled only on first creation, because after recreation the inputs restore what the
        // user typed, and prefilling would overwrite it.
        if (location != null && savedInstanceState == null) {
            address1Input.setText(location.getAddress1());
            address2Input.setText(location.getAddress2());
            cityInput.setText(location.getCity());
            postcodeInput.setText(location.getPostcode());
        }
        saveButton.setOnClickListener(v -> saveAddress());
    }

    @Override
    public void onDestroyView() {
        // clear disposes a pending save so its handlers do not run against a destroyed view, and
        // it leaves the container usable for the next view.
        disposables.clear();
        super.onDestroyView();
    }

    private Location getLocation() {
        return getArguments() == null ? null : getArguments().getParcelable(ARG_LOCATION);
    }

    private AddressType getAddressType() {
        AddressType type = getArguments() == null ? null : getArguments().getParcelable(ARG_ADDRESS_TYPE);
        // Falls back to HOME when no type was passed or there are no arguments.
        return type != null ? type : AddressType.HOME;
    }

    /**
     * The address as typed: the searched location's coordinates and area ids, when there is one,
     * with the fields the user edited.
     */
    Address buildAddress() {
        Location location = getLocation();
        // With a location, the address starts from it and the typed fields then replace its text
        // parts; without one it starts from the type alone.
        Address address = location != null ? new Address(location, getAddressType()) : new Address(getAddressType());
        address.setAddress1(address1Input.getText().toString().trim());
        address.setAddress2(address2Input.getText().toString().trim());
        address.setCity(cityInput.getText().toString().trim());
        address.setPostcode(postcodeInput.getText().toString().trim());
        address.setComments(commentsInput.getText().toString().trim());
        return address;
    }

    private void saveAddress() {
        Address address = buildAddress();
        if (address1Input.getText().toString().trim().isEmpty() || postcodeInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(requireContext(), R.string.add_address_missing_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled until an answer arrives, so repeated taps do not post the same address again;
        // both handlers enable it again.
        saveButton.setEnabled(false);
        ApiService service = AppPlugin.getInstance().getService();
        disposables.add(service.addAddress(new AddAddressRequest(address))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAddressSaved, this::onSaveFailed));
    }

    private void onAddressSaved(Response<AddAddressResponse> response) {
        saveButton.setEnabled(true);
        // A success needs a body that holds an address, and anything else is shown as an error.
        if (!response.isSuccessful() || response.body() == null || response.body().getAddress() == null) {
            String message = AppPlugin.getInstance().getErrorMessage(response);
            // Shows the server's message when one can be read, else the generic failure text.
            Toast.makeText(requireContext(), message != null ? message : getString(R.string.add_address_failed), Toast.LENGTH_LONG).show();
            return;
        }
        // Stored as the last address before the callback, so whatever the callback starts already
        // finds it in preferences.
        PreferencesManager.getInstance().setLastAddress(response.body().getAddress());
        // Both flags are false: the address is not on demand and the flow is not returning to
        // checkout.
        if (getActivity() instanceof AddressCallback) {
            ((AddressCallback) getActivity()).onAddressSet(response.body().getAddress(), false, false);
        } else {
            getParentFragmentManager().popBackStack();
        }
    }

    private void onSaveFailed(Throwable error) {
        saveButton.setEnabled(true);
        // A request that got no answer shows only the generic failure text.
        Toast.makeText(requireContext(), R.string.add_address_failed, Toast.LENGTH_LONG).show();
    }
}
