// A plain stand-in for the Azure Speech SDK (TranslationRecognitionResult) in this build: a cloud service that is not rebuilt.
package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.ResultReason;

import java.util.Map;

public class TranslationRecognitionResult {
    private final ResultReason reason;
    private final Map<String, String> translations;

    TranslationRecognitionResult(ResultReason reason, Map<String, String> translations) {
        this.reason = reason;
        this.translations = translations;
    }

    public ResultReason getReason() {
        return reason;
    }

    /** Target language code to translated text. */
    public Map<String, String> getTranslations() {
        return translations;
    }
}
