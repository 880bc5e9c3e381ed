/*
 * Pairs a string tag with an untyped value that is cast on read.
 */
package app.network.response;

public class TaggedValue
{
    private final Object value;
    private final String tag;

    public TaggedValue(String tag, Object value)
    {
        this.value = value;
        this.tag = tag;
    }

    /**
     * Get the value, cast to a type
     */
    public <T> T getValue(Class<T> type)
    {
        // Class.cast throws ClassCastException on a type mismatch, and a null value is returned as
        // null.
        return type.cast(value);
    }

    public String getTag()
    {
        return tag;
    }
}
