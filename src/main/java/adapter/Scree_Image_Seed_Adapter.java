/*
 * Lists the image options of one filter row and marks the highlighted one with red text and a red
 * border. A tap writes the option's k into each URLStatics.list entry whose key equals this
 * adapter's key and marks those entries checked. It then saves the option's v under "carTypename"
 * in shared preferences and reports the position to the Screen_Seed_AdapterClick listener. The tap
 * itself does not move the highlight; only a setChechitemt call does.
 */
package adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.Screen_Bean;

import com.bumptech.glide.Glide;
import com.hongmeng.R;

import http.URLStatics;

import java.util.ArrayList;
import java.util.List;

import utils.Tools;

/**
 * Choice grid for one filter whose options have images. The constructor's key is the
 * URLStatics.list key that a click writes the option's k to.
 */
public class Scree_Image_Seed_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Screen_Bean.DataBeanX.DataBean> data = new ArrayList<>();
    Screen_Seed_AdapterClick screen_seed_adapterClick;
    /**
     * -1 means no option is highlighted. The setter refreshes the grid.
     */
    private int chechitemt = -1;
    /**
     * Compared with equals against each entry's key, so it has to match exactly, including case.
     */
    private String key;

    public Scree_Image_Seed_Adapter(String key) {
        this.key = key;
    }

    public void setChechitemt(int chechitemt) {
        this.chechitemt = chechitemt;
        // Every row is rebound because both the old and the new highlighted rows have to be
        // redrawn.
        notifyDataSetChanged();
    }

    public void setData(List<Screen_Bean.DataBeanX.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setScreen_seed_adapterClick(Screen_Seed_AdapterClick screen_seed_adapterClick) {
        this.screen_seed_adapterClick = screen_seed_adapterClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_seed, parent, false);
        return new ImageHoudler(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ImageHoudler) holder).showImageHoudler(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ImageHoudler extends RecyclerView.ViewHolder {
        LinearLayout seedLayout;
        ImageView seedIv;
        TextView seedTv;

        public ImageHoudler(View itemView) {
            super(itemView);
            seedLayout = itemView.findViewById(R.id.image_seed_layout);
            seedIv = itemView.findViewById(R.id.image_seed_iv);
            seedTv = itemView.findViewById(R.id.image_seed_tv);
        }

        void showImageHoudler(final Screen_Bean.DataBeanX.DataBean dataBean, final int position) {
            // Both branches set the colour and the background, because a recycled row may still
            // carry another position's red look.
            if (chechitemt == position) {
                seedTv.setTextColor(Color.parseColor("#EA3821"));
                seedLayout.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.boder_all_circular_image_red));
            } else {
                seedTv.setTextColor(Color.parseColor("#333333"));
                seedLayout.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.boder_all_circular_image));
            }
            Glide.with(itemView.getContext()).load(URLStatics.HRADER_IMAGE + dataBean.getImg()).dontAnimate().into(seedIv);
            seedTv.setText(dataBean.getV() + "");
            seedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every entry keyed like this filter gets the option's k; its name is kept
                    // for the chip Fragment_Shop shows.
                    for (int i = 0; i < URLStatics.list.size(); i++) {
                        if (URLStatics.list.get(i).getKey().equals(key)) {
                            URLStatics.list.get(i).setValue(dataBean.getK() + "");
                            URLStatics.list.get(i).setCheck(true);
                            // This runs once per matching entry, so with several matches the same
                            // v is stored each time.
                            Tools.setSharedPreferencesValues(itemView.getContext(), "carTypename", dataBean.getV());
                        }
                    }
                    // Runs after the list update, so the listener already sees the new values. If
                    // no listener has been set, this call throws.
                    screen_seed_adapterClick.screenonclick(position);
                }
            });
        }
    }

    public interface Screen_Seed_AdapterClick {
        void screenonclick(int position);
    }
}
