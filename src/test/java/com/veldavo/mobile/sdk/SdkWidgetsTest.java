/*
 * Exercises the sdk helpers in a plain Application under Robolectric: validators singly and built
 * from flags, input filters, density conversion, the sectioned adapter's positions, the stepper's
 * child count across measures and the blur on a small bitmap. Each test builds its objects from a
 * themed application context and checks outputs, with no app screens involved. The one shared
 * global, ViewUtil.DENSITY, is restored after the test that changes it.
 */
package com.veldavo.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannedString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The sdk helpers do what the screens rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkWidgetsTest {

    private static Context context() {
        Context context = RuntimeEnvironment.getApplication();
        // The theme is set before any validator or view reads styled resources from this context.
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
        // A minimum length of 1 still rejects blanks only, so the check trims the input before
        // counting.
        assertFalse(required.validate("  "));
        assertTrue(required.validate("a"));
        assertEquals(c.getString(R.string.validator_required), required.getMessage());
        assertEquals("custom", new MinLengthValidator(c, 3, "custom").getMessage());

        MaxAmountValidator max = new MaxAmountValidator(c);
        max.setParams("100");
        assertTrue(max.validate("99.50"));
        // Grouping commas are parsed, so "1,250.00" counts as 1250 and exceeds the limit of 100.
        assertFalse(max.validate("1,250.00"));

        assertFalse(new MoneyValidator(c).validate("0"));
        assertTrue(new MoneyValidator(c).validate("1,000.50"));
        // MoneyValidator rejects 0, while MoneyZeroValidator accepts 0 but not negatives or text.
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
        // The format yields day/month/year with two-digit day and month, the same form as
        // "01/01/2000"; tomorrow is after the limit and fails.
        assertFalse(adult.validate(String.format("%1$td/%1$tm/%1$tY", tomorrow)));
        // An impossible calendar date is rejected rather than rolled over into March.
        assertFalse(adult.validate("31/02/2000"));
        assertEquals("too young", adult.getMessage());
    }

    @Test
    public void validatorFlagsBuildTheirValidatorsByReflection() {
        int flags = Validator.Types.EMAIL.getValue() | Validator.Types.MIN_LENGTH.getValue();
        // The params array has one slot per flag position; only the fifth holds "3", which becomes
        // the MinLengthValidator minimum, so "ab" fails.
        List<Validator> list = Validator.getValidators(context(), flags,
                new String[]{null, null, null, null, "3", null, null, null});
        assertEquals(2, list.size());
        assertTrue(list.get(0) instanceof EmailValidator);
        assertTrue(list.get(1) instanceof MinLengthValidator);
        assertFalse(list.get(1).validate("ab"));
        // Validator.validate returns null when every validator in the list accepts the text.
        assertNull(Validator.validate(list, "abc@example.com"));
    }

    @Test
    public void inputFiltersDropOnlyTheCharactersOutsideTheirSet() {
        SpannedString empty = new SpannedString("");
        assertEquals("Ab1/", new SwiftInputFilter().filter("Ab1!@#/", 0, 7, empty, 0, 0).toString());
        // A null from InputFilter.filter means the source is kept as typed, so every character
        // here is allowed.
        assertNull(new SwiftInputFilter().filter("PAY 12/03", 0, 9, empty, 0, 0));
        // Letters with diacritics and the space pass; the digit is dropped.
        assertEquals("Arbër ", new AlphabetWithSpaceInputFilter().filter("Arbër 2", 0, 7, empty, 0, 0).toString());
        assertEquals("XK051212", new AlphaNumericInputFilter().filter("XK05 1212", 0, 9, empty, 0, 0).toString());
        assertEquals("Pay 1, rent", new AlphaNumericExceptInputFilter().filter("Pay #1, rent", 0, 12, empty, 0, 0).toString());
    }

    @Test
    public void dpAndPxKeepTheFractionalDensity() {
        float saved = ViewUtil.DENSITY;
        try {
            ViewUtil.DENSITY = 2.625f;
            // Worked values: 10 × 2.625 = 26.25 gives 26 and 100 / 2.625 ≈ 38.1 gives 38; at 0.75,
            // 10 × 0.75 = 7.5 gives 7 and 100 / 0.75 ≈ 133.3 gives 133, so the fraction is dropped
            // and the density is not rounded first.
            assertEquals(26, ViewUtil.dp(10));
            assertEquals(38, ViewUtil.px(100));
            ViewUtil.DENSITY = 0.75f;
            assertEquals(7, ViewUtil.dp(10));
            assertEquals(133, ViewUtil.px(100));
        } finally {
            // DENSITY is static, so the old value goes back even if an assert fails.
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
        // Two sections with 2 and 3 rows, each led by a header: 2 + 3 + 2 = 7 positions.
        assertEquals(7, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(context());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is created and bound through the adapter's own view-type switch, so
            // the bound list shows which callback each position reached.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
        }
        assertEquals(Arrays.asList("h0", "0:0", "0:1", "h1", "1:0", "1:1", "1:2"), bound);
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
        // Measuring again at the same width must not add children to the bar.
        stepper.measure(width, height);
        stepper.measure(width, height);
        assertEquals(children, stepper.getChildCount());
        // A new width also leaves the count unchanged.
        stepper.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), height);
        assertEquals(children, stepper.getChildCount());
    }

    @Test
    public void blurSpreadsABrightPixelToItsNeighbours() {
        Bitmap bitmap = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        // One white pixel in the middle of a black 9 by 9 bitmap makes the blur's spread easy to
        // read.
        bitmap.eraseColor(Color.BLACK);
        bitmap.setPixel(4, 4, Color.WHITE);
        Bitmap blurred = Blur.fastblur(context(), bitmap, 3, false);
        // The source bitmap keeps its white pixel, so the blur writes its result to the bitmap it
        // returns.
        assertEquals(Color.WHITE, bitmap.getPixel(4, 4));
        int centre = Color.red(blurred.getPixel(4, 4));
        int neighbour = Color.red(blurred.getPixel(5, 4));
        assertTrue(centre < 255);
        assertTrue(neighbour > 0);
        // The corner stays fully opaque after blurring.
        assertEquals(255, Color.alpha(blurred.getPixel(0, 0)));
    }
}
