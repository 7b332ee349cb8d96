/*
 * Lists the screening filters: an item of type 2 becomes a range slider row, and every other item
 * becomes a titled two-column grid of options. Slider rows restore their thumbs from the shared
 * URLStatics.seekbarlist. On each range change they write the chosen bounds into the
 * URLStatics.list entries named by the item's value string, then record them back in seekbarlist.
 * Option rows hand the item's options to an image or text adapter and keep the picked index on the
 * item itself, so the pick survives rebinding.
 */
package adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bean.Buy_Bean;
import bean.Screen_Bean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hongmeng.R;

import http.URLStatics;

import java.util.ArrayList;
import java.util.List;

import widget.OnRangeChangedListener;
import widget.RangeSeekBar;

public class Screen_Recycle_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int SEEKBAR_TYPE = 0;
    private static final int OTHER_TYPE = 1;
    private static final int IMAGE_TYPE = 2;
    private static final int TEXT_TYPE = 3;

    /**
     * The adapter owns this copy of the filter items; setData clears it, copies the new ones in,
     * then redraws every row.
     */
    private List<Screen_Bean.DataBeanX> data = new ArrayList<>();

    public void setData(List<Screen_Bean.DataBeanX> data_) {

        data.clear();
        data.addAll(data_);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // getItemViewType yields only SEEKBAR_TYPE or OTHER_TYPE, so one of these two cases always
        // runs and a holder is always returned.
        switch (viewType) {
            case SEEKBAR_TYPE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seekbarhoudler, parent, false);
                holder = new SeekBarHoudler(view);
                break;
            case OTHER_TYPE:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.scree_seed_layout, parent, false);
                holder = new OtherHoudler(view1);
                break;
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == SEEKBAR_TYPE) {
            SeekBarHoudler seekBarHoudler = (SeekBarHoudler) holder;
            seekBarHoudler.showSeekBarHoudler(data.get(position));

        } else if (getItemViewType(position) == OTHER_TYPE) {
            OtherHoudler otherHoudler = (OtherHoudler) holder;

            otherHoudler.showOtherHoudler(data.get(position));


        }


    }

    @Override
    public int getItemViewType(int position) {


        // An item type of 2 selects the slider; any other value falls to the option grid.
        return data.get(position).getType() == 2 ? SEEKBAR_TYPE : OTHER_TYPE;

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class SeekBarHoudler extends RecyclerView.ViewHolder {
        @BindView(R.id.choose_tv)
        TextView chooseTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.seekbar)
        RangeSeekBar seekbar;
        @BindView(R.id.seek_tv1)
        TextView seek_tv1;
        @BindView(R.id.seek_tv2)
        TextView seek_tv2;
        @BindView(R.id.seek_tv3)
        TextView seek_tv3;
        @BindView(R.id.seek_tv4)
        TextView seek_tv4;
        @BindView(R.id.seek_tv5)
        TextView seek_tv5;

        public SeekBarHoudler(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        void showSeekBarHoudler(final Screen_Bean.DataBeanX dataBeanX) {

            // getMinOrMax must hold at least two comma-separated numbers, lower bound first.
            // num[1] is also the full scale against which the thumb percentages are measured.
            final String[] num = dataBeanX.getMinOrMax().split(",");


            chooseTv.setText(dataBeanX.getName() + "");

            // The step is a fifth of the span, and labels two to five show one to four steps, not
            // offset by the lower bound: with 10,60 the step is 10 and they read 10.00, 20.00,
            // 30.00, 40.00.
            Float numa = (Float.valueOf(num[1]) - Float.valueOf(num[0])) / 5;
            String result2 = String.format("%.2f", numa);
            String result3 = String.format("%.2f", numa * 2);
            String result4 = String.format("%.2f", numa * 3);
            String result5 = String.format("%.2f", numa * 4);

            seek_tv2.setText(result2 + "");
            seek_tv3.setText(result3 + "");
            seek_tv4.setText(result4 + "");
            seek_tv5.setText(result5 + "");

            // The label starts with the placeholder text, the same one the listener shows for an
            // unlimited range, and is replaced below only when a stored range is found.
            priceTv.setText("不限");


            Float min = 0.0f, max = 0.0f;
            boolean hasseek = false;
            // The item's value names two keys, the lower bound's first and the upper bound's
            // second. With fewer than two parts, no stored range is read here and none is written
            // by the listener.
            final String[] stkl = dataBeanX.getValue().split(",");

            // Each stored entry whose key matches one of the two names supplies that bound. A
            // missing bound stays 0, yet hasseek turns true if either one is found.
            for (int i = 0; i < URLStatics.seekbarlist.size(); i++) {

                if (stkl.length > 1) {
                    if (URLStatics.seekbarlist.get(i).getKey().equals(stkl[0])) {

                        min = Float.valueOf(URLStatics.seekbarlist.get(i).getValue());
                        hasseek = true;

                    } else if (URLStatics.seekbarlist.get(i).getKey().equals(stkl[1])) {

                        max = Float.valueOf(URLStatics.seekbarlist.get(i).getValue());
                        hasseek = true;
                    }
                }


            }


            if (hasseek) {

                // Stored amounts become thumb percentages of num[1]: with 10,60 and a stored
                // 30-60, the thumbs go to 50 and 100.
                seekbar.setValue(100 * min / Float.valueOf(num[1]), 100 * max / Float.valueOf(num[1]));
                priceTv.setText(min + "-" + max);

            } else {
                // A recycled row shows no earlier item's thumbs.
                seekbar.setValue(0, 100);
            }


            Log.v("this", min + "==position====" + max);


            seekbar.setOnRangeChangedListener(new OnRangeChangedListener() {

                @Override
                public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {


                    String[] stkl = dataBeanX.getValue().split(",");


                    // The upper thumb, converted to an amount, decides the case: equal to num[1]
                    // or to num[0] means no limit. With 10,60, a top thumb at 100 gives 60, so the
                    // no-limit branch runs.
                    if (max / 100 * (Float.valueOf(num[1])) != Float.valueOf(num[1]) && max / 100 * Float.valueOf(num[1]) != Float.valueOf(num[0])) {


                        // Both bounds scale by num[1]. With "10,60" and both thumbs at 50%, this
                        // gives 30.00 and 30.00.
                        String resultmin = String.format("%.2f", min / 100 * Float.valueOf(num[1]));

                        String resultmax = String.format("%.2f", max / 100 * (Float.valueOf(num[1])));

                        priceTv.setText(resultmin + "-" + resultmax);

                        // Each request entry keyed by the lower or upper name gets its bound and
                        // is marked checked.
                        for (int i = 0; i < URLStatics.list.size(); i++) {

                            if (stkl.length > 1) {
                                if (URLStatics.list.get(i).getKey().equals(stkl[0])) {
                                    // Both bounds are written as the label shows them, 0.00 too.
                                    URLStatics.list.get(i).setValue(resultmin + "");
                                    URLStatics.list.get(i).setCheck(true);

                                } else if (URLStatics.list.get(i).getKey().equals(stkl[1])) {
                                    URLStatics.list.get(i).setValue(resultmax + "");
                                    URLStatics.list.get(i).setCheck(true);


                                }
                            }

                        }


                    } else {

                        // In the no-limit case both entries are emptied, but their check flags are
                        // left as they were.
                        priceTv.setText("不限");
                        for (int i = 0; i < URLStatics.list.size(); i++) {

                            if (stkl.length > 1) {
                                if (URLStatics.list.get(i).getKey().equals(stkl[0])) {
                                    URLStatics.list.get(i).setValue("");

                                } else if (URLStatics.list.get(i).getKey().equals(stkl[1])) {
                                    URLStatics.list.get(i).setValue("");

                                }
                            }

                        }
                    }


                    // As above, a value without both keys stores nothing.
                    if (stkl.length <= 1) {
                        return;
                    }
                    boolean hasvalue = false;

                    // Both amounts are recomputed, so seekbarlist records the thumb positions even
                    // in the no-limit case. On the next bind they are read back and shown as
                    // amounts instead of the placeholder.
                    String resultmin = String.format("%.2f", min / 100 * Float.valueOf(num[1]));

                    String resultmax = String.format("%.2f", max / 100 * (Float.valueOf(num[1])));
                    for (int j = 0; j < URLStatics.seekbarlist.size(); j++) {

                        if (URLStatics.seekbarlist.get(j).getKey().equals(stkl[0])) {
                            URLStatics.seekbarlist.get(j).setValue(resultmin + "");
                            // This slider's keys are stored: they are added only when not found.
                            hasvalue = true;


                        }

                        if (URLStatics.seekbarlist.get(j).getKey().equals(stkl[1])) {
                            URLStatics.seekbarlist.get(j).setValue(resultmax + "");


                        }
                    }


                    // New entries start with check false; restoring in showSeekBarHoudler reads
                    // only their values.
                    if (!hasvalue) {
                        Buy_Bean buy_bean = new Buy_Bean(stkl[0], resultmin + "", false);
                        Buy_Bean buy_bean1 = new Buy_Bean(stkl[1], resultmax + "", false);
                        URLStatics.seekbarlist.add(buy_bean);
                        URLStatics.seekbarlist.add(buy_bean1);

                    }

                }

                @Override
                public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                }
            });


        }
    }

    public class OtherHoudler extends RecyclerView.ViewHolder {
        @BindView(R.id.seed_tv)
        TextView seedTv;
        @BindView(R.id.scree_seed_recycle)
        RecyclerView screeSeedRecycle;

        /**
         * Kept on the holder so that the click callback below reaches the image adapter made in
         * the latest bind.
         */
        Scree_Image_Seed_Adapter adapter;

        public OtherHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void showOtherHoudler(final Screen_Bean.DataBeanX dataBeanX) {

            seedTv.setText(dataBeanX.getName() + "");

            // A fresh two-column grid manager and adapter are built on every bind, replacing those
            // of the item the row showed before.
            GridLayoutManager layoutManage = new GridLayoutManager(itemView.getContext(), 2);
            screeSeedRecycle.setLayoutManager(layoutManage);

            // The first option decides for the whole group: an image there selects image tiles,
            // while an empty option list or a null first image selects text tiles.
            if (dataBeanX.getData().size() > 0 && dataBeanX.getData().get(0).getImg() != null) {
                adapter = new Scree_Image_Seed_Adapter(dataBeanX.getValue());
                // The item's saved index is passed on, so a rebound row shows the earlier pick.
                adapter.setChechitemt(dataBeanX.getCheckitem());
                adapter.setData(dataBeanX.getData());

                adapter.setScreen_seed_adapterClick(new Scree_Image_Seed_Adapter.Screen_Seed_AdapterClick() {
                    @Override
                    public void screenonclick(int position) {
                        // A tap stores the index on the item, which outlives this holder, and
                        // passes it to the adapter as at bind time.
                        dataBeanX.setCheckitem(position);
                        adapter.setChechitemt(position);


                    }
                });
                screeSeedRecycle.setAdapter(adapter);
            } else {
                final Sreen_Text_Adapter text_adapter = new Sreen_Text_Adapter(dataBeanX.getValue());
                text_adapter.setData(dataBeanX.getData());
                text_adapter.setChechitemt(dataBeanX.getCheckitem());
                text_adapter.setSreen_text_onclick(new Sreen_Text_Adapter.Sreen_Text_Onclick() {
                    @Override
                    public void onclick(int position) {
                        dataBeanX.setCheckitem(position);
                        text_adapter.setChechitemt(position);

                    }
                });
                screeSeedRecycle.setAdapter(text_adapter);
            }

        }
    }

}
