/*
 * Places a single outgoing Twilio Voice call to the contact described by the VoIPParams extra and
 * shows its progress on screen. onCreate builds the views, then setUpAudioSwitch either asks for
 * audio permissions or starts AudioSwitch, whose device listener triggers startCall. Call.Listener
 * callbacks feed setCallState, which swaps the status label, buttons and background and starts the
 * duration timer once connected. Busy, away and failed outcomes drop the call but keep the screen
 * open with close and message buttons. Every finish path tears the call down through
 * disconnectCall.
 */
package com.renrinex.android.voip

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.extensions.loadImage
import app.extensions.setGone
import app.extensions.setVisible
import app.sheets.SingleSelectionSheet
import com.twilio.audioswitch.AudioSwitch
import com.twilio.voice.Call
import com.twilio.voice.CallException
import com.twilio.voice.ConnectOptions
import com.twilio.voice.Voice
import com.renrinex.android.voip.databinding.ActivityVoipCallBinding
import com.renrinex.android.voip.utils.AWAY_MESSAGE_DELAY
import selection.SimpleSelectableItem

class VOIPPhoneCallActivity : AppCompatActivity(), Call.Listener {

    companion object {
        /**
         * Must match the check in onRequestPermissionsResult, which otherwise ignores the grant
         * results.
         */
        private const val REQUIRED_PERMISSION_REQUEST_CODE = 1000
        /**
         * Set as the activity result when the user taps the send-message button, so the caller can
         * open messaging for this contact.
         */
        const val VOIP_MESSAGE_CONTACT_RESULT_CODE = 2000
        /**
         * Extras key for the VoIPParams parcelable; without it the activity finishes at once.
         */
        const val VOIP_ARGUMENT_VOIP_PARAMS = "VOIP_ARGUMENT_VOIP_PARAMS"
    }

    private val binding by lazy { ActivityVoipCallBinding.inflate(layoutInflater) }
    /**
     * Built with the application context; it is started in setUpAudioSwitch, activated on ringing
     * or device choice, and stopped in onDestroy.
     */
    private val audioSwitch by lazy { AudioSwitch(applicationContext) }
    /**
     * Calls updateCallDuration with hours, minutes and seconds once started in the CONNECTED
     * state.
     */
    private val callDurationTimer by lazy { CallDurationTimer(this::updateCallDuration) }
    private lateinit var voipParams: VoIPParams
    private var activeCall: Call? = null
    /**
     * Set once in startCall and never cleared, so each activity instance dials at most one call.
     */
    private var callStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val safeVoipParams = intent.extras?.getParcelable<VoIPParams>(VOIP_ARGUMENT_VOIP_PARAMS)
            ?: run {
                finish()
                // Returning here keeps setupUI from reading the uninitialized lateinit voipParams.
                return
            }
        voipParams = safeVoipParams

        setupUI()
        setUpAudioSwitch()
    }

    override fun onDestroy() {
        // disconnectCall is harmless if finish already ran, because it nulls activeCall after
        // disconnecting.
        audioSwitch.stop()
        disconnectCall()
        callDurationTimer.cancel()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUIRED_PERMISSION_REQUEST_CODE) {
            // Any single denial closes the screen. An empty result array passes the loop, so
            // setUpAudioSwitch checks again and re-requests if permissions are still missing.
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    finish()
                    return
                }
            }
        }
        setUpAudioSwitch()
    }

    override fun onConnected(call: Call) {
        // A connect that arrives after finish began must not store the call again or restyle a
        // closing screen.
        if (isFinishing) {
            return
        }
        activeCall = call
        setCallState(CallState.CONNECTED)
    }

    override fun onConnectFailure(call: Call, error: CallException) {
        audioSwitch.deactivate()
        when (error.errorCode) {
            // Twilio error codes pick the outcome: one code shows BUSY, two show AWAY, and any
            // other code shows the generic ERROR state.
            31603 -> setCallState(CallState.BUSY)
            31600, 31486 -> setCallState(CallState.AWAY)
            else -> setCallState(CallState.ERROR)
        }
    }

    override fun onReconnecting(call: Call, callException: CallException) {
        setCallState(CallState.CONNECTING)
    }

    override fun onReconnected(call: Call) {
        // Reconnecting reuses the connected path; callDurationTimer.start() keeps the running count.
        onConnected(call)
    }

    override fun onRinging(call: Call) {
        if (isFinishing) {
            return
        }

        // Hops to the main thread before touching AudioSwitch and the views.
        runOnUiThread {
            audioSwitch.activate()
            setCallState(CallState.CALLING)
        }
    }

    override fun onDisconnected(call: Call, callException: CallException?) {
        audioSwitch.deactivate()
        // finish runs disconnectCall, which only clears activeCall here since the call has already
        // ended.
        finish()
    }

    override fun finish() {
        // Every exit path, including the close, hang-up and message buttons, drops the call before
        // the activity goes away.
        disconnectCall()
        super.finish()
    }

    /**
     * Connecting view: the hang-up button and audio device label are shown, while the close and
     * message buttons are hidden.
     */
    private fun updateViewAsCallConnecting(callState: CallState) {
        binding.contactImageContainer.background = ContextCompat.getDrawable(this, callState.contactImageBgDrawableRes)
        binding.statusLabel.setText(callState.statusDescriptionRes)
        binding.closeBtn.setGone()
        binding.sendMessageBtn.setGone()
        binding.hangoutBtn.setVisible()
        binding.selectedAudioDevice.setVisible()
    }

    private fun updateViewAsCallError(callState: CallState) {
        binding.contactImageContainer.background = ContextCompat.getDrawable(this, callState.contactImageBgDrawableRes)
        // The error strings take the contact type title as a format argument.
        binding.statusLabel.setText(getString(callState.statusDescriptionRes, getContactTypeTitle()))
        binding.closeBtn.setVisible()
        binding.sendMessageBtn.setVisible()
        binding.hangoutBtn.setGone()
        binding.selectedAudioDevice.setGone()
    }

    private fun setupUI() {
        setUpContactImageView()
        setUpSendMessageButton()
        setUpContactName()
        setUpHangoutButton()
        setUpCloseButton()
        setUpSelectedAudioDevice()
    }

    private fun setUpSendMessageButton() {
        binding.sendMessageBtn.text = getString(R.string.voip_call_message_contact_label, getContactTypeTitle())
        binding.sendMessageBtn.setOnClickListener {
            setResult(VOIP_MESSAGE_CONTACT_RESULT_CODE)
            finish()
        }
    }

    private fun setUpContactName() {
        binding.name.text = voipParams.contactName
    }

    private fun setUpContactImageView() {
        // Exactly one of initials or photo is visible, chosen by whether the image URL is empty.
        binding.contactInitials.isVisible = voipParams.contactImageUrl.isEmpty()
        binding.contactImage.isVisible = voipParams.contactImageUrl.isNotEmpty()

        if (voipParams.contactImageUrl.isEmpty()) {
            // Initials are the first character of each space-separated word, so "Ana Maria Lopez"
            // gives "AML". Empty pieces from repeated spaces have no first character and are
            // dropped.
            binding.contactInitials.text = voipParams.contactName
                .split(' ')
                .mapNotNull { it.firstOrNull()?.toString() }
                .joinToString("")

            return
        }

        binding.contactImage.loadImage(true, voipParams.contactImageUrl)
    }

    private fun setUpCloseButton() {
        binding.closeBtn.setOnClickListener {
            finish()
        }
    }

    private fun setUpHangoutButton() {
        binding.hangoutBtn.setOnClickListener {
            finish()
        }
    }

    private fun setUpSelectedAudioDevice() {
        binding.selectedAudioDevice.setOnClickListener {
            showAudioOptions()
        }
    }

    private fun setCallState(callState: CallState) {
        when(callState) {
            CallState.CALLING -> {
                binding.statusLabel.text = getString(callState.statusDescriptionRes)
                // Starts the delayed check that turns a call still ringing into AWAY.
                scheduleAwayMessage()
            }
            CallState.CONNECTING -> { updateViewAsCallConnecting(callState) }
            CallState.CONNECTED -> {
                binding.root.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_purple))
                callDurationTimer.start()
            }
            CallState.ERROR,
            CallState.BUSY,
            CallState.AWAY -> {
                // The call is dropped, but the activity stays open so the user can close it or
                // message the contact instead.
                disconnectCall()
                updateViewAsCallError(callState)
            }
            else -> {}
        }
    }

    private fun startCall() {
        // The audio listener can fire many times, and Voice.connect assigns activeCall right away,
        // so both guards stop a second dial.
        if (activeCall != null || callStarted) {
            return
        }
        callStarted = true

        setCallState(CallState.CONNECTING)

        val connectOptions =
            ConnectOptions.Builder(voipParams.twilioToken).params(voipParams.callParams).build()
        // The activity is both the context and the Call.Listener, so every call event comes back
        // to the overrides above.
        activeCall = Voice.connect(this, connectOptions, this)
    }

    private fun disconnectCall() {
        // Nulling the field makes repeated calls from finish, onDestroy and the error states do
        // nothing extra.
        activeCall?.disconnect()
        activeCall = null
    }

    private fun setUpAudioSwitch() {
        if (!getHasGrantedRequiredPermissions()) {
            requestRequiredPermissions()
            return
        }

        // This listener runs again whenever the device list or selection changes; startCall
        // ignores every call after the first because callStarted is already set.
        audioSwitch.start { _, device ->
            binding.selectedAudioDevice.text = device?.name
            startCall()
        }
    }

    private fun requestRequiredPermissions() {
        // Above Android 11, BLUETOOTH_CONNECT is requested too. Below Marshmallow nothing is
        // requested, since runtime grants do not exist there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS,
                    Manifest.permission.BLUETOOTH_CONNECT
                ),
                REQUIRED_PERMISSION_REQUEST_CODE
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS
                ),
                REQUIRED_PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * Only RECORD_AUDIO and, above Android 11, BLUETOOTH_CONNECT are checked;
     * MODIFY_AUDIO_SETTINGS is requested but not checked.
     */
    private fun getHasGrantedRequiredPermissions(): Boolean =
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            listOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT
            ).all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }

    private fun showAudioOptions() {
        // Devices are offered by name only; the current selection is found by comparing names and
        // is null when none matches.
        val devices = audioSwitch.availableAudioDevices.map { SimpleSelectableItem(it.name) }

        SingleSelectionSheet.show(
            supportFragmentManager,
            devices,
            getString(R.string.voip_call_audio_devices_popup_title),
            devices.firstOrNull { it.name == audioSwitch.selectedAudioDevice?.name }
        ) { audioDevice ->
            selectAudioDevice(audioDevice as SimpleSelectableItem)
        }
    }

    private fun selectAudioDevice(item: SimpleSelectableItem) {
        // The chosen sheet item is mapped back to a device by name; if no name matches, null is
        // passed to selectDevice.
        val audioDevice =
            audioSwitch.availableAudioDevices.firstOrNull { it.name == item.name }

        audioSwitch.selectDevice(audioDevice)
        audioSwitch.activate()
    }

    private fun scheduleAwayMessage() {
        // The state is read when the delay expires, not when the check is scheduled.
        Handler(Looper.getMainLooper()).postDelayed({
            // Only a call that is still RINGING after 60 seconds becomes AWAY. A connected or
            // disconnected call (null state) is left as it is.
            if (activeCall?.state == Call.State.RINGING) {
                setCallState(CallState.AWAY)
            }
        }, AWAY_MESSAGE_DELAY)
    }

    private fun updateCallDuration(hours: Int, minutes: Int, seconds: Int) {
        // Seconds are reduced modulo 60 before formatting, so a value of 75 would show as 15.
        binding.statusLabel.text = getString(R.string.voip_call_timer_label, hours, minutes, seconds % 60)
    }

    /**
     * The title comes from the contact type's string resource and fills the error and
     * message-button texts.
     */
    private fun getContactTypeTitle(): String = getString(voipParams.contactType.titleRes)
}
