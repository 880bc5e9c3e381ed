package app.log;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;

/**
 * Util class to format any number type or subtype
 */
public abstract class NumberFormatUtils {
    /**
     * Format numbers that should represent a currency amount
     *
     * @param currency Currency in ISO format, USD, GBP...
     * @param value    Value to format
     * @param force    True to always show 2 decimal digits
     * @return The value formatted with the given currency symbol keeping the user's locale
     */
    public static String formatCurrency(String currency, double value, boolean force) {
        // Symbol position, grouping and separators follow the device's default locale; only the
        // currency is overridden. Currency.getInstance throws for codes it does not know.
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(currency));

        // If the user didn't request force the 2 digits, we discard unnecessary decimals
        if (force) {
            format.setMinimumFractionDigits(2);
            format.setMaximumFractionDigits(2);
        } else {
            // If the value is a decimal number then add 2 digits, 0 otherwise
            if (value % 1 == 0)
                format.setMaximumFractionDigits(0);
            else
                format.setMaximumFractionDigits(2);
        }

        // Format the number
        String formattedNumber = format.format(value);

        // Replace pound sign + extra label for normal pound symbol
        if (currency.equals("GBP")) {
            formattedNumber = formattedNumber.replace("\u00a3GB", "\u00a3").replace("\u00a3UK", "\u00a3");
        }

        // Without force, GBP in an English locale gives "£12" for 12.0 and "£12.50" for 12.5.
        // Lowering the maximum to 0 also lowers the minimum, while the currency's own minimum of 2
        // stays in place otherwise.
        return formattedNumber;
    }

    /**
     * Format a decimal value into String
     *
     * @param value  Value to format
     * @param digits Decimal digits to format the value into. This is, how many numbers after the decimal point?
     * @return Formatted value into string. (i.e. format(7.6, 3) -> "7.600")
     */
    public static String formatNumber(double value, int digits) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        // HALF_UP differs from the default HALF_EVEN: formatNumber(7.125, 2) gives "7.13" rather
        // than "7.12". Grouping follows the default locale, so 1234.5 with 2 digits gives
        // "1,234.50" in English.
        format.setRoundingMode(RoundingMode.HALF_UP);

        return format.format(value);
    }

    /**
     *  The method displays number in whole format if there are no decimals greater than 0.0 (e.g. 1.0, 12.0, 1901.0)
     *  Otherwise shows number with 2 decimals.
     * @param value Number value to be formatted
     * @return Correctly formated number
     */
    public static String formatDecimal(double value) {

        // Negative values behave the same, since -3.5 % 1 is -0.5. For example, 3.0 gives "3" and
        // 3.1 gives "3.10".
        if (value % 1 == 0.0)
            return formatNumber(value, 0);
        else
            return formatNumber(value, 2);
    }
}
