/*
 * Loads six typefaces from the app's assets into static fields that other code reads after
 * loadFonts has run. If any asset load throws a RuntimeException, the four Lato fields fall back
 * to default bold or normal system typefaces.
 */
package app.support;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontLoader {
    public static Typeface Typeface_Black;
    public static Typeface Typeface_Bold;
    public static Typeface Typeface_Light;
    public static Typeface Typeface_Regular;
    public static Typeface Typeface_COURIER;
    public static Typeface Typeface_FARRINGTON;

    public static void loadFonts(Context context) {
        try {
            AssetManager assets = context.getAssets();
            Typeface_Black = Typeface.createFromAsset(assets, "fonts/Lato-Black.ttf");
            Typeface_Bold = Typeface.createFromAsset(assets, "fonts/Lato-Bold.ttf");
            Typeface_Light = Typeface.createFromAsset(assets, "fonts/Lato-Light.ttf");
            Typeface_Regular = Typeface.createFromAsset(assets, "fonts/Lato-Regular.ttf");
            Typeface_COURIER = Typeface.createFromAsset(assets, "fonts/courier.ttf");
            Typeface_FARRINGTON = Typeface.createFromAsset(assets, "fonts/farrington7b.ttf");
        } catch (RuntimeException unused) {
            Typeface_Black = Typeface.defaultFromStyle(Typeface.BOLD);
            Typeface_Bold = Typeface.defaultFromStyle(Typeface.BOLD);
            Typeface_Light = Typeface.defaultFromStyle(Typeface.NORMAL);
            Typeface_Regular = Typeface.defaultFromStyle(Typeface.NORMAL);
        }
    }
}
