/*
 * Shows a single bio string in a two-line text layout that has no presenter. newInstance stores
 * the text under the "argument_bio" key. After the base class has set up the binding,
 * onViewCreated reads the text back from the arguments and puts it in the first text line only.
 */
package app.bio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.BaseSupportScreenFragment;
import app.ui.binding.TwoLineTextBinding;

import presenter.NullViewPresenter;

public class BioFragment extends BaseSupportScreenFragment<TwoLineTextBinding, Void, NullViewPresenter>{

    public static BioFragment newInstance(String bio){
        BioFragment bioFragment = new BioFragment();
        Bundle b = new Bundle();
        b.putString("argument_bio", bio);
        bioFragment.setArguments(b);
        return bioFragment;
    }

    @Override
    protected int getScreenNameRes() {
        return 0;
    }

    @Override
    protected TwoLineTextBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return TwoLineTextBinding.inflate(inflater, container, false);
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // The arguments are read without a null check, so this fragment depends on being created
        // through newInstance.
        String bio = args.getString("argument_bio");
        binding.firstText.setText(bio);
    }
}
