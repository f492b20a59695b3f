package blur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.veldavo.mobile.sdk.blur.Blur;

/**
 * Drawer toggle that blurs the screen content behind an opening drawer: when the drawer starts to
 * slide, a downscaled snapshot of the content is blurred and laid over it, fading in with the
 * drawer's slide offset; it is removed when the drawer is closed again.
 */
public class BlurActionBarDrawerToggle extends ActionBarDrawerToggle {

    public static final int DEFAULT_BLUR_RADIUS = 5;
    public static final float DEFAULT_DOWNSCALEFACTOR = 5.0f;

    private final DrawerLayout drawerLayout;
    private final BlurDrawerHost host;

    private int blurRadius = DEFAULT_BLUR_RADIUS;
    private float downscaleFactor = DEFAULT_DOWNSCALEFACTOR;

    private ImageView blurredImageView;

    public BlurActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                     int openDrawerContentDescRes, int closeDrawerContentDescRes,
                                     BlurDrawerHost host) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.drawerLayout = drawerLayout;
        this.host = host;
    }

    public BlurActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
                                     int openDrawerContentDescRes, int closeDrawerContentDescRes,
                                     BlurDrawerHost host) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.drawerLayout = drawerLayout;
        this.host = host;
    }

    /**
     * Blur radius in pixels of the downscaled snapshot; values below 1 are taken as 1.
     */
    public void setBlurRadius(int blurRadius) {
        this.blurRadius = Math.max(1, blurRadius);
    }

    /**
     * How much the snapshot is shrunk before blurring (larger is faster and blurrier); values
     * below 1 are taken as 1.
     */
    public void setDownscaleFactor(float downscaleFactor) {
        this.downscaleFactor = Math.max(1f, downscaleFactor);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        if (slideOffset > 0f && blurredImageView == null) {
            render();
        }
        if (blurredImageView != null) {
            blurredImageView.setAlpha(slideOffset);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        clearBlurImage();
    }

    /**
     * Snapshots the content view (the DrawerLayout's first child), blurs it and puts it right
     * above the content, below the drawer.
     */
    private void render() {
        View content = drawerLayout.getChildAt(0);
        if (content == null || content.getWidth() == 0 || content.getHeight() == 0) return;

        int width = Math.max(1, (int) (content.getWidth() / downscaleFactor));
        int height = Math.max(1, (int) (content.getHeight() / downscaleFactor));
        Bitmap snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(snapshot);
        canvas.scale(1f / downscaleFactor, 1f / downscaleFactor);
        canvas.translate(-content.getScrollX(), -content.getScrollY());
        content.draw(canvas);

        Bitmap blurred = Blur.fastblur(drawerLayout.getContext(), snapshot, blurRadius, true);

        blurredImageView = new ImageView(drawerLayout.getContext());
        blurredImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        blurredImageView.setImageBitmap(blurred);
        blurredImageView.setAlpha(0f);
        // a child without gravity is laid out by DrawerLayout as content, under the drawers
        drawerLayout.addView(blurredImageView, 1, new DrawerLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void clearBlurImage() {
        if (blurredImageView != null) {
            drawerLayout.removeView(blurredImageView);
            blurredImageView.setImageDrawable(null);
            blurredImageView = null;
        }
    }
}
