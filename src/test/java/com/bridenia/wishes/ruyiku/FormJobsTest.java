/*
 * Tests the form screens a signed-in user reaches. One is the secret-method form, whose two rows
 * each open a MifaContentActivity list; the chosen entry comes back to the form as an activity
 * result. The others are the identity screens NoAuthActivity, IdAuthSubmitActivity and
 * IdAuthVerifyActivity, which lead to the live player. Each test signs in a new phone through
 * JobTest and taps with tap, which idles the main looper after the click. Each then checks toasts,
 * which screen is started next, and what Store recorded for that phone. Store.approveLive and
 * Store.keptCode set up an approved phone and the SMS code the verify screen expects.
 */
package com.bridenia.wishes.ruyiku;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.ui.AudioPlayActivity;
import com.bridenia.wishes.ruyiku.ui.MiFaRenZhengActivity;
import com.bridenia.wishes.ruyiku.ui.MifaActivity;
import com.bridenia.wishes.ruyiku.ui.MifaContentActivity;
import com.bridenia.wishes.ruyiku.ui.devingidine.IdAuthSubmitActivity;
import com.bridenia.wishes.ruyiku.ui.devingidine.IdAuthSubmitSuccessActivity;
import com.bridenia.wishes.ruyiku.ui.devingidine.IdAuthVerifyActivity;
import com.bridenia.wishes.ruyiku.ui.devingidine.NoAuthActivity;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;



import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FormJobsTest extends JobTest {
    /**
     * The list entry that makes the form show a field for a typed name instead of a listed one.
     */
    static final String OTHER = "\u0f60\u0f51\u0f7a\u0f58\u0f66\u0f0b\u0f42\u0f66\u0f7a\u0f66\u0f0d";

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void tap(View view) {
        view.performClick();
        // Runs the work the click posted to the main looper, so asserts see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row, picks the entry in the list screen it opens, and hands the answer back. */
    void choose(Activity form, int row, String entry) {
        tap(form.findViewById(row));
        // peek leaves the intent queued for next(), which opens the content screen, while keeping
        // it to pass back with the result.
        Intent asked = shadowOf(app).peekNextStartedActivity();
        MifaContentActivity content = next(MifaContentActivity.class);
        ListView list = content.findViewById(R.id.lv_list);
        // The position comes from the list extra the form handed over, so entry must be one of
        // those strings, or indexOf gives -1.
        int i = asked.getStringArrayListExtra("list").indexOf(entry);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
        // Picking an entry ends the content screen with a result.
        assertTrue(content.isFinishing());
        // Robolectric does not pass results between activities, so the content screen's result
        // code and intent are handed to the form by hand.
        shadowOf(form).receiveResult(asked, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());
    }

    MiFaRenZhengActivity form() {
        signIn(newPhone(), "secret1");
        MifaActivity start = Robolectric.buildActivity(MifaActivity.class).setup().get();
        tap(start.findViewById(R.id.bt_login));
        MiFaRenZhengActivity form = next(MiFaRenZhengActivity.class);
        // The row gets its click listener only once the form has loaded, so choose must not run
        // before this.
        until(() -> form.findViewById(R.id.ll_lljiangshi).hasOnClickListeners());
        return form;
    }

    @Test
    public void secretMethodFormSubmitsTwoListedChoices() {
        MiFaRenZhengActivity form = form();
        // a name typed for "other" is dropped once a listed master is chosen
        choose(form, R.id.ll_lljiangshi, OTHER);
        ((EditText) form.findViewById(R.id.tv_qitajiangshi)).setText("Lama Dawa");
        choose(form, R.id.ll_lljiangshi, "Lama Tenzin");
        choose(form, R.id.ll_dierhang, "Morning practice");
        assertEquals("Lama Tenzin", text(form, R.id.tv_jiangshi));
        assertEquals(View.GONE, form.findViewById(R.id.ll_qingkongitajiangshi).getVisibility());
        // iv_check is the agreement box; submitting waits for it, as the second test shows.
        tap(form.findViewById(R.id.iv_check));
        tap(form.findViewById(R.id.bt_login));
        // Submission finishes off the main thread, so the test polls for the next started screen.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Store keeps the two choices joined by " / ", and the typed name for the other entry is
        // not among them.
        assertEquals("Lama Tenzin / Morning practice", Store.STORE.secretMethod(SpfUtils.getPhone()));
        MifaActivity result = next(MifaActivity.class);
        assertEquals("\u0f62\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0b\u0f56\u0fb1\u0f66\u0f0b\u0f5f\u0f72\u0f53\u0f0b\u0f54\u0f66\u0f0b\u0f49\u0f72\u0f51\u0f0b\u0f40\u0fb1\u0f72\u0f66\u0f0b\u0f62\u0fab\u0f7c\u0f42\u0f66\u0f0b\u0f66\u0f90\u0f7c\u0f62\u0f0b\u0f63\u0f0b\u0f42\u0f5f\u0f72\u0f42\u0f66\u0f0b\u0f46\u0f7c",
                text(result, R.id.tv_title));
    }

    @Test
    public void otherEntryWantsTypedTextAndSubmitWaitsForTheAgreement() {
        MiFaRenZhengActivity form = form();
        choose(form, R.id.ll_lljiangshi, OTHER);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_qingkongitajiangshi).getVisibility());
        choose(form, R.id.ll_dierhang, "Evening practice");
        // The other entry is chosen but nothing is typed, so submitting is refused with a toast.
        tap(form.findViewById(R.id.bt_login));
        assertEquals("\u0f56\u0f40\u0f60\u0f0b\u0f51\u0f56\u0f44\u0f0b\u0f42\u0f53\u0f44\u0f0b\u0f58\u0f41\u0f53\u0f0b\u0f60\u0f56\u0fb2\u0f72\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d",
                ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.tv_qitajiangshi)).setText("Lama Dawa");
        // With a name typed but the box unchecked, submitting gives a different toast and opens no
        // screen.
        tap(form.findViewById(R.id.bt_login));
        assertEquals("\u0f60\u0f51\u0f7a\u0f58\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
        tap(form.findViewById(R.id.iv_check));
        tap(form.findViewById(R.id.bt_login));
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        MifaActivity result = next(MifaActivity.class);
        assertEquals("\u0f62\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0b\u0f56\u0fb1\u0f66\u0f0b\u0f5f\u0f72\u0f53\u0f0b\u0f62\u0f97\u0f7a\u0f66\u0f0b\u0f60\u0f55\u0fb2\u0f72\u0f53\u0f0b\u0f50\u0f74\u0f44\u0f0b\u0f42\u0f72\u0f66\u0f0b\u0f41\u0fb1\u0f7a\u0f51\u0f0b\u0f63\u0f0b\u0f51\u0fb2\u0f53\u0f0b\u0f66\u0f90\u0f74\u0f63\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0d",
                text(result, R.id.tv_title));
    }

    NoAuthActivity noAuth() {
        NoAuthActivity screen = Robolectric.buildActivity(NoAuthActivity.class).setup().get();
        // NoAuthActivity either finishes, passing the user on, or shows its apply layout; the test
        // waits for either.
        until(() -> screen.isFinishing() || screen.findViewById(R.id.naApplyLayout).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void livePermissionIsAskedForVerifiedBySmsAndOpensTheLive() {
        String phone = newPhone();
        signIn(phone, "secret1");
        tap(noAuth().findViewById(R.id.naApplyBtn));
        IdAuthSubmitActivity submit = next(IdAuthSubmitActivity.class);
        ((EditText) submit.findViewById(R.id.iasNameInput)).setText("Tashi");
        ((EditText) submit.findViewById(R.id.iasBranchCourtsInput)).setText("Dolma");
        tap(submit.findViewById(R.id.iasCheck));
        tap(submit.findViewById(R.id.iasSubmit));
        // After submitting, the screen finishes and opens the submit-success screen.
        until(submit::isFinishing);
        next(IdAuthSubmitSuccessActivity.class);

        // While the request awaits approval, opening NoAuthActivity again finishes it and shows
        // submit-success.
        assertTrue(noAuth().isFinishing());
        next(IdAuthSubmitSuccessActivity.class);

        Store.STORE.approveLive(phone);
        // The verify screen opens INTENT_LIVE once the code is accepted, so it is pointed at the
        // live player here.
        IdAuthVerifyActivity.INTENT_LIVE = new Intent(app, AudioPlayActivity.class).putExtra("type", "live");
        assertTrue(noAuth().isFinishing());
        // the screen turns (is made anew) before the code is asked for
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(IdAuthVerifyActivity.class.getName(), asked.getComponent().getClassName());
        // recreate makes the verify screen anew before the code is asked for, as the comment above
        // says.
        IdAuthVerifyActivity verify = Robolectric.buildActivity(IdAuthVerifyActivity.class, asked).setup().recreate().get();
        View send = verify.findViewById(R.id.iavGetCaptchaBtn);
        tap(send);
        // The send button is disabled while its countdown runs, and its text ends with the seconds
        // suffix.
        until(() -> !send.isEnabled());
        assertTrue(text(verify, R.id.iavGetCaptchaBtn).endsWith("s \u0f66\u0f90\u0fb1\u0f7a\u0f63\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d"));
        // a mistyped code is refused, and the right one still goes through
        ((EditText) verify.findViewById(R.id.iavCodeInput)).setText("x" + Store.STORE.keptCode(phone, "live"));
        tap(verify.findViewById(R.id.iavConfirm));
        until(() -> "\u0f62\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0b\u0f62\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0b\u0f68\u0f44\u0f0b\u0f55\u0f58\u0f0b"
                .equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal toast the screen stays open.
        assertFalse(verify.isFinishing());
        ((EditText) verify.findViewById(R.id.iavCodeInput)).setText(Store.STORE.keptCode(phone, "live"));
        tap(verify.findViewById(R.id.iavConfirm));
        until(verify::isFinishing);
        // The right code finishes the verify screen and starts the activity from INTENT_LIVE.
        assertEquals(AudioPlayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitWaitsForItsBoxAndVerifyWantsACode() {
        String phone = newPhone();
        signIn(phone, "secret1");
        // Built directly, without the intent NoAuthActivity would send.
        IdAuthSubmitActivity submit = Robolectric.buildActivity(IdAuthSubmitActivity.class).setup().get();
        View button = submit.findViewById(R.id.iasSubmit);
        // Submit is disabled until the box is checked.
        assertFalse(button.isEnabled());
        tap(submit.findViewById(R.id.iasCheck));
        assertTrue(button.isEnabled());
        tap(button);
        // With the box checked but no name typed, submitting shows the Name toast.
        assertEquals("Name", ShadowToast.getTextOfLatestToast());

        Store.STORE.approveLive(phone);
        IdAuthVerifyActivity verify = Robolectric.buildActivity(IdAuthVerifyActivity.class).setup().get();
        // Confirming with no code typed shows the Code toast and keeps the screen open.
        tap(verify.findViewById(R.id.iavConfirm));
        assertEquals("Code", ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());
    }
}
