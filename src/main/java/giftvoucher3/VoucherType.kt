package giftvoucher3

import androidx.annotation.StringRes
import app.resources3.StringResources

/**
 * Each type carries a string resource id used for its label.
 */
sealed class VoucherType(@StringRes val code: Int) {
    object TreatmentType : VoucherType(StringResources.treatmentTypeLabel)
    object AmountType : VoucherType(StringResources.amountTypeLabel)
}
