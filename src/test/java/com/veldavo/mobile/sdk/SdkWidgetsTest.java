package com.veldavo.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannedString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.tebkos.TebMobile.R;
import com.veldavo.mobile.sdk.adapter.SectionedRecyclerViewAdapter;
import com.veldavo.mobile.sdk.blur.Blur;
import com.veldavo.mobile.sdk.filters.AlphaNumericExceptInputFilter;
import com.veldavo.mobile.sdk.filters.AlphaNumericInputFilter;
import com.veldavo.mobile.sdk.filters.AlphabetWithSpaceInputFilter;
import com.veldavo.mobile.sdk.filters.SwiftInputFilter;
import com.veldavo.mobile.sdk.util.ViewUtil;
import com.veldavo.mobile.sdk.validator.Validator;
import com.veldavo.mobile.sdk.validator.impl.EmailValidator;
import com.veldavo.mobile.sdk.validator.impl.ExactLengthValidator;
import com.veldavo.mobile.sdk.validator.impl.MaxAmountValidator;
import com.veldavo.mobile.sdk.validator.impl.MinDateValidator;
import com.veldavo.mobile.sdk.validator.impl.MinLengthValidator;
import com.veldavo.mobile.sdk.validator.impl.MoneyValidator;
import com.veldavo.mobile.sdk.validator.impl.MoneyZeroValidator;
import com.veldavo.mobile.sdk.validator.impl.PhoneValidator;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.angmarch.views.NiceSpinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The sdk helpers and the library stand-ins (NiceSpinner, flexible divider, swipe layout) do what
 * the screens rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkWidgetsTest {

    private static Context context() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        return context;
    }

    @Test
    public void validatorsAcceptAndRejectAsNamed() {
        Context c = context();
        assertTrue(new EmailValidator(c).validate("name@example.com"));
        assertFalse(new EmailValidator(c).validate("name@"));

        assertTrue(new PhoneValidator(c).validate("+383 44 123 456"));
        assertTrue(new PhoneValidator(c).validate("044-123-456"));
        assertFalse(new PhoneValidator(c).validate("12345"));

        MinLengthValidator required = new MinLengthValidator(c, 1, null);
        assertFalse(required.validate("  "));
        assertTrue(required.validate("a"));
        assertEquals(c.getString(R.string.validator_required), required.getMessage());
        assertEquals("custom", new MinLengthValidator(c, 3, "custom").getMessage());

        MaxAmountValidator max = new MaxAmountValidator(c);
        max.setParams("100");
        assertTrue(max.validate("99.50"));
        assertFalse(max.validate("1,250.00"));

        assertFalse(new MoneyValidator(c).validate("0"));
        assertTrue(new MoneyValidator(c).validate("1,000.50"));
        assertTrue(new MoneyZeroValidator(c).validate("0"));
        assertFalse(new MoneyZeroValidator(c).validate("-1"));
        assertFalse(new MoneyZeroValidator(c).validate("abc"));

        ExactLengthValidator exact = new ExactLengthValidator(c);
        exact.setParams("4");
        assertTrue(exact.validate("1234"));
        assertFalse(exact.validate("123"));

        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.YEAR, -18);
        MinDateValidator adult = new MinDateValidator(c, limit.getTime(), "too young");
        assertTrue(adult.validate("01/01/2000"));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(adult.validate(String.format("%1$td/%1$tm/%1$tY", tomorrow)));
        assertFalse(adult.validate("31/02/2000"));
        assertEquals("too young", adult.getMessage());
    }

    @Test
    public void validatorFlagsBuildTheirValidatorsByReflection() {
        int flags = Validator.Types.EMAIL.getValue() | Validator.Types.MIN_LENGTH.getValue();
        List<Validator> list = Validator.getValidators(context(), flags,
                new String[]{null, null, null, null, "3", null, null, null});
        assertEquals(2, list.size());
        assertTrue(list.get(0) instanceof EmailValidator);
        assertTrue(list.get(1) instanceof MinLengthValidator);
        assertFalse(list.get(1).validate("ab"));
        assertNull(Validator.validate(list, "abc@example.com"));
    }

    @Test
    public void inputFiltersDropOnlyTheCharactersOutsideTheirSet() {
        SpannedString empty = new SpannedString("");
        assertEquals("Ab1/", new SwiftInputFilter().filter("Ab1!@#/", 0, 7, empty, 0, 0).toString());
        assertNull(new SwiftInputFilter().filter("PAY 12/03", 0, 9, empty, 0, 0));
        assertEquals("Arbër ", new AlphabetWithSpaceInputFilter().filter("Arbër 2", 0, 7, empty, 0, 0).toString());
        assertEquals("XK051212", new AlphaNumericInputFilter().filter("XK05 1212", 0, 9, empty, 0, 0).toString());
        assertEquals("Pay 1, rent", new AlphaNumericExceptInputFilter().filter("Pay #1, rent", 0, 12, empty, 0, 0).toString());
    }

    @Test
    public void dpAndPxKeepTheFractionalDensity() {
        float saved = ViewUtil.DENSITY;
        try {
            ViewUtil.DENSITY = 2.625f;
            assertEquals(26, ViewUtil.dp(10));
            assertEquals(38, ViewUtil.px(100));
            ViewUtil.DENSITY = 0.75f;
            assertEquals(7, ViewUtil.dp(10));
            assertEquals(133, ViewUtil.px(100));
        } finally {
            ViewUtil.DENSITY = saved;
        }
    }

    @Test
    public void sectionedAdapterPutsAHeaderBeforeEachSection() {
        final List<String> bound = new ArrayList<>();
        SectionedRecyclerViewAdapter adapter = new SectionedRecyclerViewAdapter() {
            @Override
            public int getNumberOfSections() {
                return 2;
            }

            @Override
            public int getNumberOfRowsInSection(int section) {
                return section == 0 ? 2 : 3;
            }

            @Override
            public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public RecyclerView.ViewHolder onCreateRowViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
                bound.add("h" + section);
            }

            @Override
            public void onBindRowViewHolder(RecyclerView.ViewHolder holder, int section, int row) {
                bound.add(section + ":" + row);
            }
        };
        assertEquals(7, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(context());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
        }
        assertEquals(Arrays.asList("h0", "0:0", "0:1", "h1", "1:0", "1:1", "1:2"), bound);
    }

    @Test
    public void niceSpinnerShowsTheListAndReportsThePick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NiceSpinner spinner = new NiceSpinner(activity);
        activity.setContentView(spinner);
        final int[] picked = {-1};
        spinner.attachDataSource(new ArrayList<>(Arrays.asList("EUR", "USD", "CHF")));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                picked[0] = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        assertEquals(0, spinner.getSelectedIndex());
        assertEquals("EUR", spinner.getText().toString());

        spinner.setSelectedIndex(2);
        assertEquals("CHF", spinner.getText().toString());
        assertEquals(-1, picked[0]);

        android.widget.ListPopupWindow popup = showPopup(spinner);
        assertTrue(popup.isShowing());
        popup.performItemClick(1);
        assertEquals(1, picked[0]);
        assertEquals(1, spinner.getSelectedIndex());
        assertEquals("USD", spinner.getText().toString());
        assertFalse(popup.isShowing());
    }

    private static android.widget.ListPopupWindow showPopup(NiceSpinner spinner) {
        long now = android.os.SystemClock.uptimeMillis();
        spinner.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        spinner.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // the tap's click is posted
        try {
            java.lang.reflect.Field f = NiceSpinner.class.getDeclaredField("popupWindow");
            f.setAccessible(true);
            return (android.widget.ListPopupWindow) f.get(spinner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void swipeLayoutOpensOverItsBottomViewAndTellsItsListeners() {
        Context c = context();
        SwipeLayout layout = new SwipeLayout(c);
        View bottom = new View(c);
        View surface = new View(c);
        layout.addView(bottom, new FrameLayout.LayoutParams(100, 50));
        layout.addView(surface, new FrameLayout.LayoutParams(300, 50));
        layout.setShowMode(SwipeLayout.ShowMode.LayDown);
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 300, 50);

        final List<String> events = new ArrayList<>();
        layout.addSwipeListener(new com.daimajia.swipe.SimpleSwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout l) {
                events.add("startOpen");
            }

            @Override
            public void onOpen(SwipeLayout l) {
                events.add("open");
            }

            @Override
            public void onStartClose(SwipeLayout l) {
                events.add("startClose");
            }

            @Override
            public void onClose(SwipeLayout l) {
                events.add("close");
            }
        });
        assertEquals(200, bottom.getLeft());

        layout.open(false);
        assertEquals(-100, surface.getLeft());
        assertEquals(200, bottom.getLeft());
        layout.close(false);
        assertEquals(0, surface.getLeft());
        assertEquals(Arrays.asList("startOpen", "open", "startClose", "close"), events);
    }

    @Test
    public void dividerGoesUnderEveryItemButTheLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(activity).build();
        recyclerView.addItemDecoration(divider);
        activity.setContentView(recyclerView);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 300, 500);

        Rect first = new Rect();
        Rect last = new Rect();
        divider.getItemOffsets(first, recyclerView.getChildAt(0), recyclerView, new RecyclerView.State());
        divider.getItemOffsets(last, recyclerView.getChildAt(2), recyclerView, new RecyclerView.State());
        assertTrue(first.bottom > 0);
        assertEquals(0, last.bottom);
    }

    @Test
    public void stepperBuildsItsBarOncePerWidth() {
        com.veldavo.mobile.kosova.widget.TEBStepperView stepper =
                new com.veldavo.mobile.kosova.widget.TEBStepperView(context());
        int width = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY);
        stepper.measure(width, height);
        int children = stepper.getChildCount();
        assertTrue(children > 0);
        stepper.measure(width, height);
        stepper.measure(width, height);
        assertEquals(children, stepper.getChildCount());
        stepper.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), height);
        assertEquals(children, stepper.getChildCount());
    }

    @Test
    public void blurSpreadsABrightPixelToItsNeighbours() {
        Bitmap bitmap = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        bitmap.setPixel(4, 4, Color.WHITE);
        Bitmap blurred = Blur.fastblur(context(), bitmap, 3, false);
        assertEquals(Color.WHITE, bitmap.getPixel(4, 4));
        int centre = Color.red(blurred.getPixel(4, 4));
        int neighbour = Color.red(blurred.getPixel(5, 4));
        assertTrue(centre < 255);
        assertTrue(neighbour > 0);
        assertEquals(255, Color.alpha(blurred.getPixel(0, 0)));
    }
}
