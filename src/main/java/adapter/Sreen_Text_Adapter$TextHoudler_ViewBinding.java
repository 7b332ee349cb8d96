/*
 * Connects a Sreen_Text_Adapter row holder to the label and container views of its row layout, and
 * clears them on unbind.
 */
package adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongmeng.R;

public class Sreen_Text_Adapter$TextHoudler_ViewBinding implements Unbinder {
  private Sreen_Text_Adapter.TextHoudler target;

  @UiThread
  public Sreen_Text_Adapter$TextHoudler_ViewBinding(Sreen_Text_Adapter.TextHoudler target,
      View source) {
    this.target = target;

    target.texthoudlerTv = Utils.findRequiredViewAsType(source, R.id.texthoudler_tv, "field 'texthoudlerTv'", TextView.class);
    // Throws if the container with this id is missing or is not a RelativeLayout, so the layout
    // and the field types must match.
    target.texthoudlerLayout = Utils.findRequiredViewAsType(source, R.id.texthoudler_layout, "field 'texthoudlerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sreen_Text_Adapter.TextHoudler target = this.target;
    // Calling unbind a second time throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.texthoudlerTv = null;
    target.texthoudlerLayout = null;
  }
}
