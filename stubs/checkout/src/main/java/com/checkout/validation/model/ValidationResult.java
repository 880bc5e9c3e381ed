package com.checkout.validation.model;

/**
 * Stand-in (see com.checkout.CardValidatorFactory): a check either succeeds with a value or fails
 * with a reason.
 */
public abstract class ValidationResult<T> {

    public static final class Success<T> extends ValidationResult<T> {
        private final T value;

        public Success(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }
    }

    public static final class Failure<T> extends ValidationResult<T> {
        private final String reason;

        public Failure(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }
}
