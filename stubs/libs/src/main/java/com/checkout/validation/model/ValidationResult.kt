package com.checkout.validation.model

/** Stand-in for Checkout.com's SDK (not served here): the outcome of a card check. */
sealed class ValidationResult<out T> {
    data class Success<T>(val value: T) : ValidationResult<T>()
    data class Failure(val error: String) : ValidationResult<Nothing>()
}
