/*
 * Provides a bottom sheet whose subclasses supply the title resource, icon resource, description
 * and the confirmed action. setupDialog fills the header, shows a list of strings taken from the
 * arguments, and wires three buttons. Only the secondary button runs onActionConfirmed before
 * dismissing. The primary button and the close image just dismiss.
 */
package app.addon

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RecyclerScreenBinding
import optionsdialog.BaseBottomSheetDialogFragment

abstract class BaseActionDialog: BaseBottomSheetDialogFragment<RecyclerScreenBinding, Any, BaseBottomSheetDialogFragment.ResultCallback>() {

    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks it
     * needs.
     */
    interface ActionListener {
        fun onServiceSelected(serviceId: String) {}
        fun onConfirm() {}
        fun onDismiss() {}
    }

    /**
     * This is a non-null cast, so it throws on first access unless parentFragment is an ActionListener.
     */
    val presenter by lazy { parentFragment as ActionListener }

    abstract fun getTitleRes(): Int
    abstract fun getIconRes(): Int
    abstract fun getDescription(): String

    /**
     * This is a safe cast, so it returns null when the parent is not an ActionListener, where
     * presenter would throw.
     */
    fun getListener(): ActionListener? = parentFragment as? ActionListener

    abstract fun onActionConfirmed()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RecyclerScreenBinding {
        return RecyclerScreenBinding.inflate(inflater, parent, false)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        binding.icon.setImageResource(getIconRes())
        binding.subtitle.text = getDescription()
        binding.title.text = getString(getTitleRes())

        // The list and every button are set up after super.setupDialog and after the header views are
        // filled.
        setupList()
        setupCancelButton()
        setupCloseButton()
        setupActionButton()
    }

    private fun setupList() {
        TitleListAdapter().also { adapter ->
            adapter.submitList(arguments?.getStringArray("")?.toList())
            binding.recyclerView.adapter = adapter
        }
    }

    private fun setupCancelButton() {
        // The primary button acts as cancel and dismisses without calling onActionConfirmed.
        binding.primaryButton.setOnClickListener { onCancelClick(this, it) }
    }

    private fun onCancelClick(closeView: BaseActionDialog, it: View) {
        closeView.dismiss()
    }

    private fun setupCloseButton() {
        binding.image.setOnClickListener { onCloseClick(this, it) }
    }

    private fun onCloseClick(closeView: BaseActionDialog, it: View) {
        closeView.dismiss()
    }

    private fun setupActionButton() {
        binding.secondaryButton.setOnClickListener { onActionClick(this, it) }
    }

    /**
     * Only this path calls onActionConfirmed, before dismiss(). Cancel and close call dismiss() alone.
     */
    private fun onActionClick(closeView: BaseActionDialog, it: View) {
        closeView.onActionConfirmed()
        closeView.dismiss()
    }

    companion object
}
