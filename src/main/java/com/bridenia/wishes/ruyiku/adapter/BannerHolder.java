/*
 * Builds one banner page for each IndexBanner for a banner library. createView picks a layout by
 * the item's type, fills the title, lecturer text (parsed as HTML), play count with creation time,
 * and duration, and loads images through GlideUitl. It also makes the background image open a
 * player screen. Type "1" opens AudioPlayActivity with the id as an intent extra; any other type
 * opens PlayingActivity after storing the id in its static mId.
 */
package com.bridenia.wishes.ruyiku.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.ui.AudioPlayActivity;
import com.bridenia.wishes.ruyiku.ui.PlayingActivity;
import com.bridenia.wishes.ruyiku.utils.GlideUitl;
import com.bridenia.wishes.ruyiku.view.XCRoundRectImageView;
import com.ms.banner.holder.BannerViewHolder;

import java.util.List;

public class BannerHolder  implements BannerViewHolder {
    /**
     * The caller's list is kept by reference, so later changes to it show up in pages created
     * afterwards.
     */
    List<Media.IndexBanner> list;
    public BannerHolder(List<Media.IndexBanner> list) {
       this.list=list;
    }
    @Override
    public View createView(Context context, final int position, Object data) {
        View view;
        // Type is compared as a string, so only exactly "1" takes the first layout and every other
        // value takes the second.
        if(list.get(position).getType().equals("1")){
            // Inflated with no parent, so the XML root's layout params are not applied here.
            view = LayoutInflater.from(context).inflate(R.layout.banner_ui_one, null);
            ((TextView)view.findViewById(R.id.tv_title)).setText(list.get(position).getTitle());
            ((TextView)view.findViewById(R.id.tv_data)).setText(Html.fromHtml(list.get(position).getLecturerName()));
            ((TextView)view.findViewById(R.id.tv_riqi)).setText(list.get(position).getPlayCount() + " · "+list.get(position).getCreateTime());
            TextView textView=view.findViewById(R.id.tv_shichang);
            ImageView imageView = view.findViewById(R.id.iv_bg);
            GlideUitl.loadgaosiImage3(context,list.get(position).getPic(), imageView);
            textView.setText(list.get(position).getTime());
            // Only the background image reacts to clicks, and position is captured so each page
            // opens its own item.
            imageView.setOnClickListener(v -> {
                Intent intent=new Intent(context, AudioPlayActivity.class);
                intent.putExtra("id",list.get(position).getId());
                context.startActivity(intent);
            });
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.banner_ui_two, null);
            ((TextView)view.findViewById(R.id.tv_title)).setText(list.get(position).getTitle());
            ((TextView)view.findViewById(R.id.tv_data)).setText(Html.fromHtml(list.get(position).getLecturerName()));
            ((TextView)view.findViewById(R.id.tv_riqi)).setText(list.get(position).getPlayCount() + " · "+list.get(position).getCreateTime());
            ((TextView)view.findViewById(R.id.tv_shichang)).setText(list.get(position).getTime());
            XCRoundRectImageView iv_imag = view.findViewById(R.id.iv_imag);
            iv_imag.setIsdrawLine(true);
            ImageView imageView = view.findViewById(R.id.iv_bg);
            // The background uses getBanner(), falling back to getPic() when it is empty. The
            // rounded thumbnail always uses getPic().
            GlideUitl.loadgaosiImage3(context,list.get(position).getBanner().isEmpty()?list.get(position).getPic():list.get(position).getBanner(), imageView);
            GlideUitl.loadcropImage(context, iv_imag, list.get(position).getPic(), R.mipmap.videfult, R.mipmap.videfult);
            imageView.setOnClickListener(v -> {
                Intent intent=new Intent(context, PlayingActivity.class);
                // The id is handed over through a static field, not an extra, so it must be set
                // before startActivity.
                PlayingActivity.mId=list.get(position).getId();
                context.startActivity(intent);
            });
        }


        return view;
    }
}
