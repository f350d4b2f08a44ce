package com.classic.buddha.model;

/**
 * One translation of recognised speech: the target language code and the translated text.
 */
public class TranslateLanguage {
    private String language;
    private String translation;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }
}
