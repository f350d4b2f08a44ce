// A plain stand-in for the Azure Speech SDK (SpeechSynthesisResult) in this build: a cloud service that is not rebuilt.
package com.microsoft.cognitiveservices.speech;

public class SpeechSynthesisResult {
    private final ResultReason reason;

    SpeechSynthesisResult(ResultReason reason) {
        this.reason = reason;
    }

    public ResultReason getReason() {
        return reason;
    }
}
