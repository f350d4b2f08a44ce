// A plain stand-in for CameraX (ProcessCameraProvider) in this build: a device, and there is no camera here.
package androidx.camera.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

/**
 * Binds use cases to a lifecycle. Binding succeeds; the camera it returns has no device behind
 * it, so pictures fail and no preview frames come.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private ProcessCameraProvider() {
    }

    /** Completes on the main thread once the camera has started, a moment after the call, when the screen is up. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        SettableFuture<ProcessCameraProvider> started = SettableFuture.create();
        Handler main = new Handler(Looper.getMainLooper());
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An activity's screen is up once its window is attached (its views then have a display).
                if (context instanceof Activity && !((Activity) context).getWindow().getDecorView().isAttachedToWindow()) {
                    main.postDelayed(this, 100);
                } else {
                    started.set(INSTANCE);
                }
            }
        }, 100);
        return started;
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        return new Camera() {
        };
    }
}
