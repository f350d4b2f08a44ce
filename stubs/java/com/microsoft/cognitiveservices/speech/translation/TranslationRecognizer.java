// A plain stand-in for the Azure Speech SDK (TranslationRecognizer) in this build: a cloud service that is not rebuilt.
package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.ResultReason;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Speech to translated text. The speech service cannot be reached from this build, so every
 * recognition is canceled with no translations.
 */
public class TranslationRecognizer implements AutoCloseable {
    private final SpeechTranslationConfig config;

    public TranslationRecognizer(SpeechTranslationConfig config) {
        this.config = config;
    }

    public Future<TranslationRecognitionResult> recognizeOnceAsync() {
        return CompletableFuture.completedFuture(new TranslationRecognitionResult(ResultReason.Canceled,
                Collections.<String, String>emptyMap()));
    }

    public Future<Void> stopContinuousRecognitionAsync() {
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public void close() {
    }
}
