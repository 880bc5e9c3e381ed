/*
 * Shows a bottom sheet with one pill per speciality option of a single basket service, and reports
 * a changed choice to the parent fragment. newInstance packs the service and its options into the
 * arguments, and setupDialog reads them back and remembers the option already marked selected. It
 * then fills the pill list through a mapper that turns options into pills and pill ids back into
 * options. Tapping a pill only records it. The secondary button passes that option to the parent's
 * onDurationOptionSelected, unless nothing was tapped or the tapped option is the preselected one,
 * and then dismisses the sheet.
 */
package basket

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.converter.ObjectConverter
import app.converter.PillModel
import app.resources3.ColorIds
import app.resources3.StringResources
import app.ui.binding.FilterBinding
import com.renrinex.base.data.network.responses.basket.ServiceItem
import com.renrinex.base.models.category.SpecialityOption
import optionsdialog.BaseBottomSheetDialogFragment
import recyclerview.getViewString

class SpecialityDialogFragment : BaseBottomSheetDialogFragment<FilterBinding, Any, BaseBottomSheetDialogFragment.ResultCallback>() {

  /**
   * Lazy, so the parent fragment (the basket details screen that shows this sheet) is read on first
   * use. It is null when there is no parent, and the cast throws if the parent is another type.
   */
  val presenter by lazy { createPresenter() }
  /**
   * Set by pill taps and null until the user taps one.
   */
  private var selectedOption: SpecialityOption? = null
  /**
   * The first option whose isSelected is true when the sheet opens; a null or false isSelected
   * does not count.
   */
  private var preselectedOption: SpecialityOption? = null

  override fun setupDialog(dialog: Dialog, style: Int) {
    super.setupDialog(dialog, style)

    // If either argument is missing, setup stops here, so no pills are shown and none of the
    // buttons gets a listener.
    val serviceItem: ServiceItem =
      arguments?.getParcelable("ArgService") ?: return

    val options = arguments?.getParcelableArray("ArgOptions")?.filterIsInstance<SpecialityOption>() ?: return
    preselectedOption = options.firstOrNull { it.isSelected == true }

    with(binding) {
      pills.clear()
      firstIcon.setOnClickListener { dismiss() }
      primaryButton.setOnClickListener { dismiss() }
      secondaryButton.setOnClickListener {
        val selection: SpecialityOption = selectedOption ?: run {
          dismiss()
          return@setOnClickListener
        }

        // Choosing the option that was already selected closes the sheet without calling the
        // parent; for example, preselected id 3 and tapped id 3 just dismiss.
        if (preselectedOption?.id == selection.id) {
          dismiss()
          return@setOnClickListener
        }

        presenter?.onDurationOptionSelected(serviceItem.id, selection)
        dismiss()
      }
      pills.setItems(
        options,
        mapper = createPillMapper(options),
        onItemClicked = { selectedOption = it }
      )
    }
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FilterBinding {
    return FilterBinding.inflate(inflater, container, false)
  }

  private fun createPresenter(): BasketDetailsFragment? {
    return parentFragment as BasketDetailsFragment?
  }

  private fun createPillMapper(options: List<SpecialityOption>): ObjectConverter {
    return SpecialityPillMapper(options, this)
  }

  internal class SpecialityPillMapper(private val options: List<SpecialityOption>, private val fragment: SpecialityDialogFragment) : ObjectConverter {
    override fun wrap(option: Any): PillModel {
      return toPill(option as SpecialityOption)
    }

    override fun unwrap(pill: PillModel): SpecialityOption {
      // Pill ids are option ids turned into strings, so toInt reverses toString; first throws if
      // no option has that id.
      return options.first { it.id == pill.id.toInt() }
    }

    fun toPill(item: SpecialityOption): PillModel {
      // Only an option that is both recommended and available gets the label and the tint; every
      // other option gets null for both.
      val (backgroundTint, textColor) = if (!item.isRecommendedOption || item.isAvailable != true) {
        null to null
      } else {
        // The first value, held in backgroundTint, is the label string, and it is appended to the
        // subtitle below; this reads the fragment's binding, so the mapper must run after that
        // binding exists.
        fragment.binding.root.getViewString(StringResources.recommendedLabel) to ColorIds.recommendedTint
      }
      // Null parts are dropped: a delta price with the label gives price and label joined by a
      // bullet, a delta price alone gives just the price, and neither gives an empty subtitle.
      val price = listOfNotNull(item.localisedDeltaPrice, backgroundTint).joinToString(" • ")

      return PillModel(
        id = item.id.toString(),
        title = item.name,
        subTitle = price,
        isSelected = item.isSelected == true,
        isEnabled = item.isAvailable == true,
        subTitleColorRes = textColor
      )
    }
  }

  companion object {

    fun newInstance(serviceItem: Pair<ServiceItem, List<SpecialityOption>>): SpecialityDialogFragment {
      val args = Bundle().apply {
        putParcelable("ArgService", serviceItem.getServiceItem())
        putParcelableArray("ArgOptions", serviceItem.getServiceOptions().toTypedArray())
      }
      return SpecialityDialogFragment().apply { arguments = args }
    }
  }
}
