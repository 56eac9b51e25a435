/*
 * Runs the app's account flows under Robolectric: login by phone and by WeChat, registration and
 * password reset with SMS codes, password change, the profile's avatar, cache and logout, nickname
 * editing and the settings toggles. Tests start screens, type into fields and click as a user
 * would. They then check the latest toast, what SpfUtils stores, which screen was started next
 * and, through GrpcRequest on BaseActivity.channel, what the server now accepts. The static
 * helpers at the top find views by id on a given activity, while opened and weChatAnswers work on
 * the started-activity queue of the test's application.
 */
package com.bridenia.wishes.ruyiku;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.ui.BindeWXActivity;
import com.bridenia.wishes.ruyiku.ui.ChangePasswordAct;
import com.bridenia.wishes.ruyiku.ui.EditActivity;
import com.bridenia.wishes.ruyiku.ui.ForgetPwdActivity;
import com.bridenia.wishes.ruyiku.ui.HomeActivity;
import com.bridenia.wishes.ruyiku.ui.MainActivity;
import com.bridenia.wishes.ruyiku.ui.MyselfActivity;
import com.bridenia.wishes.ruyiku.ui.RegisterActivity;
import com.bridenia.wishes.ruyiku.ui.RegisterSuccessActivity;
import com.bridenia.wishes.ruyiku.ui.SettingActivity;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.wxapi.WXEntryActivity;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.message.PushAgent;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yanzhenjie.durban.DurbanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import javax.imageio.ImageIO;

import stub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends JobTest {
    // The app's own toasts, as its sources write them.
    static final String NO_PHONE = "\u0f63\u0f42\u0f0b\u0f60\u0f55\u0fb2\u0f72\u0f53\u0f0b\u0f68\u0f44\u0f0b\u0f42\u0fb2\u0f44\u0f66\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d";
    static final String NO_PW = "\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d";
    static final String PW_LENGTH = "\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f42\u0fb2\u0f44\u0f66\u0f0b\u0f42\u0f53\u0f66\u0f26\u0f53\u0f66\u0f0b\u0f22\u0f20\u0f51\u0f42\u0f7c\u0f66\u0f0d";
    static final String PW_DIFFER = "\u0f42\u0f66\u0f44\u0f0b\u0f68\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f42\u0f45\u0f72\u0f42\u0f0b\u0f58\u0f50\u0f74\u0f53\u0f0b\u0f58\u0f0b\u0f62\u0f7a\u0f51\u0f0d";
    static final String NOT_CHANGED = "\u0f56\u0f5f\u0f7c\u0f0b\u0f56\u0f45\u0f7c\u0f66\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f51\u0f74\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d";
    static final String NO_NAME = "\u0f42\u0f45\u0f7a\u0f66\u0f0b\u0f58\u0f72\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d";

    /** Types into fields given as id, text, id, text... */
    static void type(Activity a, Object... fields) {
        // Fields come in id-then-text pairs, so an odd count throws on fields[i + 1]. Each field
        // takes focus both on itself and in the activity's shadow, so the activity's
        // getCurrentFocus returns it as after a real tap, before the text goes in.
        for (int i = 0; i < fields.length; i += 2) {
            EditText e = a.findViewById((Integer) fields[i]);
            e.requestFocus();
            shadowOf(a).setCurrentFocus(e);
            e.setText((String) fields[i + 1]);
        }
    }

    static void click(Activity a, int id) { a.findViewById(id).performClick(); }

    static void confirm() { ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick(); } // CustomDialog's OK

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    static void topBarRight(Activity a) { // the TopBar's right-hand text is its third child
        ((ViewGroup) a.findViewById(R.id.topbar)).getChildAt(2).performClick();
    }

    /** Checks the screen that the app started last, without starting it. */
    Intent opened(Class<?> type) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next start;
        // tests that still need an intent afterwards peek it first, as job18 and job23 do. A
        // screen that started nothing fails here with a NullPointerException on the null intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** WeChat grants a login code: its SDK sends the answer to <package>.wxapi.WXEntryActivity. */
    void weChatAnswers(String code) {
        // Builds a login reply by hand: the response written into a bundle, the SDK's token key,
        // the sendresp content and this package as the target.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send hands the reply to this package's WXEntryActivity; the assertion then checks that
        // this screen was started, runs it with that intent and requires it to be finishing right
        // after setup.
        MMessageActV2.send(app, args);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, opened(WXEntryActivity.class)).setup().get().isFinishing());
    }

    @Test
    public void job17LogInWithPhoneAndPassword() {
        // The id is read right after user() and must be the same once the login screen has
        // finished.
        String phone = user(), id = SpfUtils.getId();
        MainActivity main = start(MainActivity.class);
        type(main, R.id.et_phone, phone, R.id.et_password, "secret1");
        click(main, R.id.bt_login);
        until(main::isFinishing);
        assertEquals(id, SpfUtils.getId());
        // After login, the push alias under that alias type must be the phone.
        assertEquals(phone, PushAgent.getInstance(app).getAlias("自定义类型"));
        opened(HomeActivity.class);
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersAnswer() {
        String phone = user();
        MainActivity main = start(MainActivity.class);
        // The checks run in order: with both fields empty the toast is NO_PHONE, with only the
        // phone filled it is NO_PW, and only with both filled does the server answer.
        click(main, R.id.bt_login);
        assertEquals(NO_PHONE, toast());
        type(main, R.id.et_phone, phone);
        click(main, R.id.bt_login);
        assertEquals(NO_PW, toast());
        type(main, R.id.et_password, "secret2");
        click(main, R.id.bt_login);
        until(() -> "wrong phone or password".equals(toast()));
        // A refused login keeps the screen open and stores no id.
        assertFalse(main.isFinishing());
        assertNull(SpfUtils.getId());
    }

    @Test
    public void job18WeChatLoginBindsAnUnboundAccountThenLogsIn() {
        String phone = user(), id = SpfUtils.getId();
        ActivityController<MainActivity> login = Robolectric.buildActivity(MainActivity.class).setup();
        click(login.get(), R.id.iv_wechat);
        // Pausing before the reply and resuming after it mirrors leaving for WeChat and coming
        // back to the login screen.
        login.pause();
        weChatAnswers("a" + phone);
        login.resume();
        // An account with no WeChat binding gets a dialog, and confirming it leads to
        // BindeWXActivity.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        // The intent is peeked, not taken, so next can still pick it up and receiveResult can be
        // given it later.
        Intent bindIntent = shadowOf(app).peekNextStartedActivity();
        BindeWXActivity bind = next(BindeWXActivity.class);
        type(bind, R.id.et_phone, phone, R.id.et_password, "secret1");
        click(bind, R.id.bt_login);
        until(bind::isFinishing);
        assertEquals(id, SpfUtils.getId());
        opened(RegisterSuccessActivity.class);
        // The bind screen's result goes back to the login screen, which must then finish.
        shadowOf(login.get()).receiveResult(bindIntent, shadowOf(bind).getResultCode(), null);
        assertTrue(login.get().isFinishing());

        // A second login with the same reply now finds the account bound: no dialog, and the login
        // screen goes straight to HomeActivity with the same id.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        again.pause();
        weChatAnswers("a" + phone);
        again.resume();
        until(again.get()::isFinishing);
        assertEquals(id, SpfUtils.getId());
        opened(HomeActivity.class);
    }

    @Test
    public void job19RegisterWithTheSmsCode() {
        String phone = newPhone();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_register);
        RegisterActivity reg = next(RegisterActivity.class);
        type(reg, R.id.et_phone, phone);
        click(reg, R.id.bt_captcha);
        // The SMS code is read only once the Store holds one for this phone and the "registrer"
        // purpose; the "x" prefix below makes the first try wrong.
        until(() -> Store.STORE.keptCode(phone, "registrer") != null);
        // a mistyped code is refused, and the right one still goes through
        type(reg, R.id.et_code, "x" + Store.STORE.keptCode(phone, "registrer"), R.id.et_nickename, "Dawa",
                R.id.et_password, "secret1", R.id.et_r_password, "secret1");
        click(reg, R.id.bt_login);
        until(() -> "wrong code".equals(toast()));
        // Only the code field is retyped; the nickname and both passwords from the first try stay
        // in place.
        type(reg, R.id.et_code, Store.STORE.keptCode(phone, "registrer"));
        click(reg, R.id.bt_login);
        until(reg::isFinishing);
        assertEquals(phone, SpfUtils.getPhone()); // change password (job 21) sends it
        // The new session is checked directly against the server through the app's channel, apart
        // from any screen.
        assertEquals(200, new GrpcRequest(BaseActivity.channel).GetUserInfo().getStatusCode());
        RegisterSuccessActivity done = next(RegisterSuccessActivity.class);
        assertTrue(text(done, R.id.tv_success).contains("\u0f51\u0f7a\u0f56\u0f0b\u0f60\u0f42\u0f7c\u0f51\u0f0d"));
        // The success screen's button leads on to HomeActivity.
        click(done, R.id.bt_login);
        opened(HomeActivity.class);
    }

    @Test
    public void job20ForgottenPassword() {
        String phone = user();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = next(ForgetPwdActivity.class);
        type(forget, R.id.et_phone, phone);
        click(forget, R.id.bt_captcha);
        until(() -> Store.STORE.keptCode(phone, "forget_password") != null);
        // Same pattern as registration under the "forget_password" purpose: a wrong code first,
        // then the right one with the other fields kept.
        type(forget, R.id.et_code, "x" + Store.STORE.keptCode(phone, "forget_password"),
                R.id.et_password, "secret2", R.id.et_r_password, "secret2");
        click(forget, R.id.bt_login);
        until(() -> "wrong code".equals(toast()));
        type(forget, R.id.et_code, Store.STORE.keptCode(phone, "forget_password"));
        click(forget, R.id.bt_login);
        until(forget::isFinishing);
        opened(RegisterSuccessActivity.class);
        // The new password must now work for a direct login.
        assertEquals(200, new GrpcRequest(BaseActivity.channel).Login(phone, "secret2").getStatusCode());
    }

    @Test
    public void registerRefusesAShortPhoneOrPasswordAndADifferentRepeat() {
        RegisterActivity reg = start(RegisterActivity.class);
        // A seven-digit phone is refused before any code is sent, which the null kept code
        // confirms.
        type(reg, R.id.et_phone, "1390000");
        click(reg, R.id.bt_captcha);
        assertEquals(NO_PHONE, toast());
        assertNull(Store.STORE.keptCode("1390000", "registrer"));
        // With code and nickname filled, a five-character password gets PW_LENGTH.
        type(reg, R.id.et_code, "123456", R.id.et_nickename, "Dawa", R.id.et_password, "12345");
        click(reg, R.id.bt_login);
        assertEquals(PW_LENGTH, toast());
        // A repeat that differs gets PW_DIFFER, and none of these refusals closes the screen.
        type(reg, R.id.et_password, "secret1", R.id.et_r_password, "secret2");
        click(reg, R.id.bt_login);
        assertEquals(PW_DIFFER, toast());
        assertFalse(reg.isFinishing());
    }

    @Test
    public void job21ChangePasswordFromSettings() {
        String phone = user();
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.ll_modifyBtn);
        ChangePasswordAct change = next(ChangePasswordAct.class);
        // Old password secret1, new secret2 twice. Success clears the stored id and returns to
        // MainActivity, and the new password then logs in directly.
        type(change, R.id.et_password1, "secret1", R.id.et_password2, "secret2", R.id.et_r_password, "secret2");
        click(change, R.id.bt_login);
        until(() -> SpfUtils.getId() == null);
        opened(MainActivity.class);
        assertEquals(200, new GrpcRequest(BaseActivity.channel).Login(phone, "secret2").getStatusCode());
    }

    @Test
    public void changePasswordRefusesAWrongOldPassword() {
        user();
        String id = SpfUtils.getId();
        ChangePasswordAct change = start(ChangePasswordAct.class);
        // A wrong old password leaves the id stored and the screen open.
        type(change, R.id.et_password1, "secret9", R.id.et_password2, "secret2", R.id.et_r_password, "secret2");
        click(change, R.id.bt_login);
        until(() -> NOT_CHANGED.equals(toast()));
        assertEquals(id, SpfUtils.getId());
        assertFalse(change.isFinishing());
    }

    @Test
    public void job22ProfileAvatarCacheAndLogOut() throws Exception {
        Glide.tearDown(); // Glide outlives the test's application: let it take this one's cache folder
        String phone = user();
        ActivityController<MyselfActivity> c = Robolectric.buildActivity(MyselfActivity.class).setup();
        MyselfActivity me = c.get();
        // The name shown is "user" followed by the phone, and the cache starts at 0.00M.
        until(() -> text(me, R.id.tv_name).equals("user" + phone));
        assertEquals(phone, text(me, R.id.tv_phone));
        assertEquals("0.00M", text(me, R.id.tv_size));

        // The avatar: the choice dialog, the album's pick, the crop's result, then the upload.
        ImageView head = me.findViewById(R.id.iv_userhead);
        click(me, R.id.iv_userhead);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.selectItemLayout)).getChildAt(1).performClick();
        opened(AlbumActivity.class);
        File picked = new File(app.getExternalFilesDir(null), "picked.png");
        // A 200x200 picture of random pixels from a fixed seed, so every run writes the same file.
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int i = 0; i < 200 * 200; i++) image.setRGB(i % 200, i / 200, random.nextInt());
        ImageIO.write(image, "png", picked);
        AlbumFile file = new AlbumFile();
        file.setPath(picked.getPath());
        // The album's pick is delivered straight through its static result callback rather than
        // through its screen.
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(file)));
        Intent crop = opened(DurbanActivity.class);
        // The crop screen's answer comes back as RESULT_OK with the cropped path under the album's
        // key.
        shadowOf(me).receiveResult(crop, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "AlbumCrop.KEY_OUTPUT_IMAGE_LIST", new ArrayList<>(Collections.singletonList(picked.getPath()))));
        until(() -> head.getDrawable() instanceof TransitionDrawable); // Glide's cross-fade into the loaded picture
        c.pause().resume(); // coming back to the screen reads the cache size again
        assertNotEquals("0.00M", text(me, R.id.tv_size));

        // Clearing the cache needs the dialog confirmed, and the size then returns to 0.00M.
        click(me, R.id.ll_huancun);
        confirm();
        until(() -> text(me, R.id.tv_size).equals("0.00M"));

        // Logging out, once confirmed, closes the profile, opens MainActivity and clears the
        // stored id.
        click(me, R.id.ll_tuichu);
        confirm();
        assertTrue(me.isFinishing());
        next(MainActivity.class);
        assertNull(SpfUtils.getId());
    }

    @Test
    public void job23EditNickname() {
        String phone = user();
        MyselfActivity me = start(MyselfActivity.class);
        until(() -> text(me, R.id.tv_name).equals("user" + phone));
        click(me, R.id.ll_bianji);
        // Peeked so the intent is still there for next and for receiveResult below.
        Intent editIntent = shadowOf(app).peekNextStartedActivity();
        EditActivity edit = next(EditActivity.class);
        type(edit, R.id.et_name, "Tashi");
        // Saving is the top bar's right-hand text.
        topBarRight(edit);
        until(edit::isFinishing);
        // The edit screen's result goes back to the profile, which then shows the new name.
        shadowOf(me).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        until(() -> text(me, R.id.tv_name).equals("Tashi"));
    }

    @Test
    public void editNicknameRefusesAnEmptyNameAndClosesOnAnUnchangedOne() {
        // Started with the current name Dawa: an empty name gets NO_NAME and keeps the screen
        // open, while the unchanged name closes it with RESULT_CANCELED.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("name", "Dawa")).setup().get();
        type(edit, R.id.et_name, "");
        topBarRight(edit);
        assertEquals(NO_NAME, toast());
        assertFalse(edit.isFinishing());
        type(edit, R.id.et_name, "Dawa");
        topBarRight(edit);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
    }

    @Test
    public void job24SettingsTogglesPushAndBindWeChat() {
        String phone = user();
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = c.get();
        // One click on each of the two rows turns both flags off, and the Wi-Fi row then shows the
        // unchecked icon.
        click(settings, R.id.ll_duandian);
        click(settings, R.id.ll_liuliang);
        assertFalse(SpfUtils.isduandian() || SpfUtils.iswifi());
        assertEquals(R.mipmap.uncheck, shadowOf(((ImageView) settings.findViewById(R.id.iv_wifi)).getDrawable()).getCreatedFromResId());
        // Push toggles off and then on, and the stored flag and PushAgent's state follow each
        // time.
        click(settings, R.id.ll_tuisong);
        assertFalse(SpfUtils.isTuisong() || PushAgent.getInstance(app).isEnabled());
        click(settings, R.id.ll_tuisong);
        assertTrue(SpfUtils.isTuisong() && PushAgent.getInstance(app).isEnabled());

        // Binding from settings uses the same WeChat reply with an "s" prefix; once bound, the
        // bind control is disabled.
        click(settings, R.id.tv_bind);
        c.pause();
        weChatAnswers("s" + phone);
        c.resume();
        until(() -> !settings.findViewById(R.id.tv_bind).isEnabled());
    }
}
