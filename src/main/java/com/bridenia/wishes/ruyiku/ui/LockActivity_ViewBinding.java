/*
 * Fills each view field of a LockActivity by looking up its id under a root view, and clears them
 * all again on unbind. Lookups go through ButterKnife's findRequiredViewAsType, so a missing or
 * wrongly typed view fails during construction with the quoted field name in the error.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.view.CustomTextView;
import com.bridenia.wishes.ruyiku.view.PlayerSeekBar;
import com.bridenia.wishes.ruyiku.view.SildingFinishLayout;

public class LockActivity_ViewBinding implements Unbinder {
  private LockActivity target;

  /**
   * Uses the activity window's decor view as the root, so it must run after setContentView or the
   * lookups find nothing.
   */
  public LockActivity_ViewBinding(LockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps target so that unbind can later clear the fields of the same instance.
   */
  public LockActivity_ViewBinding(LockActivity target, View source) {
    this.target = target;

    // Each id must exist under source and be of the given class; the quoted text names the field
    // in the exception thrown otherwise.
    target.lockTime = Utils.findRequiredViewAsType(source, R.id.lock_time, "field 'lockTime'", TextView.class);
    target.lockDate = Utils.findRequiredViewAsType(source, R.id.lock_date, "field 'lockDate'", TextView.class);
    target.lockMusicName = Utils.findRequiredViewAsType(source, R.id.lock_music_name, "field 'lockMusicName'", TextView.class);
    target.lockMusicArtsit = Utils.findRequiredViewAsType(source, R.id.lock_music_artsit, "field 'lockMusicArtsit'", TextView.class);
    target.lockMusicLrc = Utils.findRequiredViewAsType(source, R.id.lock_music_lrc, "field 'lockMusicLrc'", TextView.class);
    target.lockMusicPre = Utils.findRequiredViewAsType(source, R.id.lock_music_pre, "field 'lockMusicPre'", ImageView.class);
    target.lockMusicPlay = Utils.findRequiredViewAsType(source, R.id.lock_music_play, "field 'lockMusicPlay'", ImageView.class);
    target.lockMusicFav = Utils.findRequiredViewAsType(source, R.id.lock_music_fav, "field 'lockMusicFav'", ImageView.class);
    target.lockControl = Utils.findRequiredViewAsType(source, R.id.lock_control, "field 'lockControl'", LinearLayout.class);
    target.lockTip = Utils.findRequiredViewAsType(source, R.id.lock_tip, "field 'lockTip'", CustomTextView.class);
    target.lockRoot = Utils.findRequiredViewAsType(source, R.id.lock_root, "field 'lockRoot'", SildingFinishLayout.class);
    target.ivFengmian = Utils.findRequiredViewAsType(source, R.id.iv_fengmian, "field 'ivFengmian'", ImageView.class);
    target.tvKaishi = Utils.findRequiredViewAsType(source, R.id.tv_kaishi, "field 'tvKaishi'", TextView.class);
    target.playSeek = Utils.findRequiredViewAsType(source, R.id.play_seek, "field 'playSeek'", PlayerSeekBar.class);
    target.tvJieshu = Utils.findRequiredViewAsType(source, R.id.tv_jieshu, "field 'tvJieshu'", TextView.class);
    target.llSeek = Utils.findRequiredViewAsType(source, R.id.ll_seek, "field 'llSeek'", LinearLayout.class);
    target.zhuomian = Utils.findRequiredViewAsType(source, R.id.zhuomian, "field 'zhuomian'", ImageView.class);
    target.parBeijing = Utils.findRequiredViewAsType(source, R.id.par_beijing, "field 'parBeijing'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LockActivity target = this.target;
    // A second call finds target already null and throws, so unbinding twice is an error rather
    // than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binder as used before any field is nulled.
    this.target = null;

    // Nulling drops the activity's references to its views; any later use of these fields without
    // a new binding throws NullPointerException.
    target.lockTime = null;
    target.lockDate = null;
    target.lockMusicName = null;
    target.lockMusicArtsit = null;
    target.lockMusicLrc = null;
    target.lockMusicPre = null;
    target.lockMusicPlay = null;
    target.lockMusicFav = null;
    target.lockControl = null;
    target.lockTip = null;
    target.lockRoot = null;
    target.ivFengmian = null;
    target.tvKaishi = null;
    target.playSeek = null;
    target.tvJieshu = null;
    target.llSeek = null;
    target.zhuomian = null;
    target.parBeijing = null;
  }
}
