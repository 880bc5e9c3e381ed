package com.checkout.validation.api;

import com.checkout.base.model.CardScheme;
import com.checkout.tokenization.model.ExpiryDate;
import com.checkout.validation.model.ValidationResult;

import java.util.Calendar;

/**
 * Stand-in (see com.checkout.CardValidatorFactory): checks a card locally, the number by scheme
 * and Luhn sum, the expiry against today's month, the CVV by the scheme's length.
 */
public class CardValidator {

    public ValidationResult<CardScheme> validateCardNumber(String cardNumber) {
        String digits = cardNumber.replace(" ", "").replace("-", "");
        CardScheme scheme = CardScheme.fromNumber(digits);
        if (scheme == null || !passesLuhn(digits)) {
            return new ValidationResult.Failure<>("invalid card number");
        }
        return new ValidationResult.Success<>(scheme);
    }

    public ValidationResult<ExpiryDate> validateExpiryDate(int expiryMonth, int expiryYear) {
        int year = expiryYear < 100 ? 2000 + expiryYear : expiryYear;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        if (expiryMonth < 1 || expiryMonth > 12 || year < thisYear || (year == thisYear && expiryMonth < thisMonth)) {
            return new ValidationResult.Failure<>("invalid expiry date");
        }
        return new ValidationResult.Success<>(new ExpiryDate(expiryMonth, year));
    }

    public ValidationResult<String> validateCvv(String cvv, CardScheme cardScheme) {
        int length = cardScheme == null ? 3 : cardScheme.getCvvLength();
        if (cvv == null || !cvv.matches("\\d{" + length + "}")) {
            return new ValidationResult.Failure<>("invalid cvv");
        }
        return new ValidationResult.Success<>(cvv);
    }

    private static boolean passesLuhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
