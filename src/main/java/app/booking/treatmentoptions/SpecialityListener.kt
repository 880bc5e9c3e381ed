package app.booking.treatmentoptions

import com.renrinex.base.models.category.SpecialityOption

/**
 * The screen hosting TreatmentOptionsFragment: told which option (duration) was picked and which
 * pregnancy term is the search value.
 */
interface SpecialityListener {
    fun onSpecialitySelected(option: SpecialityOption)
    fun onSearchChanged(term: String)
}
