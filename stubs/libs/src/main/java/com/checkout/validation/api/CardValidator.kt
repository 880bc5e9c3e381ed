package com.checkout.validation.api

import com.checkout.base.model.CardScheme
import com.checkout.tokenization.model.ExpiryDate
import com.checkout.validation.model.ValidationResult

/** Stand-in for Checkout.com's SDK (not served here): checks of a card's fields. */
interface CardValidator {
    fun validateCardNumber(cardNumber: String): ValidationResult<CardScheme>
    fun validateExpiryDate(expiryMonth: Int, expiryYear: Int): ValidationResult<ExpiryDate>
    fun validateCvv(cvv: String, cardScheme: CardScheme): ValidationResult<Unit>
}
