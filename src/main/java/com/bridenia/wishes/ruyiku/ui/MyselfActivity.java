/*
 * Shows the user's profile screen: name, phone and avatar loaded over gRPC, plus rows that open
 * other screens, clear the image cache or log out. loadData builds the GrpcRequest from the
 * inherited channel and starts getUerInfoTask; its onPostExecute fills userInfo and the header
 * views, or clears the stored id when the status is not 200. Several rows first check
 * SpfUtils.getId() and send the user to MainActivity when it is empty. Tapping the avatar takes or
 * picks a photo, cropImage hands it to Durban under request code 1, and onActivityResult uploads
 * the cropped file. Returning from EditActivity under code 111 reloads the profile.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltetor.ruyi.grpc.User;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.model.SelectBean;
import com.bridenia.wishes.ruyiku.model.ThreadInfo;
import com.bridenia.wishes.ruyiku.utils.GlideCacheUtil;
import com.bridenia.wishes.ruyiku.utils.GlideUitl;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.ImageUtils;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.utils.StringUtils;
import com.bridenia.wishes.ruyiku.utils.UpImage;
import com.bridenia.wishes.ruyiku.view.CircleImageView;
import com.bridenia.wishes.ruyiku.view.CustomDialog;
import com.bridenia.wishes.ruyiku.view.SelectDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyselfActivity extends BaseActivity {

    @BindView(R.id.iv_guanbi)
    ImageView ivGuanbi;
    @BindView(R.id.ll_bianji)
    LinearLayout llBianji;
    @BindView(R.id.ll_xiazai)
    LinearLayout llXiazai;
    @BindView(R.id.ll_shoucang)
    LinearLayout llShoucang;
    @BindView(R.id.ll_bofang)
    LinearLayout llBofang;
    @BindView(R.id.ll_shezhi)
    LinearLayout llShezhi;
    @BindView(R.id.ll_guanyu)
    LinearLayout llGuanyu;
    @BindView(R.id.ll_fankui)
    LinearLayout llFankui;
    @BindView(R.id.ll_huancun)
    LinearLayout llHuancun;
    @BindView(R.id.ll_tuichu)
    LinearLayout llTuichu;
    @BindView(R.id.iv_userhead)
    CircleImageView ivUserhead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_bianji)
    ImageView iv_bianji;
    /**
     * Created in loadData and read by getUerInfoTask on its background thread; if it were still
     * null there, the call would throw, be caught, and end in the failure toast.
     */
    private GrpcRequest request;
    /**
     * Set only from a response with status 200 and never cleared here, so it holds the last
     * profile that loaded.
     */
    private User.UserInfo userInfo;
    private getUerInfoTask task;
    /**
     * Found by id in initView rather than bound by ButterKnife; getfile writes the cache size into
     * it.
     */
    public static TextView tvSize;
    List<ThreadInfo> allThreads;

    public static final String PHOTO_IMAGE_FILE_NAME = "com.cyj.ruyi";
    public static Uri imageUri;
    /**
     * The dialog button listeners read this field when clicked, so they dismiss whichever dialog
     * was built most recently.
     */
    private CustomDialog customDialog;
    @BindView(R.id.msRefreshLayout)
    SwipeRefreshLayout msRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields from the content view, so it must follow
        // setContentView; both run before super.onCreate so the fields are set before
        // BaseActivity's onCreate runs.
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_myself);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tvSize = findViewById(R.id.tv_size);

        ivGuanbi.setOnClickListener(view -> {
            finish();
        });


        llBianji.setOnClickListener(view -> {

            // With no stored id the edit row opens MainActivity and closes this screen; the
            // collection, history, feedback and avatar handlers repeat the same guard.
            if (TextUtils.isEmpty(SpfUtils.getId())) {
                startActivity(new Intent(context, MainActivity.class));
                finish();
                return;
            }

            // The current name text goes along as the name extra, and code 111 makes
            // onActivityResult reload the profile when EditActivity returns, whatever its result
            // code.
            startActivityForResult(new Intent(context, EditActivity.class).putExtra("name", tvName.getText().toString()), 111);
        });

        llXiazai.setOnClickListener(view -> {
            startActivity(new Intent(context, DownMangerActivity.class));
        });

        llShoucang.setOnClickListener(view -> {

            if (TextUtils.isEmpty(SpfUtils.getId())) {
                startActivity(new Intent(context, MainActivity.class));
                finish();
                return;
            }

            startActivity(new Intent(context, CollectionActivity.class));
        });

        llBofang.setOnClickListener(view -> {

            if (TextUtils.isEmpty(SpfUtils.getId())) {
                startActivity(new Intent(context, MainActivity.class));
                finish();
                return;
            }
            startActivity(new Intent(context, HistoryActivity.class));
        });

        llShezhi.setOnClickListener(view -> {
            // isbind comes from the last loaded profile; until one has loaded, SettingActivity
            // opens without that extra.
            if (userInfo != null)
                startActivity(new Intent(context, SettingActivity.class).putExtra("isbind", userInfo.getIsBindWx()));
            else
                startActivity(new Intent(context, SettingActivity.class));
        });

        llGuanyu.setOnClickListener(view -> {
            startActivity(new Intent(context, AboutActivity.class));
        });

        llFankui.setOnClickListener(view -> {

            if (TextUtils.isEmpty(SpfUtils.getId())) {
                startActivity(new Intent(context, MainActivity.class));
                finish();
                return;
            }

            startActivity(new Intent(context, OpinionActivity.class));
        });

        ivUserhead.setOnClickListener(view -> {
            if (TextUtils.isEmpty(SpfUtils.getId())) {
                startActivity(new Intent(context, MainActivity.class));
                finish();
                return;
            }


            // SelectDialog offers the two entries from getPhotoForm, and the callback switches on
            // the number of the first selected entry.
            new SelectDialog(this, getPhotoForm(), (numberList) -> {
                File tempImageFile = ImageUtils.getTempImageFile();
                // The choice is dropped when no temp file is available, even for the album branch,
                // which does not use its path.
                if (tempImageFile == null) return;

                // 1: take a photo with the camera, 2: pick one image from the album
                switch (numberList.get(0).getNumberI()) {
                    case 1:
                        Album.camera(this)
                                .image()
                                .filePath(tempImageFile.getAbsolutePath())
                                .onResult((cameraResult) -> {
                                    // The camera result is a single value, wrapped into a
                                    // one-element list because cropImage takes a list of paths.
                                    cropImage(getArrayListForAllType(cameraResult));
                                }).start();
                        break;
                    case 2:
                        // Single-choice album in three columns without its own camera tile; each
                        // chosen AlbumFile's path is copied into a string list for cropImage.
                        Album.image(this).singleChoice()
                                .camera(false)
                                .columnCount(3).onResult((chooseResult) -> {
                                    ArrayList<String> chooseResultList = new ArrayList<>();
                                    for (AlbumFile item : chooseResult) {
                                        chooseResultList.add(item.getPath());
                                    }

                                    cropImage(chooseResultList);
                                }).start();
                        break;
                }
            }).show();

        });


        // The cache is cleared only from the dialog's positive button, not by this tap itself.
        llHuancun.setOnClickListener((v) -> {

            //清除缓存
            clearFiledialog("\u0f64\u0f7c\u0f44\u0f0b\u0f42\u0f66\u0f7c\u0f42\u0f0b\u0f61\u0f7c\u0f51\u0f0b\u0f5a\u0f51\u0f0b\u0f42\u0f66\u0f74\u0f56\u0f0b\u0f51\u0f42\u0f7c\u0f66\u0f0b\u0f66\u0f58\u0f0d");
        });

        llTuichu.setOnClickListener((v) -> {

            // Unlike the other guards, with no stored id this opens MainActivity but keeps this
            // screen open.
            if (TextUtils.isEmpty(SpfUtils.getId())) {
                startActivity(new Intent(context, MainActivity.class));
                return;
            }

            //退出登录
            logout("\u0f62\u0fa9\u0f72\u0f66\u0f0b\u0f68\u0f44\u0f0b\u0f60\u0f51\u0f72\u0f0b\u0f63\u0f66\u0f0b\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f60\u0f56\u0f74\u0f51\u0f0b\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0b\u0f63\u0f58\u0f0d");
        });


        msRefreshLayout.setColorSchemeColors(Color.BLUE, Color.YELLOW, Color.GREEN);
        // The pull gesture only hides the indicator again; the profile is fetched by loadData and
        // getInfo.
        msRefreshLayout.setOnRefreshListener(() -> {
            msRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    protected void loadData() {
        // The indicator stays on until getUerInfoTask's onPostExecute turns it off, on success and
        // on failure alike.
        msRefreshLayout.setRefreshing(true);
        // request must exist before the task starts, because doInBackground calls it.
        request = new GrpcRequest(channel);

        new getUerInfoTask(context).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Log-out row and edit icon follow whether an id is stored, checked on every resume rather
        // than once at creation.
        if (TextUtils.isEmpty(SpfUtils.getId())) {
            llTuichu.setVisibility(View.GONE);
            iv_bianji.setVisibility(View.GONE);
        } else {
            llTuichu.setVisibility(View.VISIBLE);
            iv_bianji.setVisibility(View.VISIBLE);
        }

        // Refreshes the cache size label each time the screen returns to the front.
        getfile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the photo folder that cropImage uses as Durban's output directory, so cropped
        // avatars are removed when the screen is destroyed.
        ImageUtils.deleteFolderFiles(new File(StringUtils.getExternalAppFilesPath() + File.separator + "photo"));
    }

    /**
     * Opens Durban on the given paths for a square 1:1 crop scaled to at most 300x300 with scale
     * gestures only, saved as PNG at quality 90 in the photo folder; the result comes back to
     * onActivityResult under request code 1.
     */
    private void cropImage(ArrayList<String> items) {
        Durban.with(this)
                .title("\u0f54\u0f62\u0f0b\u0f62\u0f72\u0f66\u0f0b\u0f51\u0fb2\u0f0d")
                .statusBarColor(ContextCompat.getColor(this, R.color.C_App_Main))
                .toolBarColor(ContextCompat.getColor(this, R.color.C_App_Main))
                .navigationBarColor(ContextCompat.getColor(this, R.color.C_App_Main))
                .inputImagePaths(items)
                .outputDirectory(StringUtils.getExternalAppFilesPath() + File.separator + "photo")
                .maxWidthHeight(300, 300)
                .aspectRatio(1, 1)
                .compressFormat(Durban.COMPRESS_PNG)
                .compressQuality(90)
                .gesture(Durban.GESTURE_SCALE)
                .controller(
                        Controller.newBuilder()
                                .enable(false)
                                .rotation(false)
                                .rotationTitle(false)
                                .scale(true)
                                .scaleTitle(true)
                                .build()
                )
                .requestCode(1)
                .start();
    }


    public void getInfo() {
        new getUerInfoTask(context).execute();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The first path Durban returns is the cropped file handed to UpImage for
                    // upload.
                    ArrayList<String> imagePaths = Durban.parseResult(data);
                    String path = imagePaths.get(0);

                    UpImage uploadImage = new UpImage(context);
                    uploadImage.upImage(new File(path));

                } else {
                    // A cancelled or failed crop uploads nothing and only shows a toast.
                    Toast("\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d \u0f56\u0f66\u0f90\u0fb1\u0f51\u0f0b\u0f5a\u0f7c\u0f51\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                }
                break;
            case 111:

                getInfo();

                break;
        }


    }

    //退出登录
    public void logout(String content) {
        // customDialog is shared with clearFiledialog. Each call replaces it with a new dialog.
        customDialog = new CustomDialog(context);
        customDialog.setData(content);
        // The positive button removes the push alias registered under the stored phone, then opens
        // MainActivity and finishes without waiting for the alias callback.
        customDialog.setPositiveButton("\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0d", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PushAgent.getInstance(MyselfActivity.this).deleteAlias(SpfUtils.getPhone(), "自定义类型", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        // message是返回值
                    }
                });
                //退出

                customDialog.dismiss();
                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
        });

        customDialog.setCancelButton("\u0f60\u0f51\u0f7c\u0f62\u0f0d", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();

    }

    //清除缓存弹出
    public void clearFiledialog(String content) {
        customDialog = new CustomDialog(context);
        customDialog.setData(content);
        // clearFile runs before dismiss; the size label is not redrawn here, since getfile is
        // called only from onResume.
        customDialog.setPositiveButton("\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0d", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //清除缓存
                clearFile();
                customDialog.dismiss();
            }
        });

        customDialog.setCancelButton("\u0f60\u0f51\u0f7c\u0f62\u0f0d", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();

    }


    //清除缓存
    public void clearFile() {
        // Delegates to GlideCacheUtil to delete Glide's disk cache for this context.
        GlideCacheUtil.getInstance().clearImageDiskCache(context);
    }

    //获取文件的大小
    public void getfile() {
        // Two decimals with at least one integer digit, so 0.5 formats as 0.50.
        DecimalFormat df = new DecimalFormat("######0.00");
        File imageCacheDir = new File(context.getCacheDir() + "/image_manager_disk_cache");
        double size = imageCacheDir.length();
        // Below 1,073,741,824 bytes the size is shown in megabytes, e.g. 5,242,880 bytes gives
        // 5.00M; from there up it is divided once more and shown in gigabytes.
        if (size < 1024 * 1024 * 1024) {

            tvSize.setText(df.format((size / 1024) / 1024) + "M");
        } else {
            tvSize.setText(df.format(((size / 1024) / 1024) / 1024) + "G");

        }
        // The label's final text is the string GlideCacheUtil.getCacheSize returns for this
        // context.
        tvSize.setText(GlideCacheUtil.getInstance().getCacheSize(context));
    }

    /**
     * The numbers 1 and 2 are the values the avatar dialog's switch tests: 1 opens the camera, 2
     * the album.
     */
    public List<SelectBean> getPhotoForm() {
        List<SelectBean> numberList = new ArrayList<>();
        numberList.add(new SelectBean(1, "\u0f54\u0f62\u0f0b\u0f63\u0f7a\u0f53\u0f0d"));
        numberList.add(new SelectBean(2, "\u0f54\u0f62\u0f0b\u0f51\u0f7a\u0f56\u0f0b\u0f63\u0f66\u0f0b\u0f42\u0f51\u0f58\u0f0b\u0f42\u0f66\u0f7a\u0f66\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d"));
        return numberList;
    }

    /**
     * Runs request.GetUserInfo in doInBackground and applies the result to the views in
     * onPostExecute.
     */
    public class getUerInfoTask extends HttpTask {

        public getUerInfoTask(Context context) {
            super(context);
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... params) {

            try {
                // Any exception becomes a null result, which onPostExecute reports with a toast.
                return request.GetUserInfo();
            } catch (Exception e) {
                return null;
            }

        }

        @Override
        protected void onPostExecute(HttpResultModel model) {
            super.onPostExecute(model);
            msRefreshLayout.setRefreshing(false);
            // After a failed call the views keep their earlier contents and the stored id stays as
            // it was.
            if (model == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
                return;
            }

            // Any status other than 200 clears the stored id and hides the log-out row and edit
            // icon, the same state onResume sets when no id is stored.
            if (model.getStatusCode() == 200) {

                userInfo = model.getUserInfo();

                tvName.setText(model.getUserInfo().getUsername());
                String logo = model.getUserInfo().getAvatar();

                // An empty avatar leaves the current image in place; otherwise GlideUitl loads it
                // with R.mipmap.moren passed for both fallback images.
                if (!TextUtils.isEmpty(logo)) {
                    GlideUitl.loadcropImage(context, ivUserhead, logo, R.mipmap.moren, R.mipmap.moren);
                }

                tvPhone.setText(model.getUserInfo().getPhone());
            } else {
                SpfUtils.setId(null);
                llTuichu.setVisibility(View.GONE);
                iv_bianji.setVisibility(View.GONE);
            }
        }
    }


    @SafeVarargs
    public final <T> ArrayList<T> getArrayListForAllType(T... items) {
        ArrayList<T> result = new ArrayList<>();
        if (items != null) {
            Collections.addAll(result, items);
        }
        return result;
    }
}
