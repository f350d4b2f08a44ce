/*
 * Offers three Speech SDK operations behind a process-wide instance: single-shot microphone
 * recognition, text-to-speech, and recognition with translation. SpeechResult builds a new config
 * and recognizer on each call and starts one recognition. A pool thread then passes the text to
 * the public listener and closes that recognizer. translateSpeechAudio synthesizes text in a given
 * language and blocks until it is done. TranslationTask, an AsyncTask, reuses the config built in
 * the constructor, resets its target languages, recognizes once and sends the translations as a
 * list to the same listener. Exceptions during recognition and translation go to onFail, while
 * translateSpeechAudio rethrows them unchecked.
 */
package com.classic.buddha.utils;

import android.content.Context;
import android.os.AsyncTask;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.util.GsonUtils;

import com.classic.buddha.model.MLanguage;
import com.classic.buddha.model.TranslateLanguage;
import com.microsoft.cognitiveservices.speech.CancellationDetails;
import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionResult;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisCancellationDetails;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.translation.SpeechTranslationConfig;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionResult;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MicrosoftUtils {
    private static MicrosoftUtils singleton;
    private static final String SpeechSubscriptionKey = "YOUR_SPEECH_SUBSCRIPTION_KEY";
    private static final String SpeechRegion = "chinaeast2";
    private Context mContext;
    final String logTag = "test 语音识别";

    private String strs = "";

    SpeechTranslationConfig speechTranslationConfig;

    /**
     * Creation works the same way as in the conversation helper: only the context of the first
     * caller is used.
     */
    public static MicrosoftUtils getInstance(Context context) {
        if (singleton == null) {
            synchronized (MicrosoftUtils.class) {
                if (singleton == null) singleton = new MicrosoftUtils(context);
            }
        }
        return singleton;
    }

    /**
     * This cached pool is shared by every instance. It creates threads as needed to wait on SDK
     * futures, so callers of SpeechResult are not blocked.
     */
    private static ExecutorService s_executorService;
    static {
        s_executorService = Executors.newCachedThreadPool();
    }

    private interface OnTaskCompletedListener<T> {
        void onCompleted(T taskResult);
    }

    public MicrosoftUtils(Context context) {
        mContext = context.getApplicationContext();
        // Only the translation config is built here, and every TranslationTask reuses it.
        // SpeechResult and translateSpeechAudio each build their own SpeechConfig per call.
        speechTranslationConfig =
                SpeechTranslationConfig.fromSubscription(SpeechSubscriptionKey, SpeechRegion);
        speechTranslationConfig.setProperty("OPENSSL_DISABLE_CRL_CHECK", "true");
    }

    /**
     * The same listener serves every operation. onCompleted carries SpeechResult text and
     * onCompletedContent carries TranslationTask translations. onFail reports exceptions from
     * either, and also translation results other than TranslatedSpeech.
     */
    public interface OnTaskCompletedSuccessListener<T> {
        void onCompleted(String taskResult);

        void onCompletedContent(List<TranslateLanguage> taskResult);

        void onFail();
    }

    /**
     * Each SpeechResult call overwrites this field; translateSpeechAudio uses a local variable of
     * the same name instead.
     */
    SpeechConfig speechConfig;

    public interface OnTaskListener<T> {
        void onTask(String taskResult);
    }

    public OnTaskCompletedSuccessListener onTaskCompletedSuccessListener;
    public OnTaskListener onTaskListener;

    /**
     * This is the most recently created recognizer. SpeechResult closes it before replacing it,
     * and SpeechStopResult acts on it.
     */
    SpeechRecognizer speechRecognizer;


    /**
     * 开始识别语音
     *
     * @param local
     */
    public void SpeechResult(String local) {

        try {
            // Each call builds a new config and recognizer and replaces the previous
            // speechRecognizer field. The previous recognizer is closed here when it is idle.
            if (speechRecognizer != null) {
                try {
                    speechRecognizer.close();
                } catch (Exception ignored) {
                }
            }
            // Clearing strs first keeps text left over from an earlier call from going to this
            // call's listener.
            strs = "";
            speechConfig = SpeechConfig.fromSubscription(SpeechSubscriptionKey, SpeechRegion);
            speechConfig.setSpeechRecognitionLanguage(local);
            speechConfig.setProperty("OPENSSL_DISABLE_CRL_CHECK", "true");

            AudioConfig audioConfig = AudioConfig.fromDefaultMicrophoneInput();
            // The final local lets the completion callback close this call's recognizer, even
            // after a later call has replaced the field.
            final SpeechRecognizer recognizer =
                    new SpeechRecognizer(speechConfig, audioConfig);
            speechRecognizer = recognizer;

            // recognizeOnceAsync ends after a single utterance, so each call yields at most one
            // final result.
            Future<SpeechRecognitionResult> task = speechRecognizer.recognizeOnceAsync();
            // strs holds the latest partial text until the final result replaces it; the
            // listener receives strs.
            speechRecognizer.recognizing.addEventListener((s, e) -> {
                // This runs for each partial hypothesis, and later partials overwrite earlier
                // ones; for example 你 followed by 你好 leaves 你好.
                strs = e.getResult().getText();
            });
            setOnTaskCompletedListener(
                    task
                    , result -> {
                        String s = result.getText();
                        if (result.getReason() != ResultReason.RecognizedSpeech) {
                            String errorDetails = "";
                            if (result.getReason() == ResultReason.Canceled) {
                                CancellationDetails cancellation = CancellationDetails.fromResult(result);
                                errorDetails = cancellation.getErrorDetails();
                            }

                            String errorMsg = "Recognition failed with " + result.getReason() + ". Did you enter your subscription?" + System.lineSeparator() + errorDetails;
                        }

                        // The listener gets onCompleted(strs) for every reason, including Canceled
                        // and NoMatch. If nothing was recognized and no partial text arrived
                        // during this call, it gets an empty string.
                        if (result.getReason() == ResultReason.RecognizedSpeech) {
                            // The final text replaces any partial. If the partials 今天 arrive and
                            // the result is then NoMatch, the listener receives 今天 instead.
                            strs = s;
                        }
                        if (onTaskCompletedSuccessListener != null) {
                            onTaskCompletedSuccessListener.onCompleted(strs);
                        }
                        // The recognizer is closed on the pool thread after the listener returns.
                        // The next SpeechResult call then closes the same object again through the
                        // field, and any exception from that second close is ignored.
                        recognizer.close();
                        XLog.e(logTag, "Recognizer returned-->>: " + strs);
                    });

        } catch (Exception ex) {
            // This is reached when building the config or recognizer, or starting recognition,
            // throws. Failures inside the pool task are reported by the helper instead.
            if (onTaskCompletedSuccessListener != null) {
                onTaskCompletedSuccessListener.onFail();
            }
        }
    }

    /**
     * 结束录制
     */
    public void SpeechStopResult() {
        try {
            // This acts on the recognizer last set by SpeechResult. If none exists yet, the null
            // access throws and is ignored, like any other exception here.
            Future<Void> task1 = speechRecognizer.stopContinuousRecognitionAsync();
            task1.get();
        } catch (Exception ex) {
        }
    }

    /**
     * ai合成语音
     */
    public void translateSpeechAudio(String language, String translation) {

        // A new config and synthesizer are built on every call. With no audio config given, the
        // synthesizer plays to the default speaker.
        SpeechConfig speechConfig = SpeechConfig.fromSubscription(SpeechSubscriptionKey, SpeechRegion);

        speechConfig.setProperty("OPENSSL_DISABLE_CRL_CHECK", "true");

        speechConfig.setSpeechSynthesisLanguage(language);
        SpeechSynthesizer speechSynthesizer = new SpeechSynthesizer(speechConfig);
        Future<SpeechSynthesisResult> task = null;
        try {
            task = speechSynthesizer.SpeakTextAsync(translation);
            // The calling thread blocks until synthesis finishes. The outcome is only printed;
            // nothing is returned or sent to the listener.
            SpeechSynthesisResult result = task.get();

            if (result.getReason() == ResultReason.SynthesizingAudioCompleted) {
                System.out.println("Speech synthesized to speaker for text [" + translation + "]");
            } else if (result.getReason() == ResultReason.Canceled) {
                SpeechSynthesisCancellationDetails cancellation = SpeechSynthesisCancellationDetails.fromResult(result);
                System.out.println("CANCELED: Reason=" + cancellation.getReason());

                if (cancellation.getReason() == CancellationReason.Error) {
                    System.out.println("CANCELED: ErrorCode=" + cancellation.getErrorCode());
                    System.out.println("CANCELED: ErrorDetails=" + cancellation.getErrorDetails());
                    System.out.println("CANCELED: Did you set the speech resource key and region values?");
                }
            }
        } catch (ExecutionException e) {
            // Execution and interrupt failures are rethrown unchecked, and the finally block
            // closes the synthesizer before the exception leaves the method.
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } finally {
            speechSynthesizer.close();
        }
    }

    /**
     * 语音识别并翻译
     */
    public class TranslationTask extends AsyncTask<Void, Void, Void> {
        /**
         * The finally block reads this field. It stays null when setup throws before the
         * recognizer is created, and cleanup is then skipped.
         */
        TranslationRecognizer translationRecognizer;
        MLanguage toLanguage;
        MLanguage mLanguage;

        /**
         * The first language is the spoken one: its remark is the recognition locale and its code
         * is one translation target. The second language adds only its code as a target.
         */
        public TranslationTask(MLanguage mLanguages, MLanguage toLanguages) {
            mLanguage = mLanguages;
            toLanguage = toLanguages;
        }

        /**
         * This runs on the AsyncTask background thread, so the listener callbacks below are made
         * from that thread. It changes the config shared by all tasks of this instance.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                String[] langs = new String[]{mLanguage.languageCode, toLanguage.languageCode};// Speech languages, for example en, it and de.
                speechTranslationConfig.setSpeechRecognitionLanguage(mLanguage.remark);


                // Targets left on the shared config by earlier tasks are removed before this
                // task's targets are added.
                for (String lang : new ArrayList<>(speechTranslationConfig.getTargetLanguages())) {
                    speechTranslationConfig.removeTargetLanguage(lang);
                }
                for (String lang : langs) {
                    speechTranslationConfig.addTargetLanguage(lang);
                }

                // The recognizer is built from the config alone, so it listens on the default
                // microphone and uses the targets set just above.
                translationRecognizer = new TranslationRecognizer(speechTranslationConfig);
                final Future<TranslationRecognitionResult> future = translationRecognizer.recognizeOnceAsync();
                // This background thread blocks until one utterance has been recognized and
                // translated.
                TranslationRecognitionResult result = future.get();

                if (result.getReason() == ResultReason.TranslatedSpeech) {
                    List<TranslateLanguage> list = new ArrayList<>();
                    // Each map entry becomes one TranslateLanguage holding the language key and
                    // its translated text, in the map's iteration order.
                    for (Map.Entry<String, String> stringStringEntry : result.getTranslations().entrySet()) {
                        String key = stringStringEntry.getKey();
                        String value = stringStringEntry.getValue();
                        TranslateLanguage translateLanguage = new TranslateLanguage();
                        translateLanguage.setLanguage(key);
                        translateLanguage.setTranslation(value);
                        list.add(translateLanguage);
                    }
                    XLog.e(logTag, "Translated into '%s': ", GsonUtils.objectToString(list));
                    if (onTaskCompletedSuccessListener != null) {
                        onTaskCompletedSuccessListener.onCompletedContent(list);
                    }
                } else {
                    // Any reason other than TranslatedSpeech, including NoMatch and Canceled, is
                    // reported as onFail with no details.
                    if (onTaskCompletedSuccessListener != null) {
                        onTaskCompletedSuccessListener.onFail();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                if (onTaskCompletedSuccessListener != null) {
                    onTaskCompletedSuccessListener.onFail();
                }
            } finally {
                // This block runs after success as well. Whenever a recognizer was created, it is
                // stopped and closed here.
                if (translationRecognizer != null) {
                    try {
                        translationRecognizer.stopContinuousRecognitionAsync().get();
                    } catch (ExecutionException e) {
                        throw new RuntimeException(e);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    translationRecognizer.close();
                }
            }
            return null;
        }
    }


    /**
     * Same pattern as the listener helper above. The listener runs on a pool thread, and
     * exceptions from get() or the listener are reported through onFail.
     */
    private <T> void setOnTaskCompletedListener(Future<T> task, OnTaskCompletedListener<T> listener) {
        // The caller returns at once, and the wait on the SDK future happens on a pool thread.
        s_executorService.submit(() -> {
            try {
                T result = task.get();
                listener.onCompleted(result);
            } catch (Exception ex) {
                XLog.e(logTag, "Recognition failed: " + ex);
                if (onTaskCompletedSuccessListener != null) {
                    onTaskCompletedSuccessListener.onFail();
                }
            }
            return null;
        });
    }


    public OnTaskCompletedSuccessListener getOnTaskCompletedSuccessListener() {
        return onTaskCompletedSuccessListener;
    }

    /**
     * Callbacks read this field only when their work finishes, so tasks already running report to
     * the listener set here.
     */
    public void setOnTaskCompletedSuccessListener(OnTaskCompletedSuccessListener onTaskCompletedSuccessListener) {
        this.onTaskCompletedSuccessListener = onTaskCompletedSuccessListener;
    }

    public void setOnTaskListener(OnTaskListener onTaskListener) {
        this.onTaskListener = onTaskListener;
    }
}
