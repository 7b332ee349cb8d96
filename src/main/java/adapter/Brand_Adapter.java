/*
 * Shows brands as rows of a logo and a name, and lets the user pick one. setData replaces the list
 * and redraws, and each holder reads the adapter's list by position when bound. A tap writes the
 * chosen brand's id into every entry of the shared URLStatics.list whose key is brandId and marks
 * it checked. It also passes the name to Tools.setSharedPreferencesValues under the key brandname,
 * then finishes the hosting activity.
 */
package adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.Brand_List;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hongmeng.R;

import http.URLStatics;

import java.util.ArrayList;
import java.util.List;

import utils.Tools;

public class Brand_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Activity activity;
    /**
     * The adapter owns this list: setData copies elements into it, so later changes to the
     * caller's list do not show until setData is called again.
     */
    private List<Brand_List.DataBean> data = new ArrayList<>();

    public Brand_Adapter(Activity activity) {

        this.activity = activity;
    }

    public void setData(List<Brand_List.DataBean> data_) {
        data.clear();
        data.addAll(data_);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rand_dapter, parent, false);
        Brand_AdapterHolder holder = new Brand_AdapterHolder(view);
        return holder;


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        Brand_AdapterHolder brand_adapterHolder = (Brand_AdapterHolder) holder;
        brand_adapterHolder.showBrand_AdapterHolder(position);


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Brand_AdapterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rand_icon)
        ImageView randIcon;
        @BindView(R.id.ran_tv)
        TextView ranTv;
        @BindView(R.id.brand_layout)
        LinearLayout brand_layout;
        public Brand_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void showBrand_AdapterHolder(final int position){
            // The logo URL is a fixed host followed by the item's image path. The name gets an
            // empty string appended, so a null name shows as the text null.
            Glide.with(itemView.getContext()).load("http://www.brandshop.example" + data.get(position).getImage()).dontAnimate().into(randIcon);
            ranTv.setText(data.get(position).getName()+"");
            brand_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If no entry has the brandId key, nothing is stored or saved, yet the
                    // activity still finishes.
                    for (int i=0;i<URLStatics.list.size();i++){
                        if (URLStatics.list.get(i).getKey().equals("brandId")){
                            URLStatics.list.get(i).setValue(data.get(position).getId()+"");
                            URLStatics.list.get(i).setCheck(true);
                            Tools.setSharedPreferencesValues(itemView.getContext(),"brandname",data.get(position).getName());
                        }
                    }



                    activity.finish();
                }
            });

        }
    }
}
