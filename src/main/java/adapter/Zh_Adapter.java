/*
 * Backs a ListView with one TextView row per ZHW_bean and colours each row by its ischeck flag.
 */
package adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.ZHW_bean;

import com.hongmeng.R;

import java.util.List;

/**
 * Rows of the sort popup. The checked sort shows in red, the others in dark grey.
 */
public class Zh_Adapter extends BaseAdapter {
    /**
     * Held by reference, so the owner can flip the ischeck flags in this list and call
     * notifyDataSetChanged to recolour the rows.
     */
    private List<ZHW_bean> data;

    public Zh_Adapter(List<ZHW_bean> data) {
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zh, parent, false);
        }
        TextView nameTv = convertView.findViewById(R.id.zh_tv);
        nameTv.setText(data.get(position).getName() + "");
        // The colour is set on every call, so a reused convertView never keeps the red of the row
        // it showed before.
        nameTv.setTextColor(Color.parseColor(data.get(position).isIscheck() ? "#EA4235" : "#333333"));
        return convertView;
    }
}
