package com.veldavo.mobile.kosova.testing;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowCamera;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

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
 *   scan TEXT             the phone's camera sees TEXT: the open code reader (bill barcode, QR), or the next to open,
 *                         reads it
 *   link URL              Android hands the app a VIEW link (as the first command: the link starts the app)
 *   push KEY=VALUE ...    a Firebase message with these data keys (a value runs up to the next " KEY=")
 *   finger                the fingerprint sensor accepts the finger on the open fingerprint prompt
 *   finger fail           the fingerprint sensor rejects it
 *   photo FILE            the camera sees that picture: each photo taken is it (the app's camera, Android's)
 *   pick FILE             the open gallery or file chooser returns that file
 * </pre>
 * The phone has a back camera and an enrolled fingerprint. It ends at the end of input. Not a test: Surefire does
 * not run it (its name does not end in Test).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowBiometricManager sensor = Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(android.hardware.biometrics.BiometricManager.class));
        sensor.setCanAuthenticate(true);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String first = in.readLine();
        // a link as the first command starts the app, as a link tapped while the app is not running does
        boolean byLink = first != null && first.trim().startsWith("link ");
        if (byLink) {
            app.openLink(first.trim().substring(4).trim());
        } else {
            app.launch();
        }
        System.out.println("started: " + app.current().getClass().getName() + " (bank on port " + AppDriver.bank().port() + ")");
        for (String line = byLink ? in.readLine() : first; line != null; line = in.readLine()) {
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
                        app.scan(line.substring(4).trim());
                        break;
                    case "link":
                        app.openLink(cmd[1]);
                        break;
                    case "push": {
                        Map<String, String> data = new LinkedHashMap<>();
                        for (String pair : line.substring(4).trim().split("\\s+(?=[A-Za-z_]\\w*=)")) {
                            data.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                        }
                        app.push(data);
                        break;
                    }
                    case "finger":
                        app.finger(!"fail".equals(cmd.length > 1 ? cmd[1] : ""));
                        break;
                    case "photo":
                        app.photo(new File(line.substring(5).trim()));
                        break;
                    case "pick":
                        app.pick(new File(line.substring(4).trim()));
                        break;
                    default:
                        System.out.println("commands: tap ID|TEXT, type ID TEXT, search ID TEXT, swipe ID X,Y ..., back, wait, print, screenshot FILE, allow, scan TEXT,"
                                + " link URL, push KEY=VALUE ..., finger [fail], photo FILE, pick FILE");
                }
            } catch (RuntimeException | java.io.IOException e) {
                System.out.println("error: " + e);
            }
            System.out.flush();
        }
    }
}
