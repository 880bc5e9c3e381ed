package video.call.media

import android.content.Context
import com.twilio.video.CameraCapturer

/**
 * Holds the camera capturer that feeds the local video track, so the call can stop it when the track is
 * released.
 */
class CameraCapturerHolder(context: Context, source: CameraCapturer.CameraSource) {

    private var capturer: CameraCapturer? = CameraCapturer(context, source)

    fun capturer(): CameraCapturer? = capturer

    fun release() {
        capturer?.stopCapture()
        capturer = null
    }
}
