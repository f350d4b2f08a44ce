// A plain stand-in for the Azure Speech SDK (SpeechSynthesisCancellationDetails) in this build: a cloud service that is not rebuilt.
package com.microsoft.cognitiveservices.speech;

/**
 * Why a synthesis was canceled.
 */
public class SpeechSynthesisCancellationDetails {

    private SpeechSynthesisCancellationDetails() {
    }

    public static SpeechSynthesisCancellationDetails fromResult(SpeechSynthesisResult result) {
        return new SpeechSynthesisCancellationDetails();
    }

    public CancellationReason getReason() {
        return CancellationReason.Error;
    }

    public CancellationErrorCode getErrorCode() {
        return CancellationErrorCode.ConnectionFailure;
    }

    public String getErrorDetails() {
        return SpeechRecognizer.NOT_AVAILABLE;
    }
}
