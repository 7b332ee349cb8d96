/*
 * Backs a ListView with one text row per Screen_Bean.DataBeanX, showing its name and reusing
 * convertView when one is given.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.Screen_Bean;

import com.hongmeng.R;

import java.util.List;

/**
 * The list of filter names beside the filter rows of Screen_Activity, one row per filter.
 */
public class Screen_ListAdapter extends BaseAdapter {
    /**
     * This is the caller's own list, not a copy, so changes to it appear only after the owner
     * calls notifyDataSetChanged.
     */
    private List<Screen_Bean.DataBeanX> data;

    public Screen_ListAdapter(List<Screen_Bean.DataBeanX> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen_list, parent, false);
        }
        TextView nameTv = convertView.findViewById(R.id.screen_list_tv);
        // Appending "" turns a null name into the text "null" rather than passing null to setText.
        nameTv.setText(data.get(position).getName() + "");
        return convertView;
    }
}
