/*
 * Each subtype fixes a relative path ending in payment-methods, built from an appointment id or
 * from a basket id that defaults to "active".
 */
package app.payment

sealed class PaymentMethodsSource(
    val path: String
) {
    data class Appointment(private val appointmentId: String) : PaymentMethodsSource(
        "appointments/$appointmentId/payment-methods"
    )

    data class Basket(private val basketId: String = "active") : PaymentMethodsSource(
        "baskets/$basketId/payment-methods"
    )
}
