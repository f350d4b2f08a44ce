/*
 * Binds UIColorSelectPopDialog's five views from the layout root passed in: the cancel and confirm
 * buttons, the hex label, the swatch and the ColorPickerView. Each lookup fails if its id is
 * missing or the view has another type, so the layout must hold all five. unbind nulls every field
 * once. A second call throws IllegalStateException, because target has already been cleared.
 */
package com.classic.buddha.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.buddha.R;

import top.defaults.colorpicker.ColorPickerView;

public class UIColorSelectPopDialog_ViewBinding implements Unbinder {
  private UIColorSelectPopDialog target;

  @UiThread
  public UIColorSelectPopDialog_ViewBinding(UIColorSelectPopDialog target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tvColor, "field 'tvColor'", TextView.class);
    target.tvTextColorRight = Utils.findRequiredViewAsType(source, R.id.tv_text_color_right, "field 'tvTextColorRight'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'colorPickerView'", ColorPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIColorSelectPopDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated unbind be detected.
    this.target = null;

    target.tvCancel = null;
    target.tvColor = null;
    target.tvTextColorRight = null;
    target.tvConfirm = null;
    target.colorPickerView = null;
  }
}
