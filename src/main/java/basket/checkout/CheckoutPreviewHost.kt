package basket.checkout

import com.renrinex.base.data.network.responses.basket.OperatorPartner

/**
 * The checkout screen that holds CheckoutPreviewFragment: told when the phone check resets, and
 * shown the basket's operator partner once the preview has loaded.
 */
interface CheckoutPreviewHost {
    fun close()

    fun showOperatorPartner(operatorPartner: OperatorPartner?)
}
