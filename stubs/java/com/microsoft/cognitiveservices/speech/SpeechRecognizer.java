// A plain stand-in for the Azure Speech SDK (SpeechRecognizer) in this build: a cloud service that is not rebuilt.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Speech to text. The speech service cannot be reached from this build: every recognition is
 * canceled with a connection failure, reported through the canceled and sessionStopped events and
 * the result the future holds.
 */
public class SpeechRecognizer implements AutoCloseable {
    static final String NOT_AVAILABLE = "The speech service is not available in this build";

    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognized = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionCanceledEventArgs> canceled = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStopped = new EventHandlerImpl<>();

    private final SpeechConfig speechConfig;

    public SpeechRecognizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
        this.speechConfig = speechConfig;
    }

    public Future<SpeechRecognitionResult> recognizeOnceAsync() {
        return CompletableFuture.completedFuture(cancel());
    }

    public Future<Void> startContinuousRecognitionAsync() {
        cancel();
        return CompletableFuture.completedFuture(null);
    }

    public Future<Void> stopContinuousRecognitionAsync() {
        return CompletableFuture.completedFuture(null);
    }

    private SpeechRecognitionResult cancel() {
        SpeechRecognitionResult result = new SpeechRecognitionResult(ResultReason.Canceled, "", NOT_AVAILABLE);
        canceled.fireEvent(this, new SpeechRecognitionCanceledEventArgs(result, CancellationReason.Error,
                CancellationErrorCode.ConnectionFailure));
        sessionStopped.fireEvent(this, new SessionEventArgs(UUID.randomUUID().toString()));
        return result;
    }

    @Override
    public void close() {
    }
}
