/*
 * Keeps detach listeners and a waiting flag on views as view tags, and creates a listener holder
 * on a view the first time any listener call reaches it.
 */
package app.view.tags

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

fun View.addDetachListener(listener: DetachListener) = getOrCreateListeners().add(listener)

/**
 * Notifies this view and every descendant, each view's listeners in reverse order of adding.
 */
fun View.notifyDetached() = allViews.forEach { it.getOrCreateListeners().notifyDetached() }

/**
 * Only direct children are notified, not the group itself or deeper descendants.
 */
fun ViewGroup.notifyDetachedChildren() = children.forEach { it.getOrCreateListeners().notifyDetached() }

fun View.removeDetachListener(listener: DetachListener) = getOrCreateListeners().remove(listener)

fun View.setWaiting(waiting: Boolean) = setTag(WAITING_TAG_KEY, waiting)

fun View.isWaiting() = getTag(WAITING_TAG_KEY) as? Boolean ?: false

/**
 * True if any ancestor view has the waiting flag set; a missing tag counts as false.
 */
fun View.hasWaitingParent() = ancestors.any { it is View && it.isWaiting() }

// Tag ids under which the listener holder and the waiting flag are stored on a view
private val LISTENERS_TAG_KEY = NavBinding.listenerHolderTag
private val WAITING_TAG_KEY = NavBinding.waitingTag

private fun View.getOrCreateListeners() =
    getTag(LISTENERS_TAG_KEY) as ListenerHolder? ?: ListenerHolder().also { setTag(LISTENERS_TAG_KEY, it) }
