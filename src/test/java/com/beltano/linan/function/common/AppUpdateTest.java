/*
 * Follows an update from MainActivity to the installer. An appVersion row points at bytes kept by
 * the StubServer. The test presses the negative button of each TipsDialog still showing, finds the
 * UpdateService start among the services the main screen queued, runs that service by hand and
 * waits for the installer intent, whose file must hold exactly the stored bytes.
 */
package com.beltano.linan.function.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.function.common.service.UpdateService;
import com.beltano.linan.stub.StubServer;
import com.beltano.linan.widgets.view.TipsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** App update: the main screen finds a newer version, UpdateService downloads it from the stand-in and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest extends ServerTest {

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        loggedIn("13200000001");
        byte[] apk = "PK-update-9.9.9".getBytes("UTF-8");
        // storeImage keeps the bytes on the server and returns their URL, which becomes the
        // download address; isForce is 0.
        server.insert("appVersion", StubServer.map("version", "9.9.9", "url", server.storeImage(apk), "msg", "修复若干问题", "isForce", 0));

        MainActivity main = open(MainActivity.class);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TipsDialog && dialog.isShowing()) {
                ((TipsDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            }
        }
        settle();
        Intent start = shadowOf(main).getNextStartedService();
        // getNextStartedService removes each intent it returns, so this passes over other queued
        // services until the update one comes up.
        while (!UpdateService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(main).getNextStartedService();
        }

        // Robolectric does not run a started service by itself, so the queued intent is delivered
        // through create and startCommand.
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        // peekNextStartedActivity leaves the intent queued, so the poll does not consume the
        // installer start; up to 20 settle rounds give the download time to finish.
        for (int i = 0; i < 20 && shadowOf(service).peekNextStartedActivity() == null; i++) {
            settle();
        }
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }
}
