// A plain stand-in for CameraX (UseCase) in this build: a device, and there is no camera here.
package androidx.camera.core;

/**
 * Something a camera is used for, bound to a lifecycle by ProcessCameraProvider.
 */
public abstract class UseCase {
}
