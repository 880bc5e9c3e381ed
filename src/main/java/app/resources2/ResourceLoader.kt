/*
 * Opens a classpath resource as a stream. When this class has no class loader, it asks the system
 * class loader. Otherwise it opens the resource URL through an instrumented connection.
 */
package app.resources2

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.InputStream
import java.net.URLConnection

public class ResourceLoader {
    public fun openResource(path: String): InputStream? {
        val classLoader = ResourceLoader::class.java.getClassLoader()
        if (classLoader == null) {
            return ClassLoader.getSystemResourceAsStream(path)
        } else {
            val resource = classLoader.getResource(path)
            if (resource == null) {
                // A missing resource gives null instead of throwing.
                return null
            } else {
                var urlConnection = resource.openConnection()
                urlConnection = FirebasePerfUrlConnection.instrument(urlConnection) as URLConnection
                // The connection is told not to use cached content.
                urlConnection.useCaches = false
                return urlConnection.getInputStream()
            }
        }
    }
}
