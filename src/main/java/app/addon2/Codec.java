package app.addon2;

/**
 * Converts between an AddonModel and an untyped value, one direction per method.
 */
public interface Codec {
    Object decode(AddonModel model);

    AddonModel encode(Object input);
}
