// A plain stand-in for the Azure Speech SDK (SpeechTranslationConfig) in this build: a cloud service that is not rebuilt.
package com.microsoft.cognitiveservices.speech.translation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The subscription, region, spoken language and target languages of a translation.
 */
public class SpeechTranslationConfig {
    private final String subscriptionKey;
    private final String region;
    private final Map<String, String> properties = new HashMap<>();
    private final List<String> targetLanguages = new ArrayList<>();
    private String recognitionLanguage = "en-US";

    private SpeechTranslationConfig(String subscriptionKey, String region) {
        this.subscriptionKey = subscriptionKey;
        this.region = region;
    }

    public static SpeechTranslationConfig fromSubscription(String subscriptionKey, String region) {
        return new SpeechTranslationConfig(subscriptionKey, region);
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public void setSpeechRecognitionLanguage(String language) {
        recognitionLanguage = language;
    }

    public void addTargetLanguage(String language) {
        targetLanguages.add(language);
    }

    public ArrayList<String> getTargetLanguages() {
        return new ArrayList<>(targetLanguages);
    }

    public void removeTargetLanguage(String language) {
        targetLanguages.remove(language);
    }
}
