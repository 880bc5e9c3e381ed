/*
 * Decides how a call can be joined from whether a join URL exists and whether the provider
 * supports the chat type.
 */
package app.call;

public final class JoinSupportChecker {

    public static final JoinSupportChecker INSTANCE = new JoinSupportChecker();

    private JoinSupportChecker() {
    }

    public static final JoinSupport checkJoinSupport(String provider, String joinUrl, String chatType) {

        VideoProvider videoProvider = VideoProvider.Companion.fromValue(provider);
        boolean hasJoinUrl = joinUrl != null && !joinUrl.isEmpty();

        // Example: an empty URL with a supporting provider gives JOIN_ON_DEVICE_ONLY; a null URL
        // with no support gives NOT_SUPPORTED.
        return hasJoinUrl && videoProvider.supportsChatType(chatType) ? JoinSupport.SUPPORTED :

                videoProvider.supportsChatType(chatType) ? JoinSupport.JOIN_ON_DEVICE_ONLY :

                        hasJoinUrl ? JoinSupport.JOIN_URL_ONLY: JoinSupport.NOT_SUPPORTED;
    }
}
