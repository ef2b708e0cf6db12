/*
 * Replays a script against the icac activity, taking one action per line from the file named by
 * the "game" system property. A line starting "type " sets the text of the latest alert's input
 * view. A line starting "tap " clicks that alert's button with the given index. Any other line is
 * passed to AndroidNDKHelper.ReceiveMessage as a message from the game. After each line the main
 * looper is drained, and the alert's title, message and both button labels are printed, or "no
 * alert showing".
 */
package com.cyrabex.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.easyndk.classes.AndroidNDKHelper;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void play() throws Exception {
        // The game stand-in writes to the same stream, so what it receives shows in order.
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
        Robolectric.buildActivity(icac.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("game")))) {
            out.println("> " + line);
            // The alert is fetched before acting because "type" and "tap" work on the dialog left
            // showing by an earlier line, so a script must open one first.
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            if (line.startsWith("type ")) {
                ((EditText) shadowOf(alert).getView()).setText(line.substring(5));
            } else if (line.startsWith("tap ")) {
                // Indices are Android's button constants, so "tap -1" clicks the positive button
                // and "tap -2" the negative one.
                alert.getButton(Integer.parseInt(line.substring(4))).performClick();
            } else {
                AndroidNDKHelper.ReceiveMessage(line);
            }
            // ReceiveMessage only posts the call to the main looper, so idling here runs it before
            // the alert state is read.
            shadowOf(Looper.getMainLooper()).idle();
            alert = ShadowAlertDialog.getLatestAlertDialog();
            out.println(alert == null || !alert.isShowing() ? "  no alert showing"
                    : "  alert: " + shadowOf(alert).getTitle() + " | " + shadowOf(alert).getMessage()
                    + " | buttons -1 [" + alert.getButton(-1).getText() + "] -2 [" + alert.getButton(-2).getText() + "]");
        }
    }
}
