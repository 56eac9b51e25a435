/*
 * Supplies the rows of a horizontal category strip, showing each Media.Category's name. Rows are
 * recycled through a ViewHolder stored as the view's tag. The row whose position equals index is
 * drawn in the darker colour and the others in grey, and setIndex moves that highlight and redraws
 * the list.
 */
package com.bridenia.wishes.ruyiku.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;

import java.util.List;

public class HorizontalListViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Media.Category> mTitles;
    /**
     * Position of the highlighted category; it starts at the first one.
     */
    private int index = 0;

    public HorizontalListViewAdapter(Context context, List<Media.Category> titles) {
        this.mContext = context;
        mTitles = titles;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the Category.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        private TextView mTitle;
        private View zhanwei;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled view already carries its holder in the tag, so findViewById runs only once
        // per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.flowview_item_item2, null);
            holder.mTitle = convertView.findViewById(R.id.text);
            holder.zhanwei=convertView.findViewById(R.id.zhanwei);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The zhanwei view is visible only on the row at the last position.
        if(position==mTitles.size()-1){
            holder.zhanwei.setVisibility(View.VISIBLE);
        }else{
            holder.zhanwei.setVisibility(View.GONE);
        }
        // Both branches set a colour because a recycled row may still show the previous row's
        // highlight.
        if (index == position) {
            holder.mTitle.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.mTitle.setTextColor(Color.parseColor("#ff666666"));
        }
        holder.mTitle.setText(mTitles.get(position).getName());

        return convertView;
    }

    /**
     * Any int is accepted; a value outside 0..count-1 leaves no row highlighted.
     */
    public void setIndex(int i) {
        index = i;
        notifyDataSetChanged();
    }
}
