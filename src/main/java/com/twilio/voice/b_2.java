/*
 * Offers four static helpers that each null-check their arguments, cast the AudioDeviceContext to
 * AudioDeviceProxy and pass a single call to it. The cast requires the context to be an
 * AudioDeviceProxy and throws a ClassCastException for any other implementation. They pass through
 * a worker task, a format change, a buffer to be filled with render data and a buffer of captured
 * samples.
 */
package com.twilio.voice;

import java.nio.ByteBuffer;

public abstract class b_2 {

    /**
     * Hands the runnable to the proxy's worker through executeWorkerBlock.
     */
    public static void a(AudioDeviceContext audioDeviceContext, Runnable runnable) {
        Preconditions.checkNotNull(audioDeviceContext, "audioDeviceContext must not be null");
        Preconditions.checkNotNull(runnable, "runnable must not be null");
        AudioDeviceProxy audioDeviceProxy =
                (AudioDeviceProxy) audioDeviceContext;
        audioDeviceProxy.executeWorkerBlock(runnable);
    }

    /**
     * Tells the proxy that the audio format has changed.
     */
    public static void b(AudioDeviceContext audioDeviceContext) {
        Preconditions.checkNotNull(audioDeviceContext, "audioDeviceContext must not be null");
        AudioDeviceProxy audioDeviceProxy =
                (AudioDeviceProxy) audioDeviceContext;
        audioDeviceProxy.formatChanged();
    }

    /**
     * Passes targetBuffer to readRenderData on the proxy.
     */
    public static void c(AudioDeviceContext audioDeviceContext, ByteBuffer targetBuffer) {
        Preconditions.checkNotNull(audioDeviceContext, "audioDeviceContext must not be null");
        Preconditions.checkNotNull(targetBuffer, "runnable must not be null");
        AudioDeviceProxy audioDeviceProxy =
                (AudioDeviceProxy) audioDeviceContext;
        audioDeviceProxy.readRenderData(targetBuffer);
    }

    /**
     * Passes the audioSample buffer to writeCaptureData on the proxy.
     */
    public static void d(AudioDeviceContext audioDeviceContext, ByteBuffer audioSample) {
        Preconditions.checkNotNull(audioDeviceContext, "audioDeviceContext must not be null");
        Preconditions.checkNotNull(audioSample, "audioSample must not be null");
        AudioDeviceProxy audioDeviceProxy =
                (AudioDeviceProxy) audioDeviceContext;
        audioDeviceProxy.writeCaptureData(audioSample);
    }
}
