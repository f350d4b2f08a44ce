// A plain stand-in for the Azure Speech SDK (SpeechConfig) in this build: a cloud service that is not rebuilt.
package com.microsoft.cognitiveservices.speech;

import java.util.HashMap;
import java.util.Map;

/**
 * The subscription, region, languages and properties of a speech session.
 */
public class SpeechConfig {
    final String subscriptionKey;
    final String region;
    final Map<String, String> properties = new HashMap<>();
    String recognitionLanguage = "en-US";
    String synthesisLanguage = "en-US";
    boolean wordLevelTimestamps;

    protected SpeechConfig(String subscriptionKey, String region) {
        this.subscriptionKey = subscriptionKey;
        this.region = region;
    }

    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        return new SpeechConfig(subscriptionKey, region);
    }

    public void setSpeechRecognitionLanguage(String language) {
        recognitionLanguage = language;
    }

    public void setSpeechSynthesisLanguage(String language) {
        synthesisLanguage = language;
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public void requestWordLevelTimestamps() {
        wordLevelTimestamps = true;
    }
}
