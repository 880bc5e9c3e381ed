package com.renrinex.android.voip

import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask

class CallDurationTimer(private val updateCallDuration: (Int, Int, Int) -> Unit) : Timer() {

  private var callStartTime = 0L

  fun start() {
    // A reconnect calls it again: the running count and its task go on.
    if (callStartTime != 0L) return
    callStartTime = System.currentTimeMillis()
    // The first tick fires at once, then every 1000 ms.
    schedule(CallDurationTimerTask(), 0L, 1000L)
  }

  inner class CallDurationTimerTask : TimerTask() {
    override fun run() {
      // Ticks run on the timer thread; the callback is delivered on the main thread.
      Handler(Looper.getMainLooper()).post {
        // Elapsed time is recomputed from the start timestamp each tick, so late ticks cause no
        // drift.
        val durationSeconds = ((System.currentTimeMillis() - callStartTime) / 1000).toInt()
        // For example, 3725 s leaves 125 here, giving 2 minutes and 1 hour.
        val secondsInHour = durationSeconds % (60 * 60)
        val minutes = secondsInHour / 60
        val hours = durationSeconds / (60 * 60)
        updateCallDuration.invoke(hours, minutes, durationSeconds)
      }
    }
  }
}
