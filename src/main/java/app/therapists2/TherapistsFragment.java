/*
 * Two-column grid of therapists passed in as arguments, where a tap opens details and a long press
 * toggles favourite status. newInstance stores the list, and onViewCreated sets up the adapter and
 * loads the list, showing a header row when it is empty. Long presses show a progress message and
 * call TherapistFavouritePresenter. The presenter reports back through the TherapistFavouriteView
 * methods, and each one hides the progress message first. analytics is injected in onAttach and is
 * used from onCreate on.
 */
package app.therapists2;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import analytics.AnalyticsTracker;

import app.resources3.DrawableIds;
import app.resources3.StringResources;

import app.therapists.search.GarroVexAdapter;

import app.therapists3.GridDividerDecoration;

import app.ui.BaseSupportScreenFragment;

import app.ui.binding.ImageListBinding2;

import com.renrinex.base.models.Therapist;

import di.FragmentInjectorsKt;

import java.util.ArrayList;
import java.util.List;

import progress.AlertDialogs;

import therapist.TherapistDetailsFragment;
import therapist.TherapistSummaryMapper;

public class TherapistsFragment extends BaseSupportScreenFragment<ImageListBinding2, Void, TherapistFavouritePresenter> implements TherapistFavouriteView {

  private GarroVexAdapter adapter;

  /**
   * Package-visible so TherapistsFragmentInjector can assign it; it is null until onAttach runs
   * the injection.
   */
  AnalyticsTracker analytics;

  public static Fragment newInstance(List<Therapist> therapists) {
    TherapistsFragment fragment = new TherapistsFragment();
    Bundle bundle = new Bundle();
    // putParcelableArrayList requires an ArrayList, so the list is copied into one whatever List
    // type the caller passed.
    bundle.putParcelableArrayList("argument_therapists", new ArrayList<>(therapists));
    fragment.setArguments(bundle);
    return fragment;
  }

  private void setupAdapter() {
    // The adapter survives view recreation, but the listener, layout manager and decoration are
    // applied again to each new RecyclerView.
    if (this.adapter == null) {
      this.adapter = new GarroVexAdapter(null, true, false);
    }
    this.adapter.setListener(new GarroVexAdapter.TherapistClickListener() {
      @Override
      public void onTherapistClick(Therapist therapist) {
        // Details open only for therapists whose favourite is available; otherwise a cancellable
        // one-button alert explains why.
        if (therapist.isFavouriteAvailable()) {
          TherapistsFragment.this.analytics.trackEvent(StringResources.analyticsFavouriteTherapists, new Pair(TherapistsFragment.this.getString(StringResources.analyticsParamTherapistId), therapist.getId()));
          TherapistDetailsFragment detailsFragment = TherapistDetailsFragment.newInstanceFromFavourites(TherapistSummaryMapper.toSummary(therapist), true);
          TherapistsFragment.this.showDialogFragment(detailsFragment, true);
        } else {
          TherapistsFragment.this.attachDialog(new AlertDialogs.DialogBuilder(TherapistsFragment.this.getContext(), TherapistsFragment.this.getString(StringResources.favouriteNotAvailableMessage)).setCancelable(true).setPositiveButtonText(TherapistsFragment.this.getString(android.R.string.ok)).singleButton().build().show());
        }

      }

      @Override
      public void onTherapistLongClick(Therapist therapist) {
        // The current favourite state decides the action. The progress message stays until the
        // presenter calls back through one of the view methods.
        if (therapist.isAddedToFavourite()) {
          TherapistsFragment.this.showMessage(StringResources.removingFromFavourites);
          TherapistsFragment.this.presenter.removeFavourite(therapist);
        } else {
          TherapistsFragment.this.showMessage(StringResources.addingToFavourites);
          TherapistsFragment.this.presenter.addFavourite(therapist);
        }

      }
    });
    binding.itemList.setHasFixedSize(true);
    binding.itemList.setNestedScrollingEnabled(false);
    binding.itemList.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
    binding.itemList.addItemDecoration(new GridDividerDecoration(this.getContext(), DrawableIds.gridDivider));
    binding.itemList.setAdapter(this.adapter);
  }

  @Override
  public void showAddFavouriteError(String error) {
    this.hideProgress();
    this.showError(this.translate(error));
  }

  @Override
  public void onFavouriteRemoved(Therapist therapist) {
    this.hideProgress();
    // indexOf uses equals, so the removed row is the first item equal to the therapist the
    // presenter returned.
    int indexOfTherapist = this.adapter.getItems().indexOf(therapist);
    this.adapter.removeItem(indexOfTherapist);
  }

  @Override
  protected int getScreenNameRes() {
    return 0;
  }

  @Override
  protected TherapistFavouritePresenter createPresenter() {
    return new TherapistFavouritePresenter(this);
  }

  @Override
  protected ImageListBinding2 createBinding(LayoutInflater inflater, ViewGroup container) {
    return ImageListBinding2.inflate(inflater, container, false);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injection must run before onCreate, which uses analytics right away.
    FragmentInjectorsKt.injectTherapistsFragment(this);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The same event is tracked here and again in onDestroy.
    this.analytics.trackEvent(StringResources.analyticsFavouriteTherapists);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.analytics.trackEvent(StringResources.analyticsFavouriteTherapists);
  }

  @Override
  public void showRemoveFavouriteError(String error) {
    this.hideProgress();
    this.showError(this.translate(error));
  }

  @Override
  public void onFavouriteAdded(Therapist therapist) {
    this.hideProgress();
    int indexOfTherapist = this.adapter.getItems().indexOf(therapist);
    // The presenter has already stored the new favourite id on this object, so redrawing that row
    // is enough to show the change.
    this.adapter.notifyItemChanged(indexOfTherapist);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    this.setupAdapter();
    // requireArguments throws if the fragment was not created with arguments.
    List<Therapist> therapists = requireArguments().getParcelableArrayList("argument_therapists");
    // Both null and empty lists show the header row, and the adapter still receives an empty list
    // so any earlier items are cleared.
    if (therapists != null && !therapists.isEmpty()) {
      binding.headerRow.setVisibility(View.GONE);
      this.adapter.setItems(therapists);
    } else {
      binding.headerRow.setVisibility(View.VISIBLE);
      this.adapter.setItems(new ArrayList<>());
    }
  }
}
