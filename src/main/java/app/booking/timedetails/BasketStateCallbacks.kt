package app.booking.timedetails

/**
 * The basket screen that hosts the therapist card (TherapistCardFragment): told when the card
 * closes the sheet, when the therapist was removed (reload the basket) and whether the chosen
 * therapist is valid (add button shown or hidden).
 */
interface BasketStateCallbacks {
    fun close()
    fun hideAddButton()
    fun updateAddButtonVisibility()
    fun resetBasket()
}
