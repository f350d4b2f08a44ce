// A plain stand-in for CameraX (Preview) in this build: a device, and there is no camera here.
package androidx.camera.core;

/**
 * The preview use case: frames would go to the surface provider; without a camera none come.
 */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    /** Where preview frames are drawn. */
    public interface SurfaceProvider {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
