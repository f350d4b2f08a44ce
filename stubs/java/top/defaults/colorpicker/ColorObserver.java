// A replacement of the ColorPicker library (top.defaults.colorpicker) for this build.
package top.defaults.colorpicker;

public interface ColorObserver {
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
