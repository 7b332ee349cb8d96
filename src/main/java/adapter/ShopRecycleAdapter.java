/*
 * Lists strings as text rows, each with an icon drawn to the right of its text, and passes the
 * tapped string to a listener. setStringList replaces the adapter's own copy of the strings and
 * redraws. onBindViewHolder hands each holder its string, and the holder then sets the text, the
 * icon and the click handler. The listener from setTextOnclick is called directly on tap, so it
 * must be set before rows are tapped.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hongmeng.R;

import java.util.ArrayList;
import java.util.List;

public class ShopRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> stringList = new ArrayList<>();

    /**
     * Copies the elements rather than keeping the caller's list, then redraws every row.
     */
    public void setStringList(List<String> stringList) {
        this.stringList.clear();
        this.stringList.addAll(stringList);
        notifyDataSetChanged();
    }

    public void setTextOnclick(textOnclick textOnclick) {
        this.textOnclick = textOnclick;
    }

    textOnclick textOnclick;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shoprecycleadapter, parent, false);
        return new ShopRecycleAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShopRecycleAdapterHolder shopRecycleAdapterHolder = (ShopRecycleAdapterHolder) holder;
        shopRecycleAdapterHolder.showShopRecycleAdapterHolder(stringList.get(position));
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public class ShopRecycleAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_recycle_tv)
        TextView shopRecycleTv;

        public ShopRecycleAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void showShopRecycleAdapterHolder(final String s) {
            // Concatenating with "" turns a null element into the text "null" instead of passing
            // null to setText.
            shopRecycleTv.setText(s + "");
            // setCompoundDrawables draws nothing unless the drawable has bounds, which getWhDrable
            // sets. The third slot places the icon to the right of the text.
            shopRecycleTv.setCompoundDrawables(null, null, getWhDrable(itemView.getContext(), R.mipmap.ico_off), null);
            shopRecycleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // s is captured when the row is bound, so a tap reports the string that row
                    // showed at its last bind.
                    textOnclick.onclck(s);
                }
            });
        }
    }

    /**
     * Loads the drawable and sets its bounds to the image's own size. For example, a 48 by 48
     * image gets the bounds (0, 0, 48, 48).
     */
    private Drawable getWhDrable(Context activity, int drableRid) {
        Drawable drawable = activity.getResources().getDrawable(drableRid);
        // drawable.getMinimumWidth()/drawable.getMinimumHeight()没有文件大小;
        // drawable.getIntrinsicWidth()/getIntrinsicHeight()文件本身大小
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public interface textOnclick {
        void onclck(String s);
    }
}
