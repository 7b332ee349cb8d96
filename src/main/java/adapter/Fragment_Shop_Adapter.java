/*
 * Shows cars as item_shop_car rows. Each row gets a Glide image from URLStatics.HRADER_IMAGE plus
 * the car's image path, and its name, price, year and mileage with unit suffixes. setData swaps in
 * a new list and refreshes every row, and a tap on a row hands the car's id to the itemImageClick
 * listener.
 */
package adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bean.Fragment_ShopBean;

import com.bumptech.glide.Glide;
import com.hongmeng.R;

import http.URLStatics;

import java.util.ArrayList;
import java.util.List;

/**
 * The car grid of Fragment_Shop. A tap on a car passes its id to the itemImageClick set by the
 * owner.
 */
public class Fragment_Shop_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter: setData copies the elements in, so later changes to the caller's list
     * show only after another setData call.
     */
    private List<Fragment_ShopBean.DataBean> data = new ArrayList<>();
    /**
     * Has to be set before any row is tapped, because the click handler calls it without checking
     * for null.
     */
    itemImageClick itemImageClick;

    /**
     * Replaces all cars with a copy of the given list.
     */
    public void setData(List<Fragment_ShopBean.DataBean> data_) {
        data.clear();
        data.addAll(data_);
        notifyDataSetChanged();
    }

    public void setItemImageClick(itemImageClick itemImageClick) {
        this.itemImageClick = itemImageClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_car, parent, false);
        return new CarHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CarHolder) holder).showCarHolder(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class CarHolder extends RecyclerView.ViewHolder {
        ImageView carIv;
        TextView nameTv;
        TextView priceTv;
        TextView yearTv;
        TextView usedTv;

        public CarHolder(View itemView) {
            super(itemView);
            carIv = itemView.findViewById(R.id.shop_car_iv);
            nameTv = itemView.findViewById(R.id.shop_car_name_tv);
            priceTv = itemView.findViewById(R.id.shop_car_price_tv);
            yearTv = itemView.findViewById(R.id.shop_car_year_tv);
            usedTv = itemView.findViewById(R.id.shop_car_used_tv);
        }

        void showCarHolder(final Fragment_ShopBean.DataBean dataBean) {
            Glide.with(itemView.getContext()).load(URLStatics.HRADER_IMAGE + dataBean.getImage()).dontAnimate().into(carIv);
            nameTv.setText(dataBean.getName() + "");
            // Numbers print as Java formats them: a sellPrice of 12.5 becomes "12.5万" and 8.0
            // becomes "8.0万".
            priceTv.setText(dataBean.getSellPrice() + "万");
            yearTv.setText(dataBean.getMakeData() + "年");
            usedTv.setText(dataBean.getShowUsed() + "万公里");
            // A new listener is set on every bind, so a recycled row reports the car it shows now,
            // not the car it was created for.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemImageClick.onclcik(dataBean.getId());
                }
            });
        }
    }

    public interface itemImageClick {
        void onclcik(String id);
    }
}
