package app.log;

/**
 * Class containing static methods for value validation
 */
public abstract class Validator {

    /**
     * Returns the enum containing the validation state
     * @param input String to validate
     */
    public static ValidationResult2 validateNotEmpty(String input) {
        if (input == null) {
            return ValidationResult2.EMPTY;
        }

        // Only the space character is removed, so input made of tabs or line breaks counts as
        // filled and returns SUCCESS.
        if (input.replace(" ", "").isEmpty()) {
            return ValidationResult2.EMPTY;
        }

        return ValidationResult2.SUCCESS;
    }

    public static ValidationResult2 validateNotBlank(String string) {
        if (string == null) {
            return ValidationResult2.EMPTY;
        }

        // Same rule as validateNotEmpty: null, or spaces only, give EMPTY.
        if (string.replace(" ", "").isEmpty()) {
            return ValidationResult2.EMPTY;
        }

        return ValidationResult2.SUCCESS;
    }

    /**
     * @param password Password to validate
     * @return Result of the password
     */
    public static ValidationResult2 validatePassword(String password) {
        // Null and empty both count as EMPTY. Unlike validateNotEmpty, spaces are not stripped and
        // count toward the length.
        if (password == null || password.isEmpty()) {
            return ValidationResult2.EMPTY;
        }

        // Length counts UTF-16 units, so five characters give TOO_SHORT and six give SUCCESS.
        if (password.length() < 6) {
            return ValidationResult2.TOO_SHORT;
        }

        return ValidationResult2.SUCCESS;
    }

    /**
     * Validation states for usual values like name, email, password, phone numbers...
     */
    public enum ValidationResult2 {
        /**
         * The value succeeded the validation
         */
        SUCCESS,
        /**
         * The value is empty, which is the same as not informing it
         */
        EMPTY,
        /**
         * The value is invalid
         */
        INVALID,
        /**
         * The value is valid but the length is less than the recommended minimum
         */
        TOO_SHORT,
        /**
         * The value is valid but this doesn't match with its pair. Useful when checking password and confirm password matching
         */
        MISMATCH
    }

    public enum CardValidationResult {
        /**
         * The card details succeeded the validation
         */
        SUCCESS,
        /**
         * The card number is invalid
         */
        ERROR_NUMBER,
        ERROR_EXPIRY_DATE,
        ERROR_CVV
    }
}
