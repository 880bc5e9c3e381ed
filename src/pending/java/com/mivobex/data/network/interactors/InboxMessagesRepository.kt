package com.mivobex.data.network.interactors

import com.iterable.iterableapi.IterableApi
import com.renrinex.base.models.IterableMarketingMessage
import com.mivobex.data.ConfigProvider
import dt.o_2
import dt.p_2
import app.embedded.t_2
import java.io.Closeable

class InboxMessagesRepository(private val iterableApi: IterableApi, private val configProvider: ConfigProvider) : Closeable {

    private var activeListener: MessagesListener? = null

    /**
     * Null means no messages could be read yet, which callers treat differently from an empty
     * list.
     */
    private fun loadMessages(userId: Long): List<IterableMarketingMessage>? {

        val embeddedMessages = iterableApi.u().h(userId) ?: return null

        return embeddedMessages.map {
            val msg = IterableMarketingMessage()
            // The first entry with a matching key wins; a missing key leaves the field null.
            msg.backgroundImage = it.a()?.b()?.firstOrNull { it.a() == "backgroundImage" }?.b()
            msg.buttonURL = it.a()?.b()?.firstOrNull { it.a() == "buttonURL" }?.b()
            msg.messageId = it.b().b()
            msg.placementId = it.b().c()
            // A missing company id becomes 0.
            msg.companyId = it.b().a() ?: 0
            msg
        }
    }

    private fun emitMessages(userId: Long, emitter: p_2<List<IterableMarketingMessage>>) {
        // Anything thrown while loading or registering the listener goes to the emitter instead of
        // escaping.
        try {
            val existingMessages = loadMessages(userId)

            if (existingMessages == null) {
                // Messages are not available yet: wait for the next update and emit them then
                val listener = MessagesListener(userId, emitter)

                // Only the most recent listener is kept, and it is the one close passes on.
                activeListener = listener

                iterableApi.u().e(listener)
            }

            emitter.g(existingMessages ?: emptyList())
        } catch (err: Exception) {
            emitter.b(err)
        }
    }

    private fun createMessagesObservable(userId: Long) = o_2.create<List<IterableMarketingMessage>> { e -> emitMessages(userId, e) }

    /**
     * The id passed through is a placement id from ConfigProvider, although the parameter is
     * called userId.
     */
    fun observeFeedMessages(): o_2<List<IterableMarketingMessage>> = createMessagesObservable(configProvider.confirmationScreenPlacementId)

    fun observeHomeMessages(): o_2<List<IterableMarketingMessage>> = createMessagesObservable(configProvider.iterableHomeScreenPlacementId)

    fun observePromoMessages(): o_2<List<IterableMarketingMessage>> = createMessagesObservable(configProvider.iterableLoyaltyPartnerOfferPlacementId)

    override fun close() {
        val listener = activeListener

        if (listener != null) {
            iterableApi.u().k(listener)
        }
    }

    /**
     * Both callbacks hand themselves to the same call close uses, right after emitting.
     */
    private inner class MessagesListener(private val userId: Long, private val emitter: p_2<List<IterableMarketingMessage>>) : t_2 {
        override fun a() {
            emitter.b(Throwable("Embedded messaging disabled"))

            iterableApi.u().k(this)
        }

        override fun b() {
            val messages = loadMessages(userId)

            emitter.g(messages ?: emptyList())

            iterableApi.u().k(this)
        }
    }

}
