/*
 * hasWiredHeadset is true when any output device is a wired headset, wired headphones or Bluetooth
 * SCO. Below API 23 it falls back to the deprecated isWiredHeadsetOn flag. orFalse maps null to
 * false.
 */
package app.call

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

fun AudioManager.hasWiredHeadset(): Boolean {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        @Suppress("DEPRECATION")
        isWiredHeadsetOn
    } else {
        val devices: Array<AudioDeviceInfo> = getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        for (device: AudioDeviceInfo in devices) {
            if ((device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET) ||
                (device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) ||
                (device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO)
            ) {
                return true
            }
        }
        false
    }
}

fun Boolean?.orFalse(): Boolean {
    return this ?: false
}
