/*
 * Backs the brand ListView with SortModel rows already in letter order, and finds each row's image
 * by matching its id in the brand list. getView shows the letter header only on the first row of
 * its letter, found by getSectionForPosition then getPositionForSection, and loads or clears the
 * image with Glide. getHeight measures a header-less row once and caches it for scroll arithmetic.
 */
package sortlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.Brand_List;

import com.bumptech.glide.Glide;
import com.hongmeng.R;

import java.util.List;

/**
 * The A–Z brand list. Rows come sorted by letter; the first row of each letter shows the letter
 * above the brand.
 */
public class SortAdapter extends BaseAdapter {
    private Context mContext;
    private List<SortModel> list;
    private List<Brand_List.DataBean> brands;
    /**
     * Cached row height in pixels; -1 until getHeight first measures it.
     */
    private int height = -1;

    public SortAdapter(Context mContext, List<SortModel> list, List<Brand_List.DataBean> brands) {
        this.mContext = mContext;
        this.list = list;
        this.brands = brands;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sort, parent, false);
        }
        TextView letterTv = view.findViewById(R.id.sort_letter_tv);
        TextView nameTv = view.findViewById(R.id.sort_name_tv);
        ImageView brandIv = view.findViewById(R.id.sort_brand_iv);
        SortModel model = list.get(position);
        // When rows 1 to 4 all start with B, the first B row is 1, so only row 1 shows its letter.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            letterTv.setVisibility(View.VISIBLE);
            letterTv.setText(model.getSortLetters());
        } else {
            letterTv.setVisibility(View.GONE);
        }
        nameTv.setText(model.getName() + "");
        String image = null;
        // Brand ids are turned into strings to match the model's string id; the first match wins.
        for (int i = 0; brands != null && i < brands.size(); i++) {
            if ((brands.get(i).getId() + "").equals(model.getId())) {
                image = brands.get(i).getImage();
                break;
            }
        }
        if (image != null) {
            Glide.with(mContext).load("http://www.brandshop.example" + image).dontAnimate().into(brandIv);
        } else {
            // Clearing matters when no brand matches, since a recycled view would otherwise keep
            // the previous row's image.
            Glide.with(mContext).clear(brandIv);
        }
        return view;
    }

    /**
     * The char code of the first letter of the row's sort letters.
     */
    public int getSectionForPosition(int position) {
        // The first char as an int, e.g. B gives 66, the same value getPositionForSection
        // compares.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * The first row whose sort letters start with the given char, or -1.
     */
    public int getPositionForSection(int section) {
        // Scanning from the top returns the earliest row of the letter.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The height in pixels of one brand row without its letter header, measured from item_sort.
     */
    public int getHeight() {
        if (height < 0) {
            // Inflated without a parent and measured unbounded in both directions, so the result
            // is the layout's natural height.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sort, null);
            view.findViewById(R.id.sort_letter_tv).setVisibility(View.GONE);
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();
        }
        return height;
    }
}
