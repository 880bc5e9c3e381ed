/*
 * Process-wide list of AppComponent instances: register appends, and getComponents returns a
 * snapshot. getInstance locks on the class, and the other two lock on the instance.
 */
package registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.di2.AppComponent;

/**
 * The injection components the application built; DaggerAppComponent registers each one it
 * creates.
 */
public class ComponentRegistry {

    private static ComponentRegistry instance;

    private final List<AppComponent> components = new ArrayList<>();

    public static synchronized ComponentRegistry getInstance() {
        if (instance == null) {
            instance = new ComponentRegistry();
        }
        return instance;
    }

    public synchronized void register(AppComponent component) {
        components.add(component);
    }

    public synchronized Collection<AppComponent> getComponents() {
        // The list is copied under the lock and wrapped read-only, so callers can iterate while
        // register adds more.
        return Collections.unmodifiableList(new ArrayList<>(components));
    }
}
