/*
 * Shows a list of strings as tappable text rows and reports the tapped string to a listener.
 * setData copies the given strings into the adapter's own list and redraws. Each bound row reads
 * its text from that list by position. When a flexbox layout manager places the rows, each row is
 * told to grow so the rows on one line share the spare width. The listener set through
 * setHotonclcik is called directly on each tap, so it must be set before rows can be clicked.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.hongmeng.R;

import java.util.ArrayList;
import java.util.List;

public class Serach_hot_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> data = new ArrayList<>();

    public void setHotonclcik(Hotonclcik hotonclcik) {
        this.hotonclcik = hotonclcik;
    }

    Hotonclcik hotonclcik;

    /**
     * Clears and then copies, so the rows follow this adapter's list, not the caller's list
     * object. An empty list gives zero rows.
     */
    public void setData(List<String> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.erach_hot_dapter, parent, false);
        return new Serach_hot_AdapterAdapter(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Serach_hot_AdapterAdapter serach_hot_adapterAdapter = (Serach_hot_AdapterAdapter) holder;
        serach_hot_adapterAdapter.showSerach_hot_AdapterAdapter(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Serach_hot_AdapterAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.serach_tv)
        TextView serachTv;

        public Serach_hot_AdapterAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void showSerach_hot_AdapterAdapter(final int position) {
            ViewGroup.LayoutParams layoutParams = serachTv.getLayoutParams();
            // Only items placed by a FlexboxLayoutManager carry these params. With grow 1, text
            // views on the same line divide the leftover width between them.
            if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                ((FlexboxLayoutManager.LayoutParams) serachTv.getLayoutParams()).setFlexGrow(1);
            }
            serachTv.setText(data.get(position) + "");

            serachTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the string at tap time, using the position captured when the row
                    // was last bound. setData redraws every row, which refreshes that position.
                    hotonclcik.hotclick(data.get(position));
                }
            });
        }
    }


    public interface Hotonclcik {
        void hotclick(String s);
    }
}
