package split

import experiments.SplitClient

/**
 * Holds a SplitClient and stands in wherever a FeatureToggle is expected.
 */
class SplitClientHolder(private val splitClient: SplitClient) : FeatureToggle
