/*
 * Declares a two-way conversion between arbitrary objects and PillModel values.
 */
package app.converter;

public interface ObjectConverter {
    PillModel wrap(Object object);
    Object unwrap(PillModel pillModel);
}
