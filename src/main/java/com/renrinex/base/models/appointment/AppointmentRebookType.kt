/*
 * Three fixed rebooking choices, each a singleton holding its string value, so a when over them
 * needs no else branch.
 */
package com.renrinex.base.models.appointment

sealed class AppointmentRebookType(val value: String) {

    object Appointment : AppointmentRebookType("clone-to-basket")

    object TherapistAndTreatment : AppointmentRebookType("clone-worker-treatment-to-basket")

    object TreatmentAndSlot : AppointmentRebookType("clone-speciality-slot-to-basket")

}
