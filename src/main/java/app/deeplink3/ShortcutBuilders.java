/*
 * Creates a ShortcutInfo builder whose shortcut id is the deep-link URL itself.
 */
package app.deeplink3;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutBuilders {
    public static ShortcutInfo.Builder newShortcutBuilder(Context context, String url) {
        return new ShortcutInfo.Builder(context, url);
    }
}
