/*
 * Contract for any object that can hand out a Component through getComponent.
 */
package component;

public interface ComponentProvider {
    public Component getComponent();
}
