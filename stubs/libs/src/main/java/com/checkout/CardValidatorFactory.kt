package com.checkout

import com.checkout.base.model.CardScheme
import com.checkout.tokenization.model.ExpiryDate
import com.checkout.validation.api.CardValidator
import com.checkout.validation.model.ValidationResult
import java.util.Calendar

/**
 * Stand-in for Checkout.com's SDK (not served here): the card checks themselves (Luhn and scheme
 * for the number, a month not yet past, the scheme's CVV length).
 */
object CardValidatorFactory {
    @JvmStatic
    fun create(): CardValidator = object : CardValidator {
        override fun validateCardNumber(cardNumber: String): ValidationResult<CardScheme> {
            val digits = cardNumber.replace(" ", "")
            val scheme = CardScheme.values().firstOrNull { it.numberPattern.matches(digits) }
            return if (scheme != null && passesLuhn(digits)) ValidationResult.Success(scheme)
            else ValidationResult.Failure("invalid_card_number")
        }

        override fun validateExpiryDate(expiryMonth: Int, expiryYear: Int): ValidationResult<ExpiryDate> {
            val now = Calendar.getInstance()
            // Two-digit years count from 2000.
            val year = if (expiryYear < 100) 2000 + expiryYear else expiryYear
            val currentYear = now.get(Calendar.YEAR)
            val currentMonth = now.get(Calendar.MONTH) + 1
            val valid = expiryMonth in 1..12 &&
                (year > currentYear || (year == currentYear && expiryMonth >= currentMonth))
            return if (valid) ValidationResult.Success(ExpiryDate(expiryMonth, year))
            else ValidationResult.Failure("invalid_expiry_date")
        }

        override fun validateCvv(cvv: String, cardScheme: CardScheme): ValidationResult<Unit> =
            if (cvv.length == cardScheme.cvvLength && cvv.all { it.isDigit() }) ValidationResult.Success(Unit)
            else ValidationResult.Failure("invalid_cvv")
    }

    private fun passesLuhn(digits: String): Boolean {
        var sum = 0
        digits.reversed().forEachIndexed { index, c ->
            var d = c - '0'
            if (index % 2 == 1) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
        }
        return sum % 10 == 0
    }
}
