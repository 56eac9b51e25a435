/*
 * Robolectric tests that tap the share sheet, the push entry screen and the network error screen
 * in the app's activities, and check what each tap hands to the system: the started intent, the
 * clipboard text or the toast. Fake apps are first installed into the shadow package manager so
 * that the share targets resolve. Started activities are taken off the shadow application's queue,
 * so each test consumes the intents it expects, in the order they were started.
 */
package com.bridenia.wishes.ruyiku;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.ui.HomeActivity;
import com.bridenia.wishes.ruyiku.ui.NetWorkErrActivity;
import com.bridenia.wishes.ruyiku.ui.VoiceAlbumActivity;
import com.bridenia.wishes.ruyiku.ui.push.ManufacturerPushActivity;
import com.bridenia.wishes.ruyiku.view.SharePopWindow;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareCastPushJobsTest extends JobTest {
    /**
     * The toast text expected after the copy row is tapped, compared with the latest toast exactly
     * as written.
     */
    static final String COPIED = "\u0f60\u0f51\u0fb2\u0f0b\u0f56\u0f64\u0f74\u0f0b\u0f42\u0fb2\u0f74\u0f56\u0f0d";

    /** Puts an app on the device, signed as given, that takes shares of the given type (if any). */
    void install(String pkg, String signature, String sendType) throws Exception {
        // A minimal package record: name, application info and one signature, which is what a
        // signature check of that package reads back.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.signatures = new Signature[]{new Signature(signature)};
        shadowOf(app.getPackageManager()).installPackage(info);
        // With no send type the app is only installed and no activity of it resolves a share
        // intent; WeChat is installed this way.
        if (sendType == null) return;
        // A made-up "<pkg>.Entry" screen whose filter takes ACTION_SEND with the default category
        // and the given MIME type, so an implicit send intent of that type resolves to this
        // package.
        ComponentName screen = new ComponentName(pkg, pkg + ".Entry");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(sendType);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(screen);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(screen, filter);
    }

    /**
     * Waits until the app has started an activity, then removes that intent from the queue, so
     * consecutive calls return successive starts in order.
     */
    Intent sent() {
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The latest popup is read right after the click without idling the looper, so this relies on
     * the click showing the window at once.
     */
    View share(Activity page) {
        page.findViewById(R.id.iv_fenxiang).performClick();
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    @Test
    public void sharesAnAlbumToEachTarget() throws Exception {
        // without WeChat the SDK refuses every request (its signature check of com.tencent.mm fails), so WeChat is put on
        // the device with the certificate that the SDK checks, and QQ and Weibo as apps that take a send intent
        install("com.tencent.mm", ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(app.getClassLoader(), "com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"), null);
        install("com.tencent.mobileqq", "00", "text/plain");
        install("com.sina.weibo", "00", "image/*");
        // Album 11 is opened by its id extra; its track list gets an adapter only once the album
        // data has arrived, hence the wait before the title is read.
        VoiceAlbumActivity page = Robolectric.buildActivity(VoiceAlbumActivity.class,
                new Intent(app, VoiceAlbumActivity.class).putExtra("id", 11)).setup().get();
        ListView tracks = page.findViewById(R.id.vialbum_list);
        until(() -> tracks.getAdapter() != null);
        // The expected title is the fixed bracketed prefix followed by the album title exactly as
        // the page shows it.
        String title = "[\u0f66\u0f92\u0fb2\u0f0b\u0f63\u0f58\u0f0d]" + ((TextView) page.findViewById(R.id.tv_title)).getText();
        String link = "https://share.example/#/audio-album?id=11";

        // scenes[i] pairs with targets[i]: the first row is expected to send to a chat session,
        // the second to the timeline.
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        int[] targets = {R.id.weixin, R.id.weixinpengyouquan};
        for (int i = 0; i < 2; i++) {
            share(page).findViewById(targets[i]).performClick();
            Intent toWeChat = sent();
            assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
            // The request is rebuilt from the intent's extras to check its scene, link, title and
            // a non-empty thumbnail.
            SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
            assertEquals(scenes[i], req.scene);
            assertEquals(link, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertEquals(title, req.message.title);
            assertTrue(req.message.thumbData.length > 0);
        }

        share(page).findViewById(R.id.qq).performClick();
        Intent toQq = sent();
        assertEquals(link, toQq.getStringExtra("targetUrl"));
        assertEquals(title, toQq.getStringExtra("title"));
        share(page).findViewById(R.id.qqkongjian).performClick();
        // The QQ zone share carries the album picture as the first entry of an image URL list.
        assertTrue(sent().getStringArrayListExtra("imageUrl").get(0).contains("/pic/album11.png"));

        share(page).findViewById(R.id.ll_weibo).performClick();
        Intent toWeibo = sent();
        // Weibo gets an explicit package and a single text made of the title, a space and the
        // link.
        assertEquals("com.sina.weibo", toWeibo.getPackage());
        assertEquals(title + " " + link, toWeibo.getStringExtra(Intent.EXTRA_TEXT));

        share(page).findViewById(R.id.fuzhi).performClick();
        assertEquals(COPIED, ShadowToast.getTextOfLatestToast());
        assertEquals(link, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void eachItemTypeCopiesItsOwnLink() {
        // A bare Activity hosts the popup; the window is built directly with id 7 and each type
        // index from 0 to 4.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String[] links = {"https://share.example/#/audio?id=7", "https://share.example/#/audio-album?id=7",
                "https://share.example/#/video?id=7", "https://share.example/#/video-album?id=7", "https://share.example/#/live"};
        // The index picks the link: 0 audio, 1 audio album, 2 video, 3 video album, 4 live, the
        // last carrying no id.
        for (int type = 0; type < links.length; type++) {
            new SharePopWindow(host, "t", "d", 7, type, "").getContentView().findViewById(R.id.fuzhi).performClick();
            assertEquals(links[type], ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        }
    }

    @Test
    public void aPushTapOpensHome() {
        // The push screen gets an empty JSON body; it is expected to finish at once and start Home
        // as a new task, checked by masking the flags.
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
        // The layout inflated into android.R.id.content is its first child, and the message is
        // expected as that layout's first child.
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("No network", ((TextView) layout.getChildAt(0)).getText().toString());
    }
}
