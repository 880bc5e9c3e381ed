/*
 * Turns checked IOExceptions from InputStream calls into unchecked RuntimeExceptions, and opens
 * content URIs as buffered streams delivered through a promise. openStream settles its promise
 * before returning, with either the stream or a FileNotFoundException; available, rewind and close
 * then work on that stream.
 */
package stream;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import promise.Promise;
import promise.SettablePromise;

public class StreamHelper {

    public int available(InputStream in) {
        try {
            return in.available();
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    public void close(InputStream in) {
        try{
            in.close();
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    public Promise openStream(ContentResolver resolver, Uri uri) {
        SettablePromise promise = SettablePromise.create();
        try {
            InputStream in = resolver.openInputStream(uri);
            // A null from openInputStream is turned into FileNotFoundException so it takes the
            // same failure path as a missing file.
            if (in == null) {
                throw new FileNotFoundException();
            }
            promise.setValue(new BufferedInputStream(in));

        } catch (FileNotFoundException ex) {
            promise.setException(ex);
        }
        return promise;
    }

    public void rewind(InputStream in) {
        try {
            // reset succeeds only after an earlier mark on the stream; otherwise the IOException
            // is rethrown as a RuntimeException.
            in.reset();
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }
}
