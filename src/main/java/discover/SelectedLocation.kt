package discover

/**
 * The serviced location the home screen settles on after a location check: its currency, city
 * time zone, service area, city and country. HomeViewModel builds it from a CheckLocationResponse.
 */
data class SelectedLocation(
    val currency: String,
    val timezone: String,
    val serviceAreaId: String,
    val cityId: String,
    val countryId: String
)
