/*
 * Page that shows one portfolio image. The factory stores the image URL in the arguments, and
 * onViewCreated loads it into the binding's image view with Glide. The fragment has no presenter
 * and returns 0 as its screen name resource.
 */
package portfolio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.renrinex.base.models.PortfolioImage;

import app.ui.BaseSupportScreenFragment;
import app.ui.binding.LinearImageBinding;
import presenter.NullViewPresenter;

public class PortfolioImageFragment
	extends BaseSupportScreenFragment<LinearImageBinding, Void, NullViewPresenter> {

	private static final String ARGUMENT_IMAGE_URL = "argument_image_url";

	public static PortfolioImageFragment newInstance(PortfolioImage image) {
		PortfolioImageFragment fragment = new PortfolioImageFragment();

		Bundle args = new Bundle();
		// Only the URL is kept, so the fragment can be rebuilt from its arguments alone.
		args.putString(ARGUMENT_IMAGE_URL, image.getUrl());
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	protected int getScreenNameRes() {
		return 0;
	}

	@Override
	protected NullViewPresenter createPresenter() {
		return null;
	}

	@Override
	protected LinearImageBinding createBinding(LayoutInflater layoutInflater, ViewGroup parent) {
		return LinearImageBinding.inflate(layoutInflater, parent, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Arguments exist only when the fragment was built through newInstance; otherwise
		// getArguments returns null here.
		String imageUrl = getArguments().getString(ARGUMENT_IMAGE_URL);

		// Glide.with(this) ties the load to this fragment's lifecycle.
		Glide.with(this).load(imageUrl).into(binding.image);
	}
}
