/*
 * Wraps a Split SDK client as the app's FeatureToggle implementation.
 */
package split

import io.split.android.client.SplitClient

class SplitClientHolder(private val splitClient: SplitClient) : FeatureToggle
