/*
 * Collects two picks, one from a server list of masters and one from a list of contents, plus a
 * required agreement tick, and submits them with SetMifa. loadData starts getToppingTask. Its
 * successful result installs the row click handlers, which open MifaContentActivity with each list
 * plus an extra last entry. The picks come back in onActivityResult under request codes 111 and
 * 222. Choosing that extra entry clears isjiangshi or isneirong and shows a text field for typed
 * input. setToppingTask then opens MifaActivity, and that screen's result under 999 makes this
 * screen set result 111 and finish.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.TopBar;

import java.util.ArrayList;

public class MiFaRenZhengActivity extends BaseActivity {

    @BindView(R.id.tv_jiangshi)
    TextView tvJiangshi;
    @BindView(R.id.ll_lljiangshi)
    LinearLayout llLljiangshi;
    @BindView(R.id.tv_duerhang)
    TextView tvDuerhang;
    @BindView(R.id.ll_dierhang)
    LinearLayout llDierhang;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_qitadierhang)
    EditText tvQitadierhang;
    @BindView(R.id.tv_qitajiangshi)
    EditText tvQitajiangshi;
    @BindView(R.id.ll_qitadierhang)
    LinearLayout llQitadierhang;
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.ll_qingkongitajiangshi)
    LinearLayout llQingkongitajiangshi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_mi_fa_ren_zheng);
        ButterKnife.bind(this);
        // Layout and bindings are in place before BaseActivity.onCreate runs.
        super.onCreate(savedInstanceState);
    }

    /**
     * Appended as the last entry of the masters list. A returned pick equal to it means the user
     * will type a value. isjiangshi is true only after some other list item is picked.
     */
    public String jiangshi = "\u0f60\u0f51\u0f7a\u0f58\u0f66\u0f0b\u0f42\u0f66\u0f7a\u0f66\u0f0d";
    public boolean isjiangshi = false;

    /**
     * Holds the same text as jiangshi but serves the contents list. isneirong tracks a real pick
     * in the same way.
     */
    public String neirong = "\u0f60\u0f51\u0f7a\u0f58\u0f66\u0f0b\u0f42\u0f66\u0f7a\u0f66\u0f0d";
    public boolean isneirong = false;

    @Override
    protected void initView() {
        topbar.setCenterText("\u0f42\u0f66\u0f44\u0f0b\u0f66\u0f94\u0f42\u0f66\u0f0b\u0f51\u0f54\u0f44\u0f0b\u0f42\u0f45\u0f7c\u0f51\u0f0d");
        // Starts dimmed to match the unticked box.
        btLogin.setAlpha(0.5f);

    }

    /**
     * Flipped by each tap on ivCheck; the checkbox image, the button alpha and the clickability
     * follow it.
     */
    boolean ischeck = false;

    @Override
    protected void loadData() {
        new getToppingTask(context).execute();

        ivCheck.setOnClickListener(view -> {
            if (ischeck) {
                ischeck = !ischeck;
                ivCheck.setImageResource(R.mipmap.uncheck);
                btLogin.setAlpha(0.5f);
                btLogin.setClickable(false);
            } else {
                ischeck = !ischeck;
                ivCheck.setImageResource(R.mipmap.r_check);
                btLogin.setAlpha(1.0f);
                btLogin.setClickable(true);
            }
        });

        btLogin.setOnClickListener(view -> {
            // Checks run in order (masters, contents, tick) and stop at the first failure. Typed
            // text is required only where no real list item was picked.
            if (!isjiangshi) {
                if (TextUtils.isEmpty(tvQitajiangshi.getText().toString())) {
                    Toast("\u0f56\u0f40\u0f60\u0f0b\u0f51\u0f56\u0f44\u0f0b\u0f42\u0f53\u0f44\u0f0b\u0f58\u0f41\u0f53\u0f0b\u0f60\u0f56\u0fb2\u0f72\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                    return;
                }
            }
            if (!isneirong) {
                if (TextUtils.isEmpty(tvQitadierhang.getText().toString())) {
                    Toast("\u0f56\u0f40\u0f60\u0f0b\u0f51\u0f56\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f51\u0f7c\u0f53\u0f0b\u0f60\u0f56\u0fb2\u0f72\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                    return;
                }

            }
            // Still needed because initView only dims the button. Setting a click listener makes a
            // View clickable, so the button can be pressed before the box is ever ticked.
            if (!ischeck) {
                Toast("\u0f60\u0f51\u0f7a\u0f58\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                return;
            }
            new setToppingTask(context).execute();

        });
    }

    class setToppingTask extends HttpTask {

        public setToppingTask(Context mContext) {
            super(mContext);
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... params) {
            try {
                // A real list item is sent as picked; otherwise the typed text is. Text typed for
                // "other" and left in its hidden row after a real item is picked is not sent.
                return new GrpcRequest(channel).SetMifa(isjiangshi?tvJiangshi.getText().toString():tvQitajiangshi.getText().toString(), isneirong?tvDuerhang.getText().toString():tvQitadierhang.getText().toString());
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(HttpResultModel httpResultModel) {
            super.onPostExecute(httpResultModel);
            if (httpResultModel == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
            } else {
                if (httpResultModel.getStatusCode() == 200) {
                    // Type 1 means both values were list picks; type 2 means at least one was
                    // typed.
                    if (isneirong && isjiangshi)
                        startActivityForResult(new Intent(context, MifaActivity.class).putExtra("type", 1), 999);
                    else startActivityForResult(new Intent(context, MifaActivity.class).putExtra("type", 2), 999);

                } else {
                    // On any non-200 status it shows the message and opens MainActivity, the login
                    // screen.
                    Toast(httpResultModel.getMessage());
                    startActivity(new Intent(context,MainActivity.class));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is null when the picker returns nothing, and then the current pick is kept.
        if (requestCode == 111) {
            if (data==null)
                return;
            // Picking the extra entry shows the clear-and-type row; any other item hides it and
            // marks a real pick. The label is set to the pick in both cases.
            if (data.getStringExtra("data").equals(jiangshi)) {
                isjiangshi = false;
                llQingkongitajiangshi.setVisibility(View.VISIBLE);
            } else {
                isjiangshi = true;
                llQingkongitajiangshi.setVisibility(View.GONE);
            }
            tvJiangshi.setText(data.getStringExtra("data"));
        } else if (requestCode == 222) {
            if (data==null)
                return;
            if (data.getStringExtra("data").equals(neirong)) {
                llQitadierhang.setVisibility(View.VISIBLE);
                isneirong = false;
            } else {
                isneirong = true;
                llQitadierhang.setVisibility(View.GONE);
            }
            tvDuerhang.setText(data.getStringExtra("data"));
        } else if (requestCode == 999) {
            setResult(111);
            finish();
        }
    }

    class getToppingTask extends HttpTask {

        public getToppingTask(Context mContext) {
            super(mContext);
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... params) {
            try {
                return new GrpcRequest(channel).GetMifa();
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(HttpResultModel httpResultModel) {
            super.onPostExecute(httpResultModel);
            if (httpResultModel == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
            } else {
                if (httpResultModel.getStatusCode() == 200) {
                    // The row listeners are installed only after a 200 response. Before that, or
                    // after a failure, this class sets no click handler on either row.
                    llLljiangshi.setOnClickListener(view -> {
                        Intent intent = new Intent(context, MifaContentActivity.class);
                        ArrayList<String> mlist = new ArrayList<>();
                        // The list is rebuilt from the stored response on every tap, so the extra
                        // entry is appended once each time and the response's list is not changed.
                        mlist.addAll(httpResultModel.getToppingResponse().getMastersList());
                        mlist.add(jiangshi);
                        intent.putStringArrayListExtra("list", mlist);
                        intent.putExtra("type", TypeJIangshi);
                        startActivityForResult(intent, 111);
                    });

                    llDierhang.setOnClickListener(view -> {
                        Intent intent = new Intent(context, MifaContentActivity.class);
                        ArrayList<String> mlist = new ArrayList<>();
                        mlist.addAll(httpResultModel.getToppingResponse().getContentsList());
                        mlist.add(neirong);
                        intent.putStringArrayListExtra("list", mlist);
                        intent.putExtra("type", Typeneirong);
                        startActivityForResult(intent, 222);
                    });
                } else {
                    Toast(httpResultModel.getMessage());
                }
            }
        }
    }

    /**
     * Sent as the "type" extra so MifaContentActivity can tell which list it is showing.
     */
    public static String TypeJIangshi = "jiangshi";
    public static String Typeneirong = "neirong";
}
