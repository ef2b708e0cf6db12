/*
 * Tests icac's alert handling by sending it JSON messages named createAlert, addAlertButton,
 * showAlert and cancelAlert through AndroidNDKHelper.ReceiveMessage. ShadowGame replaces the
 * native SendToGame, so whatever icac reports back is collected in a list. Each test starts a
 * fresh activity. The helpers post a message, drain the main looper and then read the latest
 * dialog, so the order is always message, then idle, then inspect.
 */
package com.cyrabex.game;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.easyndk.classes.AndroidNDKHelper;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowAlertDialog;

// The game's side is ShadowGame; JSON is written with single quotes here.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.easyndk", shadows = icacTest.ShadowGame.class)
public class icacTest {
    /**
     * Setting instrumentedPackages to com.easyndk lets Robolectric shadow this non-Android class,
     * turning the native SendToGame into a recording method.
     */
    @Implements(AndroidNDKHelper.class)
    public static class ShadowGame {
        /**
         * Being static, the list outlives each test, which is why start clears it.
         */
        static final List<String> received = new ArrayList<>();

        @Implementation
        protected static void SendToGame(String message) {
            // Recorded strings compare against single-quoted literals, and any double quote inside
            // a value is swapped as well.
            received.add(message.replace('"', '\''));
        }
    }

    private icac activity;

    @Before
    public void start() {
        ShadowGame.received.clear();
        activity = Robolectric.buildActivity(icac.class).setup().get();
    }

    private static AlertDialog call(String method, String params) throws Exception {
        // The params text is spliced in as raw JSON, so it must be an object literal, and org.json
        // accepts its single quotes.
        AndroidNDKHelper.ReceiveMessage("{'method':'" + method + "','params':" + params + "}");
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog created so far, which is null only when none was ever made.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static AlertDialog show(String createParams) throws Exception {
        call("createAlert", createParams);
        return call("showAlert", "{}");
    }

    private static void tap(AlertDialog alert, int button) {
        alert.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsWithTheGLViewInAFrameLayout() {
        // The content view's first child is the frame icac builds, and the GL view must be its
        // first child.
        FrameLayout frame = (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
    }

    @Test
    public void createAlertShowsTheAlertWhoseButtonReportsToTheGame() throws Exception {
        // The single btnTitle button sits in the negative slot and reports btnIdx '0'.
        AlertDialog alert = show("{'to_be_called':'onName','title':'Sign in','message':'Name?','btnTitle':'OK',"
                + "'inputText':'','passwordBool':true}");
        assertEquals("Sign in", shadowOf(alert).getTitle().toString());
        assertEquals("Name?", shadowOf(alert).getMessage().toString());
        assertEquals("OK", alert.getButton(BUTTON_NEGATIVE).getText().toString());
        EditText input = (EditText) shadowOf(alert).getView();
        assertTrue(input.getTransformationMethod() instanceof PasswordTransformationMethod);
        // TYPE_CLASS_TEXT (1) | TYPE_TEXT_VARIATION_PASSWORD (128) = 129.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, input.getInputType());
        input.setText("Ada");
        tap(alert, BUTTON_NEGATIVE);
        // Without inputText the report carries only btnIdx, as the second expected message shows.
        tap(show("{'to_be_called':'onOk'}"), BUTTON_NEGATIVE);
        // This third alert is never tapped, so only two messages are expected.
        assertFalse(((EditText) shadowOf(show("{'inputText':'','passwordBool':false}")).getView())
                .getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(List.of("{'method':'onName','params':{'btnIdx':'0','inputText':'Ada'}}",
                "{'method':'onOk','params':{'btnIdx':'0'}}"), ShadowGame.received);
    }

    @Test
    public void addAlertButtonAddsThePositiveButtonWithItsOwnCallback() throws Exception {
        call("createAlert", "{'to_be_called':'onNo'}");
        call("addAlertButton", "{'btnTitle':'Yes','to_be_called':'onYes'}");
        AlertDialog alert = call("showAlert", "{}");
        // The added button takes the positive slot and reports btnIdx '1', while the negative onNo
        // is left untapped.
        assertEquals("Yes", alert.getButton(BUTTON_POSITIVE).getText().toString());
        tap(alert, BUTTON_POSITIVE);
        assertEquals(List.of("{'method':'onYes','params':{'btnIdx':'1'}}"), ShadowGame.received);
    }

    @Test
    public void cancelAlertDismissesTheShownAlert() throws Exception {
        AlertDialog alert = show("{}");
        call("cancelAlert", "{}");
        assertFalse(alert.isShowing());
    }

    @Test
    public void noCallbackNameSendsNothing() throws Exception {
        call("createAlert", "{'to_be_called':'onNo'}");
        // A later createAlert or addAlertButton without to_be_called replaces the earlier
        // callback, so neither tap reports.
        call("createAlert", "{}");
        call("addAlertButton", "{'to_be_called':'onYes'}");
        call("addAlertButton", "{}");
        AlertDialog alert = call("showAlert", "{}");
        tap(alert, BUTTON_POSITIVE);
        tap(alert, BUTTON_NEGATIVE);
        assertEquals(List.of(), ShadowGame.received);
    }

    @Test
    public void callsBeforeAnyCreateAlertDoNothing() throws Exception {
        call("addAlertButton", "{'to_be_called':'onYes'}");
        call("cancelAlert", "{}");
        // A null result here means showAlert built no dialog at all.
        assertNull(call("showAlert", "{}"));
    }

    @Test
    public void anEmptyMessageSetsNone() throws Exception {
        // An empty string must leave the message unset, so the dialog hides its message view.
        assertEquals(View.GONE, show("{'message':''}").findViewById(android.R.id.message).getVisibility());
    }
}
