package app.ui.callbacks

/**
 * What a screen runs when its action is done (ContentDialog calls it after it closes). Callers
 * pass a function reference.
 */
typealias ActionCallback = () -> Unit
