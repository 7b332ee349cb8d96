/*
 * Shows filter options as selectable chips. A tap writes the option's text into every entry of the
 * shared URLStatics.list whose key equals the value given to the constructor, marks those entries
 * checked, then reports the tapped position to the listener. The row at chechitemt is drawn red
 * and every other row grey. Unlike the price adapter, setChechitemt redraws all rows, so the
 * highlight moves as soon as the index changes.
 */
package adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.Screen_Bean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hongmeng.R;

import http.URLStatics;

import java.util.ArrayList;
import java.util.List;

public class Sreen_Text_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Screen_Bean.DataBeanX.DataBean> data = new ArrayList<>();
    Sreen_Text_Onclick sreen_text_onclick;
    /**
     * -1 matches no position, so no row starts highlighted.
     */
    private int chechitemt = -1;
    private String value;

    /**
     * value is the key in URLStatics.list that taps on this adapter update.
     */
    public Sreen_Text_Adapter(String value) {
        this.value = value;
    }

    /**
     * Redraws every row, so the previously highlighted row turns grey and the new one turns red
     * immediately.
     */
    public void setChechitemt(int chechitemt) {
        this.chechitemt = chechitemt;
        notifyDataSetChanged();
    }

    public void setData(List<Screen_Bean.DataBeanX.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setSreen_text_onclick(Sreen_Text_Onclick sreen_text_onclick) {
        this.sreen_text_onclick = sreen_text_onclick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.texthoudler, parent, false);
        TextHoudler viewHolder = new TextHoudler(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextHoudler textHoudler = (TextHoudler) holder;
        textHoudler.showTextHoudler(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class TextHoudler extends RecyclerView.ViewHolder {
        @BindView(R.id.texthoudler_tv)
        TextView texthoudlerTv;
        @BindView(R.id.texthoudler_layout)
        RelativeLayout texthoudlerLayout;

        public TextHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void showTextHoudler(final Screen_Bean.DataBeanX.DataBean dataBean, final int position) {
            if (chechitemt == position) {
                texthoudlerTv.setTextColor(Color.parseColor("#EA3821"));
                texthoudlerLayout.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.boder_all_circular_image_red));
            } else {
                texthoudlerTv.setTextColor(Color.parseColor("#333333"));
                texthoudlerLayout.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.boder_all_circular_image));
            }
            texthoudlerTv.setText(dataBean.getV());
            texthoudlerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates every entry whose key matches value, not just the first. Entries
                    // with other keys are left untouched. The stored value is the displayed text
                    // getV.
                    for (int i = 0; i < URLStatics.list.size(); i++) {
                        if (URLStatics.list.get(i).getKey().equals(value)) {
                            URLStatics.list.get(i).setValue(dataBean.getV() + "");
                            URLStatics.list.get(i).setCheck(true);
                        }
                    }
                    // Called after the shared list is updated. The listener must be set before
                    // rows are tapped.
                    sreen_text_onclick.onclick(position);
                }
            });
        }
    }

    public interface Sreen_Text_Onclick {
        void onclick(int i);
    }
}
