/*
 * Builds an alert dialog from a Reward passed in the fragment arguments. newInstance stores it
 * under ARG_REWARD, the reward getter reads it back from the arguments on each call, and
 * onCreateDialog composes the title, the message and an OK button.
 */
package rewarddetails

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.renrinex.base.models.loyalty.Reward

/**
 * Shows one loyalty reward: its title, description and how to use it.
 */
class RewardDetailsDialog : DialogFragment() {

    private val reward: Reward?
        get() = requireArguments().getParcelable(ARG_REWARD)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val reward = reward
        // Null and empty parts are dropped and the rest are joined with a blank line; with neither
        // part present the message is an empty string.
        val message = listOfNotNull(reward?.description, reward?.usageInstructions)
            .filter { it.isNotEmpty() }
            .joinToString("\n\n")
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(reward?.title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    fun show(fragmentManager: FragmentManager) {
        // Uses the class name as the fragment tag.
        show(fragmentManager, RewardDetailsDialog::class.java.name)
    }

    companion object {
        private const val ARG_REWARD = "ARG_REWARD"

        @JvmStatic
        fun newInstance(reward: Reward): RewardDetailsDialog = RewardDetailsDialog().apply {
            arguments = Bundle().apply { putParcelable(ARG_REWARD, reward) }
        }
    }
}
