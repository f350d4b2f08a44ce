// A plain stand-in for the Azure Speech SDK (CancellationDetails) in this build: a cloud service that is not rebuilt.
package com.microsoft.cognitiveservices.speech;

/**
 * Why a recognition was canceled.
 */
public class CancellationDetails {
    private final String errorDetails;

    private CancellationDetails(String errorDetails) {
        this.errorDetails = errorDetails;
    }

    public static CancellationDetails fromResult(SpeechRecognitionResult result) {
        return new CancellationDetails(result.errorDetails);
    }

    public String getErrorDetails() {
        return errorDetails;
    }
}
