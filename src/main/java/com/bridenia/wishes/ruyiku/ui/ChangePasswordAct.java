/*
 * Sends a password change for the phone stored in SpfUtils. initView wires the button to check
 * three fields in order (old, new, confirm) and to check that the new and confirm texts match.
 * Only then does changePassword post phone, old password and new password as JSON with OkHttp. The
 * response is handled on the UI thread: a "code" of 0 clears the stored id, opens MainActivity and
 * finishes this screen, and any other code shows a failure toast.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.RuYiApplication;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.utils.TopBar;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ChangePasswordAct extends BaseActivity {


    EditText et_old_password;
    EditText et_new_password;
    EditText et_r_password;
    Button bt_login;

    TopBar topbar;

    @Override
    protected void initView() {
        topbar.setCenterText("\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f56\u0f5f\u0f7c\u0f0b\u0f56\u0f45\u0f7c\u0f66\u0f0d");
        // This reads bt_login, so it must not run before ButterKnife.bind in onCreate.
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run old, new, confirm, and only the first empty field is reported.
                // The match check is reached only when all three fields are filled.
                if (TextUtils.isEmpty(et_old_password.getText().toString())){
                    Toast("\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f62\u0f99\u0f72\u0f44\u0f0b\u0f54\u0f0d");
                }else if (TextUtils.isEmpty(et_new_password.getText().toString())){
                    Toast("\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f42\u0f66\u0f62\u0f0b\u0f54\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                }else if (TextUtils.isEmpty(et_r_password.getText().toString())){
                    Toast("\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f42\u0f66\u0f62\u0f0b\u0f54\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f66\u0f0b\u0f5f\u0fb3\u0f7c\u0f66\u0f0d");
                }else {
                    // This is an exact string compare, with case and whitespace included, so "abc"
                    // and "abc " count as different.
                    if (!et_new_password.getText().toString().equals(et_r_password.getText().toString())){
                        Toast("\u0f56\u0f5f\u0f7c\u0f0b\u0f56\u0f45\u0f7c\u0f66\u0f0b\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f42\u0f45\u0f72\u0f42\u0f0b\u0f58\u0f50\u0f74\u0f53\u0f0b\u0f58\u0f0b\u0f62\u0f7a\u0f51\u0f0d");
                    }else {
                        changePassword();
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.lay_change_password);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }
    /**
     * Returns at once; the outcome arrives later in the enqueued callback.
     */
    public void changePassword(){

        try {

            Map<String,Object> map =new HashMap<>();
            // The account is identified by the phone kept in SpfUtils, not by a field on this
            // screen.
            map.put("phone", SpfUtils.getPhone());
            map.put("old_password",et_old_password.getText().toString());
            // The confirmation text is sent as the new password. It equals et_new_password because
            // the match was checked before this method was called.
            map.put("password",et_r_password.getText().toString());
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            // Gson turns the map into a flat JSON object with the keys phone, old_password and
            // password.
            RequestBody body = RequestBody.create(JSON,new Gson().toJson(map));
            OkHttpClient okHttpClient =new OkHttpClient();
            // The fixed address passes through RuYiApplication.url before it is used.
            Request request = new Request.Builder().url(RuYiApplication.url("https://api.service.example/user/change_pwd/")).post(body).build();
            Call call = okHttpClient.newCall(request);
            // enqueue runs the request off the main thread and calls back on an OkHttp worker
            // thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Toast("\u0f56\u0f5f\u0f7c\u0f0b\u0f56\u0f45\u0f7c\u0f66\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f51\u0f74\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read only once, so it is stored as a string before the
                    // switch to the UI thread.
                    final String responseData = response.body().string();
                    // Toasts and activity starts below happen on the UI thread.
                    runOnUiThread(() -> {
                        try {
                            JSONObject jsonObject =new JSONObject(responseData);
                            int code =jsonObject.getInt("code");
                            // Only code 0 counts as success. A missing "code" key throws and is
                            // handled by the catch below.
                            if (code == 0){
                                Toast("\u0f56\u0f5f\u0f7c\u0f0b\u0f56\u0f45\u0f7c\u0f66\u0f0b\u0f42\u0fb2\u0f74\u0f56\u0f0d");
                                // The stored id is set to null on success, so any code that reads
                                // it afterwards sees no id.
                                SpfUtils.setId(null);
                                startActivity(new Intent(context, MainActivity.class));
                                finish();
                            }else {
                                Toast("\u0f56\u0f5f\u0f7c\u0f0b\u0f56\u0f45\u0f7c\u0f66\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f51\u0f74\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                            }

                        }catch (Exception ex){
                            // Malformed JSON ends up here and shows its message in a toast.
                            Toast("error："+ex.getMessage());
                            ex.printStackTrace();
                        }
                    });

                }
            });

        }catch (Exception ex){
            // Errors raised while the request is being built are only printed; no toast is shown.
            ex.printStackTrace();
        }
    }
}
