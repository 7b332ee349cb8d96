/*
 * Shows search history entries as chips and reports a tapped entry's text to a listener.
 * setHistoryList copies the given strings and redraws. Each bound holder stretches its chip inside
 * a flexbox layout and forwards its text through the HostoryOnclick set by setHostoryOnclick.
 */
package adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.hongmeng.R;

import java.util.ArrayList;
import java.util.List;

public class Search_Hostory_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The adapter owns this list: the caller's list is copied in, so editing it later changes
     * nothing shown until the next setHistoryList.
     */
    List<String> historyList = new ArrayList<>();
    HostoryOnclick hostoryOnclick;

    public void setHistoryList(List<String> historyList_) {

        historyList.clear();
        historyList.addAll(historyList_);
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.earch_ostory_dapter, parent, false);
        Search_Hostory_AdapterHoudler adapterHoudler = new Search_Hostory_AdapterHoudler(view);


        return adapterHoudler;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Search_Hostory_AdapterHoudler hostory_adapterHoudler = (Search_Hostory_AdapterHoudler) holder;
        hostory_adapterHoudler.showSearch_Hostory_AdapterHoudler(historyList.get(position));
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    public class Search_Hostory_AdapterHoudler extends RecyclerView.ViewHolder {
        @BindView(R.id.hostory_tv)
        TextView hostoryTv;
        @BindView(R.id.hository_layout)
        LinearLayout hository_layout;

        public Search_Hostory_AdapterHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void showSearch_Hostory_AdapterHoudler(final String s) {

            ViewGroup.LayoutParams lp = hostoryTv.getLayoutParams();
            // Flex grow applies only when the row sits in a FlexboxLayoutManager; with any other
            // manager the params are left alone. A grow of 1 lets the chips share the spare space
            // of their line.
            if (lp instanceof FlexboxLayoutManager.LayoutParams) {
                ((FlexboxLayoutManager.LayoutParams) hostoryTv.getLayoutParams()).setFlexGrow(1);
            }


            hostoryTv.setText(s + "");
            hository_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener is read at tap time, so it must be set before the first tap or
                    // the click throws a NullPointerException. A null entry reaches it as the text
                    // null.
                    hostoryOnclick.hostclick(s + "");

                }
            });


        }
    }

    public void setHostoryOnclick(HostoryOnclick hostoryOnclick) {

        this.hostoryOnclick = hostoryOnclick;
    }

    public interface HostoryOnclick {
        void hostclick(String text);
    }

}
