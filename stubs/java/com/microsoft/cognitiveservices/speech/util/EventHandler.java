// A plain stand-in for the Azure Speech SDK (EventHandler) in this build: a cloud service that is not rebuilt.
package com.microsoft.cognitiveservices.speech.util;

public interface EventHandler<T> {
    void onEvent(Object sender, T e);
}
