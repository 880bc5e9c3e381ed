package split

/**
 * Feature flags as the screens receive them by injection; SplitClientHolder stands in for it.
 */
interface FeatureToggle
