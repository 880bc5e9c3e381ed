package membership.banner

import app.banner.BannerActionModel

/**
 * The screen that hosts a MembershipBannerFragment: it supplies the banner's action, hears its click and
 * shows or hides the banner's place.
 */
interface AppointmentContextListener {

    fun getBannerActionModel(): BannerActionModel?

    fun trackBannerEvent()

    fun setBannerVisible(visible: Boolean)
}
