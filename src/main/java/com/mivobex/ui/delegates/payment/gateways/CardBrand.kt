package com.mivobex.ui.delegates.payment.gateways

/**
 * The card network a gateway reports with its readiness: the card scheme of the card SDK.
 */
typealias CardBrand = com.checkout.base.model.CardScheme
