package com.veldavo.mobile.kosova.testing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The start command (see README): starts the bank stand-in, then the app as Android does (MainApplication, then
 * the launcher activity), under Robolectric, and reads commands from standard input, one a line:
 * <pre>
 *   tap ID_OR_TEXT        tap the view with that id name, or the shown text (ID:N the Nth of that id, or the Nth
 *                         child of the view of that id; drawer the toolbar's navigation button)
 *   type ID TEXT          type text into a field
 *   search ID TEXT        submit TEXT in the search box ID (or the one that the icon ID opens)
 *   swipe ID X,Y X,Y ...  drag a finger across a view through points given as fractions of its size
 *   back                  the back button
 *   wait                  run until the app is idle (posted work done, bank calls answered)
 *   print                 activity, visible fragments, open dialogs, shown texts, icons (with what tap takes)
 *   screenshot FILE.png   save the screen as a PNG
 *   allow                 answer Android's permission request with "Allow"
 *   scan TEXT             the phone's camera sees TEXT: the next barcode reader reads it
 * </pre>
 * It ends at the end of input. Not a test: Surefire does not run it (its name does not end in Test).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        System.out.println("started: " + app.current().getClass().getName() + " (bank on port " + AppDriver.bank().port() + ")");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] cmd = line.split("\\s+", 3);
            try {
                switch (cmd[0]) {
                    case "tap":
                        app.tap(line.substring(4).trim());
                        break;
                    case "type":
                        app.type(cmd[1], cmd.length > 2 ? cmd[2] : "");
                        break;
                    case "search":
                        app.search(cmd[1], cmd.length > 2 ? cmd[2] : "");
                        break;
                    case "swipe": {
                        String[] pts = line.split("\\s+");
                        float[][] points = new float[pts.length - 2][];
                        for (int i = 2; i < pts.length; i++) {
                            String[] xy = pts[i].split(",");
                            points[i - 2] = new float[] {Float.parseFloat(xy[0]), Float.parseFloat(xy[1])};
                        }
                        app.swipe(pts[1], points);
                        break;
                    }
                    case "back":
                        app.back();
                        break;
                    case "wait":
                        app.idle();
                        break;
                    case "print":
                        System.out.print(app.screen());
                        break;
                    case "screenshot":
                        File f = new File(cmd[1]);
                        app.screenshot(f);
                        System.out.println("saved " + f.getAbsolutePath());
                        break;
                    case "allow":
                        System.out.println(app.allowPermissions() ? "allowed" : "no permission was asked for");
                        break;
                    case "scan":
                        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
                        com.veldavo.mobile.kosova.ui.activity.customer.BarcodeReaderActivity.queueScan(line.substring(4).trim());
                        break;
                    default:
                        System.out.println("commands: tap ID|TEXT, type ID TEXT, search ID TEXT, swipe ID X,Y ..., back, wait, print, screenshot FILE, allow, scan TEXT");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            System.out.flush();
        }
    }
}
