// A plain stand-in for the Azure Speech SDK (CancellationReason) in this build: a cloud service that is not rebuilt.
package com.microsoft.cognitiveservices.speech;

public enum CancellationReason {
    Error, EndOfStream, CancelledByUser
}
