package app.ui.callbacks

/**
 * What a screen runs when its action is done (ContentDialog calls it after it closes). Missing
 * type, written from ContentDialog, which stores and invokes it, and its callers, which pass a
 * function reference.
 */
typealias ActionCallback = () -> Unit
