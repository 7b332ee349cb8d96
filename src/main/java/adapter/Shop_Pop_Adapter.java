/*
 * Shows price-range options as selectable chips. On tap it writes the chosen range into the shared
 * filter list URLStatics.list, then tells the listener which position was tapped. Each row shows
 * its bean's getV. Its getK is split on "-" into the values stored under the keys priceStar and
 * priceEnd. The row at chechitemt is drawn with red text and a red-bordered background, and every
 * other row in grey. The first row clears the range, and the last row sets only a lower bound.
 */
package adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.Shop_Bean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hongmeng.R;

import http.URLStatics;

import java.util.ArrayList;
import java.util.List;

public class Shop_Pop_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Shop_Bean.DataBean> data = new ArrayList<>();
    shopOnclick shopOnclick;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until changed.
     */
    private int chechitemt = 0;

    /**
     * Only stores the index and does not redraw, so rows already shown keep their colours until
     * they are rebound.
     */
    public void setChechitemt(int chechitemt) {
        this.chechitemt = chechitemt;
    }

    public void setShopOnclick(Shop_Pop_Adapter.shopOnclick shopOnclick) {
        this.shopOnclick = shopOnclick;
    }

    public void setData(List<Shop_Bean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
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

        void showTextHoudler(Shop_Bean.DataBean dataBean, final int position) {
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
                    // The first row clears both price bounds and leaves their check flags
                    // unchanged. With a single-item list, position 0 is also the last row, and
                    // this branch wins.
                    if (position == 0) {
                        for (int i = 0; i < URLStatics.list.size(); i++) {
                            if (URLStatics.list.get(i).getKey().equals("priceStar")) {
                                URLStatics.list.get(i).setValue("");
                            } else if (URLStatics.list.get(i).getKey().equals("priceEnd")) {
                                URLStatics.list.get(i).setValue("");
                            }
                        }
                    } else if (position == (data.size() - 1)) {
                        for (int i = 0; i < URLStatics.list.size(); i++) {
                            if (URLStatics.list.get(i).getKey().equals("priceStar")) {
                                URLStatics.list.get(i).setValue("");
                            } else if (URLStatics.list.get(i).getKey().equals("priceEnd")) {
                                URLStatics.list.get(i).setValue("");
                            }
                        }
                        String[] split = data.get(position).getK().split("-");
                        for (int i = 0; i < URLStatics.list.size(); i++) {
                            if (URLStatics.list.get(i).getKey().equals("priceStar")) {
                                if (position == (data.size() - 1)) {
                                    URLStatics.list.get(i).setValue(split[0] + "");
                                    URLStatics.list.get(i).setCheck(true);
                                }
                            }
                        }
                    } else {
                        // Middle rows store the part before "-" in priceStar and the part after it
                        // in priceEnd. For example, "100-200" gives "100" and "200". The key needs
                        // text on both sides of "-", or split[1] throws
                        // ArrayIndexOutOfBoundsException.
                        String[] split = data.get(position).getK().split("-");
                        for (int i = 0; i < URLStatics.list.size(); i++) {
                            if (URLStatics.list.get(i).getKey().equals("priceStar")) {
                                if (position == (data.size() - 1)) {
                                    URLStatics.list.get(i).setValue("");
                                } else {
                                    URLStatics.list.get(i).setValue(split[0] + "");
                                    URLStatics.list.get(i).setCheck(true);
                                }
                            } else if (URLStatics.list.get(i).getKey().equals("priceEnd")) {
                                if (position == (data.size() - 1)) {
                                    URLStatics.list.get(i).setValue(split[0] + "");
                                    URLStatics.list.get(i).setCheck(true);
                                } else {
                                    URLStatics.list.get(i).setValue(split[1] + "");
                                    URLStatics.list.get(i).setCheck(true);
                                }
                            }
                        }
                    }

                    // Runs after the filter entries have been updated, so the listener sees the
                    // new values. It must be set before any tap.
                    shopOnclick.onshClick(position);
                }
            });
        }
    }

    public interface shopOnclick {
        void onshClick(int i);
    }
}
