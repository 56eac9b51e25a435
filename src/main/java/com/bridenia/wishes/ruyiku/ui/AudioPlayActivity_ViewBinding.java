/*
 * Binds the twenty-one view fields of AudioPlayActivity to views in its layout by id, and clears
 * them on unbind so the activity no longer holds those views. The constructor and unbind touch the
 * same fields, so both lists must be kept in step when a view is added or removed.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.view.MyListView;

public class AudioPlayActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
     * detected.
     */
    private AudioPlayActivity target;

    public AudioPlayActivity_ViewBinding(AudioPlayActivity target) {
        // The window's decor view is the search root, so every id below must exist somewhere in
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public AudioPlayActivity_ViewBinding(AudioPlayActivity target, View source) {
        this.target = target;

        // Each call finds the view, casts it to the given class, and throws if the view is missing
        // or of another type; the quoted field name appears in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
        target.tvList = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tvList'", TextView.class);
        target.ivZhuanji = Utils.findRequiredViewAsType(source, R.id.iv_zhuanji, "field 'ivZhuanji'", ImageView.class);
        // Both list fields are MyListView, so the layout must declare that class at
        // lv_zhuangjilist and lv_xiangguan.
        target.lvZhuangjilist = Utils.findRequiredViewAsType(source, R.id.lv_zhuangjilist, "field 'lvZhuangjilist'", MyListView.class);
        target.zhuanjiTitle = Utils.findRequiredViewAsType(source, R.id.zhuanji_title, "field 'zhuanjiTitle'", TextView.class);
        target.tvZhuanjidata = Utils.findRequiredViewAsType(source, R.id.tv_zhuanjidata, "field 'tvZhuanjidata'", TextView.class);
        target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
        // Despite its prefix, tvZhuanjidata2 is bound as a WebView, so its field in
        // AudioPlayActivity must be typed WebView or a supertype of it.
        target.tvZhuanjidata2 = Utils.findRequiredViewAsType(source, R.id.tv_zhuanjidata2, "field 'tvZhuanjidata2'", WebView.class);
        target.ivZhuanjixiangqing = Utils.findRequiredViewAsType(source, R.id.iv_zhuanjixiangqing, "field 'ivZhuanjixiangqing'", ImageView.class);
        target.lvXiangguan = Utils.findRequiredViewAsType(source, R.id.lv_xiangguan, "field 'lvXiangguan'", MyListView.class);
        target.ivPaixu = Utils.findRequiredViewAsType(source, R.id.iv_paixu, "field 'ivPaixu'", ImageView.class);
        target.ivShoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
        target.ivZhuanjifenxiang = Utils.findRequiredViewAsType(source, R.id.iv_zhuanjifenxiang, "field 'ivZhuanjifenxiang'", ImageView.class);
        target.iv_jianjie = Utils.findRequiredViewAsType(source, R.id.iv_jianjie, "field 'iv_jianjie'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.llZhuanji = Utils.findRequiredViewAsType(source, R.id.ll_zhuanji, "field 'llZhuanji'", LinearLayout.class);
        target.tvXiangguang = Utils.findRequiredViewAsType(source, R.id.tv_xiangguang, "field 'tvXiangguang'", TextView.class);
        target.llZhuanjidata = Utils.findRequiredViewAsType(source, R.id.ll_zhuanjidata, "field 'llZhuanjidata'", LinearLayout.class);
        target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
        target.yinpin_pic = Utils.findRequiredViewAsType(source, R.id.yinpin_pic, "field 'yinpin_pic'", ImageView.class);
    }

    @Override
    public void unbind() {
        AudioPlayActivity target = this.target;
        // The target is first read into a local and then the field is nulled, so the clearing
        // below still has the activity to work on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is set back to null here; a field left out would keep
        // its view reachable through the activity.
        target.tvTitle = null;
        target.tvData = null;
        target.tvList = null;
        target.ivZhuanji = null;
        target.lvZhuangjilist = null;
        target.zhuanjiTitle = null;
        target.tvZhuanjidata = null;
        target.tvPlayCount = null;
        target.tvZhuanjidata2 = null;
        target.ivZhuanjixiangqing = null;
        target.lvXiangguan = null;
        target.ivPaixu = null;
        target.ivShoucang = null;
        target.ivZhuanjifenxiang = null;
        target.iv_jianjie = null;
        target.llTitle = null;
        target.llZhuanji = null;
        target.tvXiangguang = null;
        target.llZhuanjidata = null;
        target.ll_text = null;
        target.yinpin_pic = null;
    }
}
