/*
 * Wraps one Speech SDK continuous recognizer, bound to the default microphone, behind a
 * process-wide instance. The constructor builds the config and the recognizer once and attaches
 * event handlers. Partial text goes into a local reference, and each final recognized phrase goes
 * to the public listener. Cancel and session-stop events each release a permit on a static
 * semaphore. SpeechResult starts recognition and blocks until the start completes, and
 * SpeechStopResult blocks until it stops. Phrases keep arriving through the recognized event
 * between those two calls, and any phrase recognized while the listener is null is only logged.
 */
package com.classic.buddha.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.util.GsonUtils;

import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public class MicrosoftConversationUtils {
    private static MicrosoftConversationUtils singleton;
    private static final String SpeechSubscriptionKey = "YOUR_SPEECH_SUBSCRIPTION_KEY";
    private static final String SpeechRegion = "chinaeast2";
    private Context mContext;
    final String logTag = "test 语音识别";
    private List<String> list = new ArrayList<>();
    private String strs = "";

    SpeechConfig speechConfig;

    /**
     * Creation is double-checked under the class lock. Only the call that creates the instance
     * uses its context; later calls return the same instance whatever context they pass.
     */
    public static MicrosoftConversationUtils getInstance(Context context) {
        if (singleton == null) {
            synchronized (MicrosoftConversationUtils.class) {
                if (singleton == null) singleton = new MicrosoftConversationUtils(context);
            }
        }
        return singleton;
    }

    private static ExecutorService s_executorService;
    static {
        s_executorService = Executors.newCachedThreadPool();
    }

    private interface OnTaskCompletedListener<T> {
        void onCompleted(T taskResult);
    }

    public interface OnTaskCompletedSuccessListener<T> {
        void onCompleted(String taskResult);

        void onFail();
    }

    public OnTaskCompletedSuccessListener onTaskCompletedSuccessListener;

    public MicrosoftConversationUtils(Context context) {
        // The application context is kept instead of the caller's, so the static instance does not
        // hold on to an activity.
        mContext = context.getApplicationContext();
        speechConfig = SpeechConfig.fromSubscription(SpeechSubscriptionKey, SpeechRegion);
        speechConfig.setProperty("OPENSSL_DISABLE_CRL_CHECK", "true");
        speechConfig.requestWordLevelTimestamps();
        speechConfig.setSpeechRecognitionLanguage("zh-CN");
        AudioConfig audioConfig = AudioConfig.fromDefaultMicrophoneInput();
        // The semaphore field is static but is replaced by each construction. It starts with zero
        // permits, so every cancel or session-stop event below adds one.
        stopTranslationWithFileSemaphore = new Semaphore(0);
        speechRecognizer = new SpeechRecognizer(speechConfig, audioConfig);
        // Holds the latest partial text from the recognizing event. The recognized handler passes
        // the final result text, kept in strs, to the listener.
        AtomicReference<String> atomicReference = new AtomicReference<>("");
        speechRecognizer.recognizing.addEventListener((s, recognitionResult) -> {
            XLog.e(logTag, "Recognizer 111Text=-->>: " + recognitionResult.getResult().getText());
            atomicReference.set(recognitionResult.getResult().getText());
        });

        speechRecognizer.recognized.addEventListener((s, recognitionResult) -> {
            if (recognitionResult.getResult().getReason() == ResultReason.RecognizedSpeech) {
                if (onTaskCompletedSuccessListener != null) {
                    // strs is written only when a listener is set, and each new final phrase
                    // overwrites it.
                    strs = recognitionResult.getResult().getText();
                    onTaskCompletedSuccessListener.onCompleted(strs);
                }
                XLog.e(logTag, "Recognizer 222Text=-->>: " + atomicReference.get());
            } else if (recognitionResult.getResult().getReason() == ResultReason.NoMatch) {
                // A NoMatch result reaches no listener; it is only logged.
                XLog.e(logTag, "Recognizer 333Text=-->>: " + " Speech could not be recognized. ");
            }
        });
        // Subscribes to events.
        speechRecognizer.canceled.addEventListener((s, recognitionResult) -> {
            XLog.e(logTag, "Recognizer 444Text=-->>: " + " . " + recognitionResult.getReason());
            // Error codes are logged only when the reason is Error; other cancellation reasons log
            // just the reason.
            if (recognitionResult.getReason() == CancellationReason.Error) {
                XLog.e(logTag, "Recognizer ErrorCode=-->>: " + " . " + recognitionResult.getErrorCode());
            }

            stopTranslationWithFileSemaphore.release();
        });

        // Subscribes to events.
        speechRecognizer.sessionStopped.addEventListener((s, recognitionResult) -> {
            System.out.println("\n    Session stopped event.");
            XLog.e(logTag, "Recognizer 555Text=-->>: " + recognitionResult.toString());
            XLog.e(logTag, "Recognizer 666Text=-->>: " + GsonUtils.objectToString(s));
            stopTranslationWithFileSemaphore.release();
        });


    }

    SpeechRecognizer speechRecognizer;

    private static Semaphore stopTranslationWithFileSemaphore;

    /**
     * 开始语音识别
     */
    public void SpeechResult(String local) {
        // A null or empty locale falls back to zh-CN, the same language the constructor sets.
        if (TextUtils.isEmpty(local)) {
            local = "zh-CN";
        }
        try {
            list.clear();
            speechConfig.setSpeechRecognitionLanguage(local);
            Future<Void> task1 = speechRecognizer.startContinuousRecognitionAsync();
            // Blocks the calling thread until continuous recognition has started. Any exception is
            // caught here and reported through onFail.
            task1.get();
        } catch (Exception ex) {
            if (onTaskCompletedSuccessListener != null) {
                onTaskCompletedSuccessListener.onFail();
            }
        }
    }

    /**
     * 结束语音识别
     */
    public void SpeechStopResult() {
        try {
            // This blocks until the recognizer has stopped. Any exception is swallowed, and the
            // listener is not told.
            Future<Void> task1 = speechRecognizer.stopContinuousRecognitionAsync();
            task1.get();
        } catch (Exception ex) {
        }
    }


    private <T> void setOnTaskCompletedListener(Future<T> task, OnTaskCompletedListener<T> listener) {
        // Because the lambda returns null it is a Callable, so task.get() may throw checked
        // exceptions without a try. Such a failure ends the pool task, and the Future returned by
        // submit is dropped, so the failure reaches no listener.
        s_executorService.submit(() -> {
            T result = task.get();
            listener.onCompleted(result);
            return null;
        });
    }


    public OnTaskCompletedSuccessListener getOnTaskCompletedSuccessListener() {
        return onTaskCompletedSuccessListener;
    }

    /**
     * This replaces the listener that the recognized handler and SpeechResult's failure path read.
     * Passing null stops delivery.
     */
    public void setOnTaskCompletedSuccessListener(OnTaskCompletedSuccessListener onTaskCompletedSuccessListener) {
        this.onTaskCompletedSuccessListener = onTaskCompletedSuccessListener;
    }

}
