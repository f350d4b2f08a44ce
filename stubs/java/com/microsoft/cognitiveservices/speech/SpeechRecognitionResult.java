// A plain stand-in for the Azure Speech SDK (SpeechRecognitionResult) in this build: a cloud service that is not rebuilt.
package com.microsoft.cognitiveservices.speech;

public class SpeechRecognitionResult {
    private final ResultReason reason;
    private final String text;
    final String errorDetails;

    SpeechRecognitionResult(ResultReason reason, String text, String errorDetails) {
        this.reason = reason;
        this.text = text;
        this.errorDetails = errorDetails;
    }

    public ResultReason getReason() {
        return reason;
    }

    public String getText() {
        return text;
    }
}
