/*
 * Appointment summary row that inflates a multi-label layout with an image and maps named
 * properties onto its numbered labels. Construction reads four string attributes from a TypedArray
 * that lives only inside setUpAttributes and is recycled there. After that, callers set the texts
 * through the properties and toggle the add-on line with setServiceAddonNames or hideAddons. The
 * therapist picture is set either from a drawable or by loading a URL.
 */
package com.renrinex.component_library.molecules.blocks

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import app.binding.MultiLabelItemBinding
import app.extensions.loadImageTransformed
import app.resources.AttributeIds

class TherapistsRebook @JvmOverloads constructor(
    context: Context,
    private val attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {
    private val binding = MultiLabelItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The getter returns the label's text as a string, so it yields empty text rather than null.
     * Setting null leaves the label empty.
     */
    var therapistName: String?
        get() = binding.label5.text.toString()
        set(value) {
            binding.label5.setText(value)
        }

    var serviceName: String?
        get() = binding.label4.text.toString()
        set(value) {
            binding.label4.setText(value)
        }

    var appointmentDate: String?
        get() = binding.label2.text.toString()
        set(value) {
            binding.label2.setText(value)
        }

    var appointmentTimeAndDuration: String?
        get() = binding.label3.text.toString()
        set(value) {
            binding.label3.setText(value)
        }

    init {
        setUpAttributes()
    }

    private fun setUpAttributes() {
        val typedArray = context.obtainStyledAttributes(attributes, AttributeIds.TherapistsRebook)
        setUpTherapistNameAttribute(typedArray)
        setUpServiceNameAttribute(typedArray)
        setUpAppointmentDateAttribute(typedArray)
        setUpAppointmentTimeAndDurationAttribute(typedArray)
        typedArray.recycle()
    }


    private fun setUpAppointmentDateAttribute(typedArray: TypedArray) {
        this.appointmentDate = typedArray.getString(AttributeIds.TherapistsRebook_appointmentDate)
    }

    private fun setUpAppointmentTimeAndDurationAttribute(typedArray: TypedArray) {
        this.appointmentTimeAndDuration = typedArray.getString(AttributeIds.TherapistsRebook_appointmentTimeAndDuration)
    }

    private fun setUpServiceNameAttribute(typedArray: TypedArray) {
        this.serviceName = typedArray.getString(AttributeIds.TherapistsRebook_serviceName)
    }

    private fun setUpTherapistNameAttribute(typedArray: TypedArray) {
        this.therapistName = typedArray.getString(AttributeIds.TherapistsRebook_therapistName)
    }

    fun hideAddons() {
        binding.label1.isVisible = false
    }

    fun setServiceAddonNames(addons: String?) {
        // Null, empty or whitespace-only input such as "  " hides the add-on label. Any other text
        // makes it visible again, because an earlier call may have hidden it.
        if (addons == null || addons.isBlank()) {
            hideAddons()
            return
        }
        binding.label1.isVisible = true
        binding.label1.text = addons
    }

    /**
     * Passes the URL and any Glide bitmap transformations to the loadImageTransformed extension.
     * The callback sets the drawable it receives on the image view.
     */
    fun loadTherapistImage(imageUrl: String?, vararg transformations: Transformation<Bitmap>) {
        binding.image.loadImageTransformed(imageUrl, *transformations) { drawable ->
            binding.image.setImageDrawable(drawable)
        }
    }

    /**
     * A null drawable clears the picture.
     */
    fun setTherapistImage(drawable: Drawable?){
        binding.image.setImageDrawable(drawable)
    }


}
