/*
 * Wraps a Java class and a module name, both passed to o_2.f before they are stored. toString
 * appends a note that Kotlin reflection is not available.
 */
package kotlin.jvm.internal;

public final class u_2 implements d_2 {
    private final Class jClass;
    private final String moduleName;

    public u_2(Class jClass, String moduleName) {
        o_2.f(jClass, "jClass");
        o_2.f(moduleName, "moduleName");
        this.jClass = jClass;
        this.moduleName = moduleName;
    }

    /**
     * Equality and hashCode use only the class, so two instances with the same class but different
     * module names are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof u_2) {
            return o_2.a(m(), ((u_2) other).m());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return m().hashCode();
    }

    @Override
    public Class m() {
        return this.jClass;
    }

    @Override
    public String toString() {
        return m().toString() + " (Kotlin reflection is not available)";
    }
}
