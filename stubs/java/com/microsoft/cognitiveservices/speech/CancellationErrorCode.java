// A plain stand-in for the Azure Speech SDK (CancellationErrorCode) in this build: a cloud service that is not rebuilt.
package com.microsoft.cognitiveservices.speech;

public enum CancellationErrorCode {
    NoError, ConnectionFailure
}
