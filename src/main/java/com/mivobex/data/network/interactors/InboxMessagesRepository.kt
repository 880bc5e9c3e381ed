/*
 * Turns embedded marketing messages held by the Iterable SDK into IterableMarketingMessage lists
 * and exposes them as Observables for three placements read from ConfigProvider. On each
 * subscription the current messages for the placement are loaded and emitted. When the SDK has
 * none yet, an empty list goes out first and a one-shot update listener is registered to emit the
 * list on the next update. Listeners are tracked in activeListener and pendingListeners, which
 * close uses to unregister them from the embedded manager.
 */
package com.mivobex.data.network.interactors

import com.iterable.iterableapi.IterableApi
import com.renrinex.base.models.IterableMarketingMessage
import com.mivobex.data.ConfigProvider
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import com.iterable.iterableapi.IterableEmbeddedUpdateHandler
import java.io.Closeable
import java.util.concurrent.CopyOnWriteArrayList

class InboxMessagesRepository(private val iterableApi: IterableApi, private val configProvider: ConfigProvider) : Closeable {

    private var activeListener: MessagesListener? = null

    private val pendingListeners = CopyOnWriteArrayList<MessagesListener>()

    /**
     * Returns null, not an empty list, when the SDK has no messages for the placement;
     * emitMessages uses that null to decide whether to wait for an update.
     */
    private fun loadMessages(placementId: Long): List<IterableMarketingMessage>? {

        val embeddedMessages = iterableApi.embeddedManager.getMessages(placementId) ?: return null

        return embeddedMessages.map {
            val msg = IterableMarketingMessage()
            // Inside firstOrNull, it is the text element; the first one whose id matches supplies
            // the value, otherwise the field stays null.
            msg.backgroundImage = it.elements?.text?.firstOrNull { it.id == "backgroundImage" }?.text
            msg.buttonURL = it.elements?.text?.firstOrNull { it.id == "buttonURL" }?.text
            msg.messageId = it.metadata.messageId
            msg.placementId = it.metadata.placementId
            // A message without a campaign id gets companyId 0.
            msg.companyId = it.metadata.campaignId ?: 0
            msg
        }
    }

    private fun emitMessages(placementId: Long, emitter: ObservableEmitter<List<IterableMarketingMessage>>) {
        try {
            val existingMessages = loadMessages(placementId)

            if (existingMessages == null) {
                // Messages are not available yet: wait for the next update and emit them then
                val listener = MessagesListener(placementId, emitter)

                // Every listener is kept so that close passes each one on.
                activeListener = listener
                pendingListeners.add(listener)

                iterableApi.embeddedManager.addUpdateListener(listener)
            }

            // Both branches reach this line, so a subscriber receives a list at once, which is
            // empty when loading returned null.
            emitter.onNext(existingMessages ?: emptyList())
        } catch (err: Exception) {
            emitter.onError(err)
        }
    }

    private fun createMessagesObservable(placementId: Long) = Observable.create<List<IterableMarketingMessage>> { emitter -> emitMessages(placementId, emitter) }

    /**
     * The id passed through is a placement id from ConfigProvider.
     */
    fun observeFeedMessages(): Observable<List<IterableMarketingMessage>> = createMessagesObservable(configProvider.confirmationScreenPlacementId)

    fun observeHomeMessages(): Observable<List<IterableMarketingMessage>> = createMessagesObservable(configProvider.iterableHomeScreenPlacementId)

    fun observePromoMessages(): Observable<List<IterableMarketingMessage>> = createMessagesObservable(configProvider.iterableLoyaltyPartnerOfferPlacementId)

    override fun close() {
        val listener = activeListener

        if (listener != null) {
            iterableApi.embeddedManager.removeUpdateListener(listener)
        }

        for (pending in pendingListeners) {
            if (pending !== listener) {
                iterableApi.embeddedManager.removeUpdateListener(pending)
            }
        }
        pendingListeners.clear()
    }

    private inner class MessagesListener(private val placementId: Long, private val emitter: ObservableEmitter<List<IterableMarketingMessage>>) : IterableEmbeddedUpdateHandler {
        override fun onEmbeddedMessagingDisabled() {
            emitter.onError(Throwable("Embedded messaging disabled"))

            iterableApi.embeddedManager.removeUpdateListener(this)
        }

        override fun onMessagesUpdated() {
            val messages = loadMessages(placementId)

            emitter.onNext(messages ?: emptyList())

            // Because it removes itself after one update, each listener emits at most one later
            // list.
            iterableApi.embeddedManager.removeUpdateListener(this)
        }
    }

}
