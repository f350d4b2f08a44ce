// A plain stand-in for the Azure Speech SDK (AudioConfig) in this build: a cloud service that is not rebuilt.
package com.microsoft.cognitiveservices.speech.audio;

/**
 * Where the audio comes from: the default microphone.
 */
public final class AudioConfig {

    private AudioConfig() {
    }

    public static AudioConfig fromDefaultMicrophoneInput() {
        return new AudioConfig();
    }
}
