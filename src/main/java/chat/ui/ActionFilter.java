/*
 * Decides, given an Android Context, whether a single action code is accepted.
 */
package chat.ui;

import android.content.Context;

public interface ActionFilter {
    boolean accept(Context context, String actionCode);
}
