package app.ui

import android.content.Context
import androidx.annotation.StringRes
import app.resources3.StringResources

/**
 * Text for an error the backend reports: its code, lower-cased, names a string resource of the
 * app; an unknown or empty code gives the default message (the app's default error message unless one is given).
 */
object ErrorMessages {

    @JvmStatic
    @JvmOverloads
    fun getMessage(context: Context, errorCode: String?, @StringRes defaultMessage: Int = StringResources.defaultErrorMessage): String {
        if (!errorCode.isNullOrEmpty()) {
            val resourceId = context.resources.getIdentifier(errorCode.lowercase(), "string", context.packageName)
            if (resourceId > 0) {
                return context.getString(resourceId)
            }
        }
        return context.getString(defaultMessage)
    }

    @JvmStatic
    fun fromErrorCode(context: Context, errorCode: String?, statusCode: Int = 0): String {
        return getMessage(context, errorCode)
    }
}
