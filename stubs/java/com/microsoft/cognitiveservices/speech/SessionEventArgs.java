// A plain stand-in for the Azure Speech SDK (SessionEventArgs) in this build: a cloud service that is not rebuilt.
package com.microsoft.cognitiveservices.speech;

public class SessionEventArgs {
    private final String sessionId;

    SessionEventArgs(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "SessionId:" + sessionId;
    }
}
