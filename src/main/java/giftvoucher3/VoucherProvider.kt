/*
 * Builds fixed lists of gift voucher choices for GBP, a higher-priced GBP set and EUR, each entry
 * holding a label and an amount. Every list ends with one custom-amount entry built with `true`
 * instead of an amount. Each list is built lazily on first read and then reused, so the Context is
 * used for string lookup only at that moment. Labels come from createVoucher, which formats the
 * amount in the given currency and fills it into a string template.
 */
package giftvoucher3

import android.content.Context
import com.renrinex.base.models.giftvouchers.Voucher
import app.log.NumberFormatUtils
import app.resources3.StringResources

class VoucherProvider(private val context: Context) {

    val gbpVouchers: List<Voucher> by lazy { buildGbpVouchers() }
    val gbpPlusVouchers: List<Voucher> by lazy { buildGbpPlusVouchers() }
    val eurVouchers: List<Voucher> by lazy { buildEurVouchers() }

    private fun buildGbpVouchers(): List<Voucher> = listOfNotNull(
        createVoucher(StringResources.voucherAmountFormat, 40.00, "GBP"),
        createVoucher(StringResources.voucherSmallFormat, 57.00, "GBP"),
        createVoucher(StringResources.voucherMediumFormat, 75.00, "GBP"),
        createVoucher(StringResources.voucherLargeFormat, 114.00, "GBP"),
        createVoucher(StringResources.voucherExtraLargeFormat, 684.00, "GBP"),
        Voucher(context.getString(StringResources.voucherCustomAmount), true),
    )

    private fun buildGbpPlusVouchers(): List<Voucher> = listOfNotNull(
        createVoucher(StringResources.voucherAmountFormat, 50.00, "GBP"),
        createVoucher(StringResources.voucherSmallFormat, 79.00, "GBP"),
        createVoucher(StringResources.voucherMediumFormat, 100.00, "GBP"),
        createVoucher(StringResources.voucherLargeFormat, 158.00, "GBP"),
        createVoucher(StringResources.voucherExtraLargeFormat, 948.00, "GBP"),
        Voucher(context.getString(StringResources.voucherCustomAmount), true),
    )

    /**
     * Entries keep the order written, not sorted by amount: 80 and 170 come before 20.
     */
    private fun buildEurVouchers(): List<Voucher> = listOfNotNull(
        createVoucher(StringResources.voucherSmallFormat, 80.00, "EUR"),
        createVoucher(StringResources.voucherLargeEurFormat, 170.00, "EUR"),
        createVoucher(StringResources.voucherAmountFormat, 20.00, "EUR"),
        createVoucher(StringResources.voucherAmountFormat, 50.00, "EUR"),
        createVoucher(StringResources.voucherAmountFormat, 100.00, "EUR"),
        createVoucher(StringResources.voucherAmountFormat, 150.00, "EUR"),
        createVoucher(StringResources.voucherAmountFormat, 200.00, "EUR"),
        createVoucher(StringResources.voucherExtraLargeFormat, 960.00, "EUR"),
        Voucher(context.getString(StringResources.voucherCustomAmount), true),
    )

    /**
     * For 40.00 and "GBP", formatAmount produces the currency text, which is passed as the only
     * format argument to the template, and the Voucher keeps the raw 40.0 alongside that text.
     */
    fun createVoucher(templateId: Int, amount: Double, currencyId: String): Voucher {
        val formattedAmount = formatAmount(amount, currencyId)
        val text = context.getString(templateId, formattedAmount)
        return Voucher(text, amount)
    }

    fun formatAmount(amount: Double, currencyId: String): String =
        NumberFormatUtils.formatCurrency(currencyId, amount, false)
}
