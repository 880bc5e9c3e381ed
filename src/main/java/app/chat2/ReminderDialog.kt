/*
 * Shows a bottom sheet whose title states a reminder window in whole hours before and after, built
 * from two minute counts. newInstance puts the counts in the argument bundle, and setupDialog
 * reads them back, formats the title and wires both buttons, each of which only dismisses the
 * sheet.
 */
package app.chat2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources3.StringResources
import app.ui.binding.ItemActionBinding
import optionsdialog.BaseBottomSheetDialogFragment

class ReminderDialog : BaseBottomSheetDialogFragment<ItemActionBinding, Any, BaseBottomSheetDialogFragment.ResultCallback>() {
    companion object {
        private const val ARGUMENT_MINUTES_BEFORE = "argument_minutes_before"
        private const val ARGUMENT_MINUTES_AFTER = "argument_minutes_after"
        private const val MINUTES_PER_HOUR = 60

        fun newInstance(
            minutesBefore: Int,
            minutesAfter: Int
        ): ReminderDialog {
            // The counts travel in the arguments bundle rather than in fields, so setupDialog
            // reads them from there.
            val dialog = ReminderDialog()
            dialog.arguments = Bundle().apply {
                putInt(ARGUMENT_MINUTES_BEFORE, minutesBefore)
                putInt(ARGUMENT_MINUTES_AFTER, minutesAfter)
            }
            return dialog
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // These are null only when the fragment has no arguments at all; a missing key reads as 0.
        val minutesBefore = arguments?.getInt(ARGUMENT_MINUTES_BEFORE)
        val minutesAfter = arguments?.getInt(ARGUMENT_MINUTES_AFTER)
        if (minutesBefore != null &&
            minutesAfter != null) {
            // Integer division truncates, so 90 minutes shows as 1 hour and 30 minutes as 0.
            binding.titleText.text =
                getString(
                    StringResources.reminderDuration,
                    (minutesBefore / MINUTES_PER_HOUR),
                    (minutesAfter / MINUTES_PER_HOUR))
        }
        binding.menuButton.setOnClickListener(::onPositiveClick)
        binding.actionButton.setOnClickListener(::onNegativeClick)
    }

    private fun onNegativeClick(view: View) {
        dismiss()
    }

    private fun onPositiveClick(view: View) {
        dismiss()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?): ItemActionBinding {
        return ItemActionBinding.inflate(inflater, container, false)
    }
}
