/*
 * Serializable named parameter that carries an arbitrary value, a boolean flag and string tags.
 * Its equals and hashCode are value-based over all four fields.
 */
package chat3;

import java.io.Serializable;
import java.util.Arrays;

public class ChatParameter implements Serializable {

    private final String name;
    private final boolean flag;
    private final String[] tags;
    private Object value;

    public ChatParameter(final String name, final Object value, final boolean flag, final String... tags) {
        this.name = name;
        this.value = value;
        this.flag = flag;
        this.tags = tags;
    }

    public String getName() {
        return this.name;
    }

    public String[] getTags() {
        return this.tags;
    }

    public Object getValue() {
        return this.value;
    }

    public boolean isFlag() {
        return this.flag;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null || !(o instanceof ChatParameter)) {
            return false;
        }
        ChatParameter other = (ChatParameter) o;
        // name must be non-null here. value may be null on both sides, and the tags match only
        // when they hold equal elements in the same order.
        return name.equals(other.name)
                && ((value != null && value.equals(other.value))
                        || (value == null && other.value == null))
                && flag == other.flag
                && Arrays.equals(tags, other.tags);
    }

    @Override
    public int hashCode() {
        // Example: null name, null value, flag true and empty tags give 0, then 0, then 1, then
        // 31*1+1 = 32.
        int result = name == null ? 0 : name.hashCode();
        result = 31 * result + (value == null ? 0 : value.hashCode());
        result = 31 * result + (flag ? 1 : 0);
        result = 31 * result + Arrays.hashCode(tags);
        return result;
    }
}
