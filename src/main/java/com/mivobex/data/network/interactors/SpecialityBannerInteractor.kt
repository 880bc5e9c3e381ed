/*
 * Finds an Iterable embedded message whose payload lists a given speciality id and maps it to an
 * IterableSpecialityBanner. observeBannerForSpeciality wraps the lookup in a Maybe. If a matching
 * message is already held by the embedded manager, the Maybe succeeds at once. Otherwise a
 * one-shot update listener waits for the next message update, then succeeds with a match or
 * completes empty, and removes itself. Messages are read only from the placement id given by
 * configProvider.
 */
package com.mivobex.data.network.interactors

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.iterable.iterableapi.IterableApi
import com.renrinex.base.models.IterableSpecialityBanner
import com.mivobex.data.ConfigProvider
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import com.iterable.iterableapi.IterableEmbeddedUpdateHandler

class SpecialityBannerInteractor(
    private val iterableApi: IterableApi,
    private val configProvider: ConfigProvider
) {

    fun observeBannerForSpeciality(specialityId: Int): Maybe<IterableSpecialityBanner> =
        Maybe.create { fetchBannerForSpeciality(specialityId, it) }

    private fun getIterableSpecialityBanner(specialityId: Int): IterableSpecialityBanner? {
        val gson = Gson()
        // A TypeToken keeps the List element type for Gson, which cannot recover a generic
        // argument at runtime from a plain class.
        val type = object : TypeToken<List<Int?>?>() {}.type
        return iterableApi.embeddedManager.getMessages(configProvider.getSpecialityScreenPlacementId())?.let { messages ->
            messages.map { embeddedMessage ->
                val embeddedElements = embeddedMessage.elements
                var specialityIds = listOf<Int>()
                try {
                    // A payload that is null, lacks a specialityIds array or fails to parse raises
                    // an exception here. The exception is swallowed, specialityIds stays empty,
                    // and that message can never match.
                    specialityIds = gson.fromJson<List<Int>>(embeddedMessage.payload?.getJSONArray("specialityIds").toString(), type)
                } catch (ex: java.lang.Exception) {
                }

                IterableSpecialityBanner(
                    id = embeddedMessage.metadata.messageId,
                    placementId = embeddedMessage.metadata.placementId,
                    title = embeddedElements?.title,
                    body = embeddedElements?.body,
                    modelTitle = embeddedElements?.text?.firstOrNull { it.id == "modalTitle" }?.text,
                    modelTermsAndConditions = embeddedElements?.text?.firstOrNull { it.id == "modalTermsAndConditions" }?.text,
                    promoCode = embeddedElements?.text?.firstOrNull { it.id == "promoCode" }?.text,
                    specialityIds = specialityIds
                )
            }
        }.orEmpty().firstOrNull { it.specialityIds.contains(specialityId) }
    }

    private fun fetchBannerForSpeciality(specialityId: Int, emitter: MaybeEmitter<IterableSpecialityBanner>) {
        try {
            var banner = getIterableSpecialityBanner(specialityId)

            // A new listener is registered on every lookup that finds nothing, and it is removed
            // again when the subscriber disposes. The listener then delivers the result.
            if (banner == null) {
                // not results found, maybe waiting for a banner. we need to listen updated messages
                val listener = MessagingListener(emitter, specialityId)
                iterableApi.embeddedManager.addUpdateListener(listener)
                // Disposing the subscription removes the listener, so no later update reaches a
                // disposed emitter.
                emitter.setCancellable { iterableApi.embeddedManager.removeUpdateListener(listener) }
            }

            // When there is no match yet, nothing is emitted here, and the Maybe stays open until
            // the listener fires.
            when (banner) {
                null -> Unit
                else -> emitter.onSuccess(banner)
            }

        } catch (ex: Exception) {
            // Lookup failures go to emitter.onError instead of propagating to the caller.
            emitter.onError(ex)
        }
    }

    private inner class MessagingListener(
        private val emitter: MaybeEmitter<IterableSpecialityBanner>,
        private val specialityId: Int
    ) : IterableEmbeddedUpdateHandler {
        override fun onEmbeddedMessagingDisabled() {
            // tryOnError is used so that an already disposed or terminated emitter does not push
            // this error to the global RxJava handler.
            emitter.tryOnError(Throwable("Embedded messaging disabled"))
            iterableApi.embeddedManager.removeUpdateListener(this)
        }

        override fun onMessagesUpdated() {
            var banner = getIterableSpecialityBanner(specialityId)

            when (banner) {
                // After an update that still has no match, the Maybe completes without a value. It
                // does not keep waiting.
                null -> emitter.onComplete()
                else -> emitter.onSuccess(banner)
            }

            // The listener only needs to run once, so it removes itself.
            iterableApi.embeddedManager.removeUpdateListener(this)
        }
    }
}
