package app.addon2;

/**
 * Converts between an AddonModel and a value of type T, one direction per method.
 */
public interface Codec<T> {
    T decode(AddonModel model);

    AddonModel encode(T input);
}
