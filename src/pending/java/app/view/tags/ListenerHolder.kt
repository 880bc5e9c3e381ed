package app.view.tags

internal class ListenerHolder {

    private val listeners = ArrayList<DetachListener>()

    fun add(listener: DetachListener) {
        listeners.add(listener)
    }

    // Listeners are notified from the last added to the first
    fun notifyDetached() {
        // Walking indices downward lets a listener remove itself during notification without
        // skipping earlier entries.
        for (i in listeners.indices.reversed()) {
            listeners[i].onDetached()
        }
    }

    fun remove(listener: DetachListener) {
        // Only the first equal entry is removed. add accepts duplicates.
        listeners.remove(listener)
    }
}
