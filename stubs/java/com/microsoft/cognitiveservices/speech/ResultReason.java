// A plain stand-in for the Azure Speech SDK (ResultReason) in this build: a cloud service that is not rebuilt.
package com.microsoft.cognitiveservices.speech;

public enum ResultReason {
    NoMatch, Canceled, RecognizedSpeech, TranslatedSpeech, SynthesizingAudioCompleted
}
