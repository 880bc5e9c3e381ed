/*
 * Pairs each call state with the status label and the contact-image background to show for it, so
 * a screen can render any state by reading its two resource ids.
 */
package com.renrinex.android.voip

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

enum class CallState(@StringRes val statusDescriptionRes: Int, @DrawableRes val contactImageBgDrawableRes: Int) {
  CONNECTING(
    statusDescriptionRes = R.string.voip_call_connecting_loading_label,
    contactImageBgDrawableRes = R.drawable.bg_voip_call_therapist_active
  ),
  CALLING(
    statusDescriptionRes = R.string.voip_call_calling_contact_label,
    contactImageBgDrawableRes = R.drawable.bg_voip_call_therapist_active
  ),
  /**
   * Shows the same label as CALLING, so only the state value tells the two apart.
   */
  CONNECTED(
    statusDescriptionRes = R.string.voip_call_calling_contact_label,
    contactImageBgDrawableRes = R.drawable.bg_voip_call_therapist_active
  ),
  BUSY(
    statusDescriptionRes = R.string.voip_call_contact_busy_description,
    contactImageBgDrawableRes = R.drawable.bg_voip_call_therapist_busy
  ),
  AWAY(
    statusDescriptionRes = R.string.voip_call_contact_away_description,
    contactImageBgDrawableRes = R.drawable.bg_voip_call_therapist_away
  ),
  /**
   * Reuses the busy background, so ERROR differs from BUSY only by its label.
   */
  ERROR(
    statusDescriptionRes = R.string.voip_call_contact_error_description,
    contactImageBgDrawableRes = R.drawable.bg_voip_call_therapist_busy
  )
}
