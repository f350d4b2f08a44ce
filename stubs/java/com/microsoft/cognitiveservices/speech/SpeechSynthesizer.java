// A plain stand-in for the Azure Speech SDK (SpeechSynthesizer) in this build: a cloud service that is not rebuilt.
package com.microsoft.cognitiveservices.speech;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Text to speech. The speech service cannot be reached from this build, so every synthesis is
 * canceled.
 */
public class SpeechSynthesizer implements AutoCloseable {
    private final SpeechConfig speechConfig;

    public SpeechSynthesizer(SpeechConfig speechConfig) {
        this.speechConfig = speechConfig;
    }

    public Future<SpeechSynthesisResult> SpeakTextAsync(String text) {
        return CompletableFuture.completedFuture(new SpeechSynthesisResult(ResultReason.Canceled));
    }

    @Override
    public void close() {
    }
}
