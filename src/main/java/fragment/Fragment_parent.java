/*
 * Base fragment that inflates the subclass's layout into contentView, then calls initData and
 * addOnclick in that order, so both may use it.
 */
package fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Fragment_parent extends Fragment {
    public View contentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root view's layout parameters from XML are not applied.
        contentView = inflater.inflate(setContentView(), null);
        initData();
        addOnclick();
        return contentView;
    }

    public abstract int setContentView();

    public abstract void initData();

    public abstract void addOnclick();
}
