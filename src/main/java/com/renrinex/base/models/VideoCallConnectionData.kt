/*
 * Holds a video call token and an optional provider identifier, which defaults to null.
 */
package com.renrinex.base.models

data class VideoCallConnectionData(
    val token: String,
    val providerIdentifier: String?=null,
)
