package feature;

/**
 * The graph of a feature module, reached through AppComponent.getFeatureComponentFactory().
 */
public interface FeatureComponent {

    interface Factory {
        FeatureComponent create();
    }
}
