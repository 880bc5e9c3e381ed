package discover

import com.renrinex.base.models.User

/**
 * The user's header data that DiscoverFragment passes to its host once the home data has loaded.
 */
data class DiscoverUserInfo(
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    val isMember: Boolean,
    val balance: String?
) {
    companion object {
        /**
         * The stored user, as the home data saved it; the user model holds no image, membership or
         * balance, so those stay empty.
         */
        fun of(user: User?): DiscoverUserInfo = DiscoverUserInfo(user?.name, user?.email, null, false, null)
    }
}
