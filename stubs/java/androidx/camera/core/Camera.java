// A plain stand-in for CameraX (Camera) in this build: a device, and there is no camera here.
package androidx.camera.core;

/**
 * The camera use cases were bound to.
 */
public interface Camera {
}
