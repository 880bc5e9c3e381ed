/*
 * Checks form input and returns status enums instead of throwing. Email and phone are matched
 * against regexes from ConfigProvider, password and UK location fields against minimum lengths,
 * and bank cards through the card validator. A card is checked in a fixed order, number, then
 * expiry date, then CVV, and the first failure decides the result.
 */
package app.fragment.ext;

import com.checkout.CardValidatorFactory;
import com.checkout.base.model.CardScheme;
import com.checkout.tokenization.model.ExpiryDate;
import com.checkout.validation.api.CardValidator;
import com.checkout.validation.model.ValidationResult;
import com.renrinex.base.models.BankCard;
import com.renrinex.base.models.Location;
import com.mivobex.data.ConfigProvider;

import app.log.Validator;

public abstract class ValidationUtils extends Validator {

    public static ValidationResult2 validateEmail(String value) {
        // Null and empty both count as EMPTY. String.matches must match the whole value, not just
        // part of it.
        if (value == null) return ValidationResult2.EMPTY;
        if (value.isEmpty()) return ValidationResult2.EMPTY;
        // check for mail
        if (!value.matches(ConfigProvider.getInstance().getEmailValidationRegex())) {
            return ValidationResult2.INVALID;
        }
        return ValidationResult2.SUCCESS;
    }

    public static ValidationResult2 validatePasswordLength(String password) {
        if (password == null) return ValidationResult2.EMPTY;
        if (password.isEmpty()) return ValidationResult2.EMPTY;
        // check password
        if (password.length() < ConfigProvider.getInstance().getPasswordMinLength()) {
            return ValidationResult2.TOO_SHORT;
        }

        return ValidationResult2.SUCCESS;
    }

    public static CardValidationResult validateCard(BankCard card) {
        // A new validator is created on every call. A null card number returns before it is used.
        CardValidator cardValidator = CardValidatorFactory.create();
        if (card.getCardNumber() == null) {
            return CardValidationResult.ERROR_NUMBER;
        } else {
            ValidationResult<CardScheme> cardSchemeValidationResult = cardValidator.validateCardNumber(card.getCardNumber());
            if (cardSchemeValidationResult instanceof ValidationResult.Failure) {
                return CardValidationResult.ERROR_NUMBER;
            } else {
                ValidationResult<ExpiryDate> expiryDateValidationResult = cardValidator.validateExpiryDate(card.getExpiryMonth(), card.getExpiryYear());
                // A month above 12 is rejected here as well as by the validator's own expiry
                // check.
                if (card.getExpiryMonth() > 12 || expiryDateValidationResult instanceof ValidationResult.Failure) {
                    return CardValidationResult.ERROR_EXPIRY_DATE;
                } else {
                    if (card.getCvv() == null) {
                        return CardValidationResult.ERROR_CVV;
                    } else {
                        // At this point the number result cannot be a Failure, since that returned
                        // earlier. Its card scheme is unwrapped so the CVV is checked against that
                        // scheme.
                        CardScheme cardScheme = (CardScheme) ((ValidationResult.Success) cardSchemeValidationResult).getValue();
                        if (cardValidator.validateCvv(card.getCvv(), cardScheme) instanceof ValidationResult.Failure) {
                            return CardValidationResult.ERROR_CVV;
                        }
                    }
                }
            }
        }
        return CardValidationResult.SUCCESS;
    }

    public static ValidationResult2 validatePhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return ValidationResult2.EMPTY;
        } else if (phoneNumber.replace(" ", "").isEmpty()) {
            return ValidationResult2.EMPTY;
        } else if (!phoneNumber.replace(" ", "").matches(ConfigProvider.getInstance().getPhoneValidationRegex())) {
            return ValidationResult2.INVALID;
        }
        return ValidationResult2.SUCCESS;
    }

    public static ValidationResult2 validateLocationField(String value, Location location) {
        if (value == null) return ValidationResult2.EMPTY;
        if (value.isEmpty()) return ValidationResult2.EMPTY;

        // check length for location field

        if (location.getCountryId().equals("UK")) {
            if (value.length() < ConfigProvider.getInstance().getMinLocationFieldLength(location)) {
                return ValidationResult2.TOO_SHORT;
            }
        }

        return ValidationResult2.SUCCESS;
    }
}
