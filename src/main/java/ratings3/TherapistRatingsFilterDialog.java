/*
 * Bottom sheet where the user picks a treatment filter and a sorting order for ratings, both
 * reported to its callback when Apply is tapped. newInstance packs the treatments, current filter,
 * current order and an optional theme into arguments. setupDialog unpacks them, builds the filter
 * list with an all-treatments entry first, and shows the current choices. Each row opens a
 * sub-picker whose listener only updates the selected fields and labels. Nothing reaches the outer
 * callback until onApplyClick, which sends the selection when it differs from the initial one and
 * then dismisses.
 */
package ratings3;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinex.base.models.Theme;
import com.renrinex.base.models.Treatment;
import com.mivobex.ui.features.booking.therapists.details.ratings.filters.sorting.TherapistRatingsSortingOrder;
import com.mivobex.ui.features.booking.therapists.details.ratings.filters.treatment.TreatmentFilter;

import analytics.AnalyticsTracker;

import app.fragment.ext.ThemeColorUtils;

import app.resources3.StringResources;

import com.mivobex.databinding.DialogTherapistRatingsFilterBinding;

import optionsdialog.BaseBottomSheetDialogFragment;

import therapist.ratings.sorting.TherapistRatingsSortingFragment;

import treatments.TreatmentFilterPickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TherapistRatingsFilterDialog extends BaseBottomSheetDialogFragment<DialogTherapistRatingsFilterBinding, Object, TherapistRatingsFilterDialog.FilterSelectionListener> {
   /**
    * Values read from the arguments at setup and kept for comparison with the selections on Apply.
    */
   private TherapistRatingsSortingOrder initialSortingOrder;
   private TreatmentFilter initialTreatmentFilter;
   TherapistRatingsSortingOrder selectedSortingOrder;
   TreatmentFilter selectedTreatmentFilter;
   /**
    * Options for the treatment picker: the all-treatments default followed by one entry per passed
    * treatment, in argument order.
    */
   private List treatmentFilters;

   private void onApplyClick(View view) {
      // Only report back when the treatment or the sorting order actually changed
      if (this.initialTreatmentFilter != null && this.selectedTreatmentFilter != null && this.initialTreatmentFilter.getTreatmentId() != this.selectedTreatmentFilter.getTreatmentId() || this.initialSortingOrder != this.selectedSortingOrder) {
         this.callback.onFiltersSelected(this.selectedTreatmentFilter, this.selectedSortingOrder);
      }

      this.dismiss();
   }

   private void openSortingDialog(View view) {
      BaseBottomSheetDialogFragment dialog = TherapistRatingsSortingFragment.newInstance(new ArrayList(Arrays.asList(TherapistRatingsSortingOrder.values())), this.selectedSortingOrder);
      dialog.setCallback(new TherapistRatingsFilterDialog.SortingOrderSelectionListener());
      dialog.showSafely(this.getParentFragmentManager());
   }

   private void openTreatmentDialog(View view) {
      // The picker receives the list built in setupDialog, so this must run after setup.
      BaseBottomSheetDialogFragment dialog = TreatmentFilterPickerDialog.newInstance(this.treatmentFilters, this.selectedTreatmentFilter);
      dialog.setCallback(new TherapistRatingsFilterDialog.TreatmentFilterSelectionListener());
      dialog.showSafely(this.getParentFragmentManager());
   }

   public static TherapistRatingsFilterDialog newInstance(List treatments, TreatmentFilter selectedTreatment, TherapistRatingsSortingOrder sortingOrder, Theme theme) {
      TherapistRatingsFilterDialog dialog = new TherapistRatingsFilterDialog();
      Bundle args = new Bundle();
      // The treatments are copied into an ArrayList because the bundle stores parcelable lists in
      // that type; each element must be Parcelable.
      args.putParcelableArrayList("argument_treatments", new ArrayList(treatments));
      args.putParcelable("argument_filter_treatment", selectedTreatment);
      args.putParcelable("argument_sort_ratings", sortingOrder);
      // The theme key is written only for a non-null theme, which is why setupDialog checks
      // containsKey.
      if (theme != null) {
         args.putParcelable("argument_theme", theme);
      }

      dialog.setArguments(args);
      return dialog;
   }

   @Override
   public void setupDialog(Dialog dialog, int style) {
      super.setupDialog(dialog, style);
      Bundle args = this.getArguments();
      this.initialSortingOrder = (TherapistRatingsSortingOrder)args.getParcelable("argument_sort_ratings");
      // The selection starts equal to the initial order, so the sorting part of the Apply check
      // stays false until the sorting picker changes it.
      this.selectedSortingOrder = this.initialSortingOrder;
      if (this.initialSortingOrder != null) {
         this.binding.sortingOrderText.setText(this.initialSortingOrder.getLabelRes());
      }

      this.initialTreatmentFilter = (TreatmentFilter)args.getParcelable("argument_filter_treatment");
      TreatmentFilter allTreatmentsFilter = TreatmentFilter.createDefault(this.getContext());
      // An initial id of 0 selects the default all-treatments filter directly.
      if (this.initialTreatmentFilter.getTreatmentId() == 0L) {
         this.selectedTreatmentFilter = allTreatmentsFilter;
      }

      List treatments = args.getParcelableArrayList("argument_treatments");
      // A new list is built on each setup with the default entry first, so it is the picker's
      // first option.
      this.treatmentFilters = new ArrayList();
      this.treatmentFilters.add(allTreatmentsFilter);
      Iterator iterator = treatments.iterator();

      while(iterator.hasNext()) {
         Treatment treatment = (Treatment)iterator.next();
         TreatmentFilter treatmentFilter = new TreatmentFilter(treatment.getId(), treatment.getName());
         this.treatmentFilters.add(treatmentFilter);
         // A treatment whose id matches the initial filter becomes the selection. For example,
         // with ids 3 and 7 passed and initial id 7, the list is [all, 3, 7] and the 7 entry is
         // selected.
         if (this.initialTreatmentFilter.getTreatmentId() == treatment.getId()) {
            this.selectedTreatmentFilter = treatmentFilter;
         }
      }

      // An initial id that matches no passed treatment falls back to the default filter, so the
      // label below has a filter to read.
      if (this.selectedTreatmentFilter == null) {
         this.selectedTreatmentFilter = allTreatmentsFilter;
      }

      this.binding.treatmentText.setText(this.selectedTreatmentFilter.getName());
      this.binding.sortingOrderButton.setOnClickListener((view) -> {
         this.openSortingDialog(view);
      });
      this.binding.treatmentButton.setOnClickListener((view) -> {
         this.openTreatmentDialog(view);
      });
      this.binding.applyButton.setOnClickListener((view) -> {
         this.onApplyClick(view);
      });
      if (args.containsKey("argument_theme")) {
         Theme theme = (Theme)args.getParcelable("argument_theme");
         if (theme != null) {
            ThemeColorUtils.applyThemeToButton(this.binding.applyButton, theme);
         }
      }

   }

   @Override
   protected DialogTherapistRatingsFilterBinding createBinding(LayoutInflater inflater, ViewGroup container) {
      return DialogTherapistRatingsFilterBinding.inflate(inflater, container, false);
   }

   public abstract static class FilterSelectionListener extends BaseBottomSheetDialogFragment.ResultCallback {
      protected abstract void onFiltersSelected(TreatmentFilter treatmentFilter, TherapistRatingsSortingOrder sortingOrder);

      /**
       * Left empty because results go through onFiltersSelected, which onApplyClick calls
       * directly.
       */
      @Override
      public void onResult(Object result) {
      }
   }

   class SortingOrderSelectionListener extends BaseBottomSheetDialogFragment.ResultCallback {
      @Override
      public void onResult(Object result) {
         this.onSortingOrderSelected((TherapistRatingsSortingOrder)result);
      }

      /**
       * Updates only the selection and its label; the outer callback hears of it on Apply. The
       * event logs the order's constant name.
       */
      public void onSortingOrderSelected(TherapistRatingsSortingOrder sortingOrder) {
         TherapistRatingsFilterDialog.this.selectedSortingOrder = sortingOrder;
         TherapistRatingsFilterDialog.this.binding.sortingOrderText.setText(TherapistRatingsFilterDialog.this.selectedSortingOrder.getLabelRes());
         AnalyticsTracker.getInstance().trackEvent(StringResources.event_ratings_sorting_changed, Pair.create("sorting_order", TherapistRatingsFilterDialog.this.selectedSortingOrder.name()));
      }
   }

   class TreatmentFilterSelectionListener extends BaseBottomSheetDialogFragment.ResultCallback {
      @Override
      public void onResult(Object result) {
         this.onTreatmentSelected((TreatmentFilter)result);
      }

      public void onTreatmentSelected(TreatmentFilter treatmentFilter) {
         TherapistRatingsFilterDialog.this.selectedTreatmentFilter = treatmentFilter;
         // A null filter is stored but the label keeps the previous name, and the event then logs
         // a null id.
         if (treatmentFilter != null) {
            TherapistRatingsFilterDialog.this.binding.treatmentText.setText(TherapistRatingsFilterDialog.this.selectedTreatmentFilter.getName());
         }
         AnalyticsTracker.getInstance().trackEvent(StringResources.event_ratings_treatment_changed, Pair.create("treatment_id", TherapistRatingsFilterDialog.this.selectedTreatmentFilter != null ? TherapistRatingsFilterDialog.this.selectedTreatmentFilter.getTreatmentId() : null));
      }
   }
}
