/*
 * A content provider base whose only work is in attachInfo: after the platform's own attach step,
 * it passes the context to the abstract a that subclasses implement. Every data method returns
 * null or zero, and onCreate returns false.
 */
package norreto.linkrouter.android

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri

abstract class RouterInitializer : ContentProvider() {

  abstract fun a(context: Context)

  override fun onCreate(): Boolean = false

  override fun attachInfo(context: Context?, info: ProviderInfo?) {
    super.attachInfo(context, info)
    // The !! throws if the platform passes a null context.
    a(context!!)
  }

  override fun insert(uri: Uri, values: ContentValues?): Uri? = null

  override fun query(
    uri: Uri,
    projection: Array<String>?,
    selection: String?,
    selectionArgs: Array<String>?,
    sortOrder: String?
  ): Cursor? = null

  override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<String>?
  ): Int = 0

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

  override fun getType(uri: Uri): String? = null
}
