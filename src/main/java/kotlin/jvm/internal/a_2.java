/*
 * A read-only iterator over a non-null object array, where b holds the index of the next element.
 */
package kotlin.jvm.internal;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class a_2 implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    private final Object[] a;
    private int b;

    public a_2(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.a = array;
    }

    @Override public boolean hasNext() {
        return b < a.length;
    }

    @Override public Object next() {
        try {
            return a[b++];
        }
        catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the increment so b stays at the array length. For a two-element array, a
            // third next reads index 2, b briefly becomes 3, and it returns to 2.
            b--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
