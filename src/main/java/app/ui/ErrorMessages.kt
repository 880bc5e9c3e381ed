package app.ui

import android.content.Context
import app.resources3.StringResources

/**
 * Text for an error the backend reports: its code, lower-cased, names a string resource of the
 * app; an unknown or empty code gives the default error message.
 */
object ErrorMessages {

    @JvmStatic
    fun getMessage(context: Context, errorCode: String?): String {
        if (!errorCode.isNullOrEmpty()) {
            val resourceId = context.resources.getIdentifier(errorCode.lowercase(), "string", context.packageName)
            if (resourceId > 0) {
                return context.getString(resourceId)
            }
        }
        return context.getString(StringResources.defaultErrorMessage)
    }

    @JvmStatic
    fun fromErrorCode(context: Context, message: String?, statusCode: Int = 0): String {
        return getMessage(context, message)
    }
}
