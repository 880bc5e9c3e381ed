/*
 * Reduces each delivered audio buffer to one RMS level and passes it straight to the listener
 * given at construction, keeping no state between calls.
 */
package video.call.media

import com.twilio.video.AudioSink
import java.nio.ByteBuffer
import kotlin.math.pow
import kotlin.math.sqrt

class AudioLevelDetector(private val listener: LevelListener) : AudioSink {
    interface LevelListener {
        fun onAudioLevel(level: Double)
    }

    // Reads the buffer as big-endian 16-bit samples and reports their RMS level.
    override fun renderSample(audioSample: ByteBuffer, bitsPerSample: Int, sampleRate: Int, channels: Int) {
        var sumSquares = 0.0
        val maxValue = 2.0.pow(15.0)

        val array = audioSample.array()
        var i = 0
        while (i < array.size - 1) {
            // The high byte keeps its sign and the low byte is masked to unsigned, so bytes 0x40,
            // 0x00 give 16384 / 32768 = 0.5 and add 0.25 to the sum.
            val sample = ((array[i].toInt() shl 8) or (array[i + 1].toInt() and 0xFF)) / maxValue
            sumSquares += sample * sample
            i += 2
        }

        val rms = sqrt(sumSquares / (array.size / 2.0f))
        listener.onAudioLevel(rms)
    }
}
