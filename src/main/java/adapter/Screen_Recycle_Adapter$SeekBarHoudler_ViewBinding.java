/*
 * Binds the slider row holder's eight views by resource id: the title, the range label, the
 * RangeSeekBar and the five scale labels. unbind nulls the same eight fields and can run only once
 * per binding.
 */
package adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongmeng.R;

import widget.RangeSeekBar;

public class Screen_Recycle_Adapter$SeekBarHoudler_ViewBinding implements Unbinder {
  private Screen_Recycle_Adapter.SeekBarHoudler target;

  @UiThread
  public Screen_Recycle_Adapter$SeekBarHoudler_ViewBinding(Screen_Recycle_Adapter.SeekBarHoudler target,
      View source) {
    this.target = target;

    target.chooseTv = Utils.findRequiredViewAsType(source, R.id.choose_tv, "field 'chooseTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    // The slider is looked up as the project's RangeSeekBar type, so the layout's view with this
    // id must be that class or a subclass, or the lookup throws.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", RangeSeekBar.class);
    // The scale labels are only bound here and are filled in by the adapter, which never sets
    // seek_tv1, so it keeps the layout's text.
    target.seek_tv1 = Utils.findRequiredViewAsType(source, R.id.seek_tv1, "field 'seek_tv1'", TextView.class);
    target.seek_tv2 = Utils.findRequiredViewAsType(source, R.id.seek_tv2, "field 'seek_tv2'", TextView.class);
    target.seek_tv3 = Utils.findRequiredViewAsType(source, R.id.seek_tv3, "field 'seek_tv3'", TextView.class);
    target.seek_tv4 = Utils.findRequiredViewAsType(source, R.id.seek_tv4, "field 'seek_tv4'", TextView.class);
    target.seek_tv5 = Utils.findRequiredViewAsType(source, R.id.seek_tv5, "field 'seek_tv5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Screen_Recycle_Adapter.SeekBarHoudler target = this.target;
    // A null target means unbind already ran, and the exception stops a double clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseTv = null;
    target.priceTv = null;
    target.seekbar = null;
    target.seek_tv1 = null;
    target.seek_tv2 = null;
    target.seek_tv3 = null;
    target.seek_tv4 = null;
    target.seek_tv5 = null;
  }
}
