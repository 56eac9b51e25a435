package com.bridenia.wishes.ruyiku;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.ui.HomeActivity;
import com.bridenia.wishes.ruyiku.ui.NetWorkErrActivity;
import com.bridenia.wishes.ruyiku.ui.TouPingActivity;
import com.bridenia.wishes.ruyiku.ui.VoiceAlbumActivity;
import com.bridenia.wishes.ruyiku.ui.push.ManufacturerPushActivity;
import com.bridenia.wishes.ruyiku.view.SharePopWindow;
import com.dongao.dlna.upnp.UpnpServiceBiz;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.fourthline.cling.model.meta.Device;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = {ShareCastPushJobsTest.WeChatSdk.class, ShareCastPushJobsTest.QqSdk.class})
public class ShareCastPushJobsTest extends JobTest {
    static final String COPIED = "\u0f60\u0f51\u0fb2\u0f0b\u0f56\u0f64\u0f74\u0f0b\u0f42\u0fb2\u0f74\u0f56\u0f0d";
    static final List<BaseReq> wechat = new ArrayList<>();
    static final List<Bundle> qq = new ArrayList<>();

    /** Notes each request the app hands to the WeChat SDK's api, which then goes on as it would (no WeChat here: not sent). */
    @Implements(value = WXAPIFactory.class, isInAndroidSdk = false)
    public static class WeChatSdk {
        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean check) {
            IWXAPI api = Shadow.directlyOn(WXAPIFactory.class, "createWXAPI", ClassParameter.from(Context.class, context),
                    ClassParameter.from(String.class, appId), ClassParameter.from(boolean.class, check));
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                if (method.getName().equals("sendReq")) wechat.add((BaseReq) args[0]);
                return method.invoke(api, args);
            });
        }
    }

    /** Notes what the app hands to QQ, which then goes on as the stand-in does. */
    @Implements(value = Tencent.class, isInAndroidSdk = false)
    public static class QqSdk {
        @RealObject
        Tencent real;

        @Implementation
        protected void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
            qq.add(params);
            Shadow.directlyOn(real, Tencent.class, "shareToQQ", ClassParameter.from(Activity.class, activity),
                    ClassParameter.from(Bundle.class, params), ClassParameter.from(IUiListener.class, listener));
        }

        @Implementation
        protected void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
            qq.add(params);
            Shadow.directlyOn(real, Tencent.class, "shareToQzone", ClassParameter.from(Activity.class, activity),
                    ClassParameter.from(Bundle.class, params), ClassParameter.from(IUiListener.class, listener));
        }
    }

    View share(Activity page) {
        page.findViewById(R.id.iv_fenxiang).performClick();
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    @Test
    public void sharesAnAlbumToEachTarget() throws Exception {
        wechat.clear();
        qq.clear();
        ComponentName weibo = new ComponentName("com.sina.weibo", "com.sina.weibo.ComposerActivity");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("image/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(weibo);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(weibo, send);

        VoiceAlbumActivity page = Robolectric.buildActivity(VoiceAlbumActivity.class,
                new Intent(app, VoiceAlbumActivity.class).putExtra("id", 11)).setup().get();
        ListView tracks = page.findViewById(R.id.vialbum_list);
        until(() -> tracks.getAdapter() != null);
        String title = "[\u0f66\u0f92\u0fb2\u0f0b\u0f63\u0f58\u0f0d]" + ((TextView) page.findViewById(R.id.tv_title)).getText();
        String link = "https://share.example/#/audio-album?id=11";

        share(page).findViewById(R.id.weixin).performClick();
        until(() -> wechat.size() == 1);
        share(page).findViewById(R.id.weixinpengyouquan).performClick();
        until(() -> wechat.size() == 2);
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        for (int i = 0; i < 2; i++) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) wechat.get(i);
            assertEquals(scenes[i], req.scene);
            assertEquals(link, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertEquals(title, req.message.title);
            assertTrue(req.message.thumbData.length > 0);
        }

        share(page).findViewById(R.id.qq).performClick();
        share(page).findViewById(R.id.qqkongjian).performClick();
        assertEquals(link, qq.get(0).getString("targetUrl"));
        assertEquals(title, qq.get(1).getString("title"));
        assertTrue(qq.get(1).getStringArrayList("imageUrl").get(0).contains("/pic/album11.png"));

        share(page).findViewById(R.id.ll_weibo).performClick();
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toWeibo = shadowOf(app).getNextStartedActivity();
        assertEquals("com.sina.weibo", toWeibo.getPackage());
        assertEquals(title + " " + link, toWeibo.getStringExtra(Intent.EXTRA_TEXT));

        share(page).findViewById(R.id.fuzhi).performClick();
        assertEquals(COPIED, ShadowToast.getTextOfLatestToast());
        assertEquals(link, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void eachItemTypeCopiesItsOwnLink() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String[] links = {"https://share.example/#/audio?id=7", "https://share.example/#/audio-album?id=7",
                "https://share.example/#/video?id=7", "https://share.example/#/video-album?id=7", "https://share.example/#/live"};
        for (int type = 0; type < links.length; type++) {
            new SharePopWindow(host, "t", "d", 7, type, "").getContentView().findViewById(R.id.fuzhi).performClick();
            assertEquals(links[type], ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        }
    }

    @Test
    public void castsTheItemToTheTappedRendererAndStopsIt() {
        Device tv = new Device("TV");
        UpnpServiceBiz.newInstance().addDevice(new Device("Radio"));
        UpnpServiceBiz.newInstance().addDevice(tv);
        String url = "http://127.0.0.1/media/video201-SD.wav";
        TouPingActivity cast = Robolectric.buildActivity(TouPingActivity.class,
                new Intent(app, TouPingActivity.class).putExtra("url", url)).setup().get();
        ListView list = cast.findViewById(R.id.listview);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text)).getText().toString().equals("TV")) row = i;
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        assertEquals(url, tv.lastUrl);
        assertEquals("Play", tv.lastCommand);
        assertEquals("\u0f56\u0f62\u0f99\u0f53\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d",
                ((TextView) cast.findViewById(R.id.tv_touping)).getText().toString());
        cast.findViewById(R.id.iv_toupingguanbi).performClick();
        assertEquals("Stop", tv.lastCommand);
        assertTrue(list.isEnabled());
    }

    @Test
    public void aPushTapOpensHome() {
        ManufacturerPushActivity push = Robolectric.buildActivity(ManufacturerPushActivity.class,
                new Intent().putExtra("body", "{}")).setup().get();
        assertTrue(push.isFinishing());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void theNetworkErrorScreenShows() {
        NetWorkErrActivity screen = Robolectric.buildActivity(NetWorkErrActivity.class).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("No network", ((TextView) layout.getChildAt(0)).getText().toString());
    }
}
