package localization

import android.content.Context
import androidx.annotation.StringRes
import app.ui.ErrorMessages

/**
 * Text for a key (such as a backend error code): the app's string resource of that name,
 * lower-cased; else the fallback string when one is given; else the default error message.
 */
fun getLocalised(context: Context, key: String?, @StringRes fallBackStringRes: Int): String {
    val resourceId = if (key.isNullOrEmpty()) 0
        else context.resources.getIdentifier(key.lowercase(), "string", context.packageName)
    return when {
        resourceId > 0 -> context.getString(resourceId)
        fallBackStringRes != 0 -> context.getString(fallBackStringRes)
        else -> ErrorMessages.getMessage(context, null)
    }
}
