/*
 * The two kinds of gift voucher, each carrying a string resource id in code.
 */
package giftvoucher3

import androidx.annotation.StringRes
import app.resources3.StringResources

sealed class GiftVoucherType(@StringRes val code: Int) {
    object TreatmentType : GiftVoucherType(StringResources.treatmentTypeLabel)
    object AmountType : GiftVoucherType(StringResources.amountTypeLabel)
}
