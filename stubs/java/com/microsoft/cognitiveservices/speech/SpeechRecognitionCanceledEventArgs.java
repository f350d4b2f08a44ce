// A plain stand-in for the Azure Speech SDK (SpeechRecognitionCanceledEventArgs) in this build: a cloud service that is not rebuilt.
package com.microsoft.cognitiveservices.speech;

public class SpeechRecognitionCanceledEventArgs extends SpeechRecognitionEventArgs {
    private final CancellationReason reason;
    private final CancellationErrorCode errorCode;

    SpeechRecognitionCanceledEventArgs(SpeechRecognitionResult result, CancellationReason reason,
                                       CancellationErrorCode errorCode) {
        super(result);
        this.reason = reason;
        this.errorCode = errorCode;
    }

    public CancellationReason getReason() {
        return reason;
    }

    public CancellationErrorCode getErrorCode() {
        return errorCode;
    }
}
