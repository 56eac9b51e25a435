/*
 * Lets the user change a name: the field starts with the "name" extra the screen was launched
 * with, and the top bar's right button submits it. Empty input is rejected with a toast, unchanged
 * input just closes the screen, and any other input starts UpdataTask. UpdataTask sends the new
 * name through GrpcRequest.UpDateUserInfo off the main thread. On a 200 status the screen sets
 * result code 111 and closes; a null result or any other status leaves it open with a toast.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.TopBar;

public class EditActivity extends BaseActivity {

  TopBar topbar;
  EditText etName;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setAndroidNativeLightStatusBar(true);
    setContentView(R.layout.activity_edit);
    ButterKnife.bind(this);
    // super.onCreate runs last, after the layout is set and the fields are bound.
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView() {
    topBar.setCenterText("\u0f56\u0f40\u0f7c\u0f63\u0f0b\u0f58\u0f72\u0f44\u0f0b\u0f56\u0f45\u0f7c\u0f66\u0f0b\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0d");
    topBar.setRightText("\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0d", "#333333");
    //设置昵称输入框内容为用户旧昵称
    etName.setText(getIntent().getStringExtra("name"));

    topbar.setTopBarClickListener(new TopBar.ITopBarClickListener() {
      @Override
      public void leftClick() {
        EditActivity.this.finish();
      }

      @Override
      public void rightClick() {
        // The empty check comes first, so an empty name never reaches the request. The comparison
        // below uses exact equals, so a name that differs only in spaces or case still triggers an
        // update.
        if (TextUtils.isEmpty(etName.getText().toString())){
          Toast("\u0f42\u0f45\u0f7a\u0f66\u0f0b\u0f58\u0f72\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
        }else if (etName.getText().toString().equals(getIntent().getStringExtra("name"))){
          //新昵称与旧昵称相同时直接关闭
          finish();
        }else{
          new UpdataTask(context).execute();
        }
      }
    });

  }

  @Override
  protected void loadData() {
  }


  /**
   * 修改昵称
   */
  public class UpdataTask extends HttpTask {

    public UpdataTask(Context context) {
      super(context);
    }

    @Override
    protected HttpResultModel doInBackground(HttpResultModel... params) {
      try {
        // Passes null as the first argument and the typed name as the second; any exception is
        // swallowed and becomes null.
        return new GrpcRequest(channel).UpDateUserInfo(null, etName.getText().toString());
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
          // The code is set before finish so that it reaches the launching screen, which can check
          // for 111.
          setResult(111);
          finish();
        } else {
          Toast(httpResultModel.getMessage());
        }
      }
    }
  }
}
