/*
 * Shows the membership plans screen inside a Material bottom sheet dialog with its own theme.
 * onCreateView queues a MembershipPlansFragment in dialog mode into the sheet's container and
 * hands it this dialog's dismiss as its close action. onResume then forces the sheet to full
 * height and the expanded state.
 */
package app.membership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.resources3.ResourceIds
import app.resources3.StyleIds
import app.resources3.ViewIds2

class MembershipBottomSheet : BottomSheetDialogFragment() {

    override fun getTheme(): Int = StyleIds.bottomSheetTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The transaction is committed before the layout is inflated; commit only schedules it, so
        // the container view exists by the time it runs.
        childFragmentManager.beginTransaction()
            .replace(
                ViewIds2.membershipPlansContainer,
                MembershipPlansFragment.create(inDialogMode = true, onDismissDialog = { dismiss() })
            )
            .commit()
        return inflater.inflate(ResourceIds.membershipBottomSheet, container, false)
    }

    override fun onResume() {
        super.onResume()
        val bottomSheet = requireDialog().findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
