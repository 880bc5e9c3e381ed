/*
 * Declares AWAY_MESSAGE_DELAY as a compile-time Long constant of 60000, inlined wherever used.
 */
package com.renrinex.android.voip.utils

const val AWAY_MESSAGE_DELAY = 60000L
