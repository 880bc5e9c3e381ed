package com.mivobex.data.network.interactors

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.iterable.iterableapi.g_2
import com.renrinex.base.models.IterableSpecialityBanner
import com.mivobex.data.ConfigProvider
import dt.i_2
import dt.j_2
import app.embedded.t_2

class SpecialityBannerInteractor(
    private val iterableApi: g_2,
    private val configProvider: ConfigProvider
) {

    fun observeBannerForSpeciality(specialityId: Int): i_2<IterableSpecialityBanner> =
        i_2.b { fetchBannerForSpeciality(specialityId, it) }

    private fun getIterableSpecialityBanner(specialityId: Int): IterableSpecialityBanner? {
        val gson = Gson()
        // Gson needs a runtime Type to deserialize a generic list, because type arguments are
        // erased.
        val type = object : TypeToken<List<Int?>?>() {}.type
        // A null message list becomes an empty list, so the result is null. The first message
        // whose ids contain specialityId wins, so message order decides between overlapping
        // banners.
        return iterableApi.u().h(configProvider.getSpecialityScreenPlacementId())?.let { messages ->
            messages.map { embeddedMessage ->
                val embeddedElements = embeddedMessage.a()
                // Stays empty when specialityIds is missing or malformed. That message is still
                // built but never matches any speciality.
                var specialityIds = listOf<Int>()
                try {
                    // getJSONArray throws JSONException for a missing or non-array key, and the
                    // catch below swallows it.
                    specialityIds = gson.fromJson<List<Int>>(embeddedMessage.c()?.getJSONArray("specialityIds").toString(), type)
                } catch (ex: java.lang.Exception) {
                }

                IterableSpecialityBanner(
                    messageId = embeddedMessage.b().b(),
                    campaignId = embeddedMessage.b().c(),
                    title = embeddedElements?.c(),
                    text = embeddedElements?.a(),
                    modalTitle = embeddedElements?.b()?.firstOrNull { it.a() == "modalTitle" }?.b(),
                    modalTermsAndConditions = embeddedElements?.b()?.firstOrNull { it.a() == "modalTermsAndConditions" }?.b(),
                    promoCode = embeddedElements?.b()?.firstOrNull { it.a() == "promoCode" }?.b(),
                    specialityIds = specialityIds
                )
            }
        }.orEmpty().firstOrNull { it.specialityIds.contains(specialityId) }
    }

    private fun fetchBannerForSpeciality(specialityId: Int, emitter: j_2<IterableSpecialityBanner>) {
        try {
            var banner = getIterableSpecialityBanner(specialityId)

            // A new listener is registered on every lookup that finds nothing. The null result is
            // still passed to the emitter below.
            if (banner == null) {
                // not results found, maybe waiting for a banner. we need to listen updated messages
                iterableApi.u().e(MessagingListener(emitter, specialityId))
            }

            when (banner) {
                null -> emitter.c()
                else -> emitter.a(banner)
            }

        } catch (ex: Exception) {
            // Lookup failures go to emitter.b instead of propagating to the caller.
            emitter.b(ex)
        }
    }

    /**
     * Inner so it can reach iterableApi and rerun the same lookup.
     */
    private inner class MessagingListener(
        private val emitter: j_2<IterableSpecialityBanner>,
        private val specialityId: Int
    ) : t_2 {
        override fun a() {
            // Reports an error and then removes itself, so it never fires again.
            emitter.b(Throwable("Embedded messaging disabled"))
            iterableApi.u().k(this)
        }

        override fun b() {
            // Reads the current messages again, using the same matching rule as the first lookup.
            var banner = getIterableSpecialityBanner(specialityId)

            when (banner) {
                null -> emitter.c()
                else -> emitter.a(banner)
            }

            // The listener only needs to run once, so it removes itself.
            iterableApi.u().k(this)
        }
    }
}
