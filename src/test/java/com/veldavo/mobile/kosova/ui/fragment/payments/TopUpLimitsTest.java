/*
 * Exercises the mobile top-up limit screens for the logged-in customer: the list, then the update,
 * cancel and define flows, each ending on the congratulations screen. After each submit the test
 * reads the customer's limit list directly through limit, to check that the change reached the
 * bank's records and not only the screen. openLimits is the shared entry point. The cancel test
 * first puts an extra limit at the head of that list so the first row's buttons act on it.
 */
package com.veldavo.mobile.kosova.ui.fragment.payments;

import static com.veldavo.mobile.kosova.testing.AppDriver.arben;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;
import com.veldavo.mobile.kosova.ui.activity.common.CongratulationsActivity;
import com.veldavo.mobile.kosova.ui.fragment.payments.mobiletopuplimit.MobileTopupLimitDefineUpdateFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.bank.Payments;

/** The mobile top-up limits list, and defining, updating and cancelling a limit. */
@RunWith(AppTestRunner.class)
public class TopUpLimitsTest {

    /**
     * A fresh driver per test method; close releases it.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /**
     * Finds a limit by operator code and number, returning null when none matches so a cancel can
     * be asserted as a removal.
     */
    private static Payments.TopUpLimit limit(String code, String tel) {
        for (Payments.TopUpLimit l : arben().topUpLimits) {
            if (l.code.equals(code) && l.tel.equals(tel)) return l;
        }
        return null;
    }

    /** Logs in and opens the limits list: account details, "Pay bill", the menu's last row. */
    private void openLimits() {
        app.logInArben();
        app.tap("detailButton");
        app.tap("payBillButton");
        // Scrolls the menu from near its bottom to near its top so its last row is on screen to
        // tap.
        app.swipe("listView", new float[][] {{0.5f, 0.95f}, {0.5f, 0.05f}});
        app.tap("Mobile top up limits");
        assertTrue(AppDriver.bank().calls().contains("KontorLimitService.getKontorLimitList -> 1"));
    }

    @Test
    public void listsTheLimitsAndUpdatesOne() {
        openLimits();
        String list = app.screen();
        assertTrue(list, list.contains("text: Mobile phone number"));
        // The row shows code and number joined, 44 and 123456 as 44123456, beside its limit of
        // 10.00.
        assertTrue(list, list.contains("text: 44123456"));
        assertTrue(list, list.contains("text: 10.00"));
        app.tap("updateBtn");
        assertTrue(app.screen(), app.texts().contains("123456"));
        app.tap("10"); // the limit's amount: opens the list of daily limits
        app.tap("20");
        app.tap("updateBtn");

        assertEquals(CongratulationsActivity.class, app.current().getClass());
        // The message writes the number as a 0 followed by code and number: 0 + 44 + 123456 gives
        // 044123456.
        assertTrue(app.texts().contains("The daily top-up limit of 044123456 is now 20.00 EUR."));
        assertTrue(AppDriver.bank().calls().contains("KontorLimitService.updateKontorLimit -> 1"));
        assertEquals(20.0, limit("44", "123456").limit, 0.001);
    }

    @Test
    public void cancelsALimitWithItsReason() {
        // A limit of 5 on a second number, built to be cancelled, so the limit the other tests
        // rely on stays in place.
        Payments.TopUpLimit extra = new Payments.TopUpLimit();
        extra.no = "7990";
        extra.operatorNo = 2;
        extra.code = "49";
        extra.tel = "555666";
        extra.limit = 5;
        extra.payType = "H";
        extra.accountNo = 2001001;
        extra.branchNo = 1;
        arben().topUpLimits.add(0, extra); // the first row of the list
        openLimits();
        assertTrue(app.screen(), app.texts().contains("49555666"));
        // The row's cancel opens the cancel form; the form's own cancel, tapped after the reason
        // is typed, sends it.
        app.tap("cancelBtn");
        app.type("aciklamaTebInputLayout", "Number given away");
        app.tap("cancelBtn");

        assertEquals(CongratulationsActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("The daily top-up limit of 049555666 has been cancelled."));
        assertTrue(AppDriver.bank().calls().contains("KontorLimitService.cancelKontorLimit -> 1"));
        assertNull(limit("49", "555666"));
        // Only the cancelled limit is gone; the customer's other limit remains.
        assertNotNull(limit("44", "123456"));
    }

    @Test
    public void definesANewLimit() {
        openLimits();
        app.tap("addBtn");
        assertTrue(app.screen(), app.screen().contains(MobileTopupLimitDefineUpdateFragment.class.getName()));
        // Tapping a shown value opens its choices, as for the amount in the update test: 44 opens
        // the operator codes and 43 is picked, then 5 opens the daily limits and 50 is picked.
        app.tap("44");
        app.tap("43");
        // Typed with a leading 0, yet stored as tel 654321 under code 43 and shown as 043654321.
        app.type("phoneNumberTebInputLayout", "0654321");
        app.tap("5");
        app.tap("50");
        app.tap("addBtn");

        assertEquals(CongratulationsActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("A daily top-up limit of 50.00 EUR has been defined for 043654321."));
        assertTrue(AppDriver.bank().calls().contains("KontorLimitService.addKontorLimit -> 1"));
        Payments.TopUpLimit added = limit("43", "654321");
        assertEquals(50.0, added.limit, 0.001);
        // The new limit is tied to account 2001001.
        assertEquals(2001001, added.accountNo);
    }

    // ---- rules and error paths ----

    @Test
    public void aCancelWithoutReasonIsNotSent() {
        openLimits();
        int limits = arben().topUpLimits.size();
        app.tap("cancelBtn");
        // Taken after opening the cancel form, so only the empty submit is measured; equal marks
        // mean nothing was sent, and the unchanged size shows nothing was removed.
        int calls = AppDriver.callsMark();
        app.tap("cancelBtn");
        assertTrue(app.screen(), app.texts().contains("This field is required."));
        assertEquals(calls, AppDriver.callsMark());
        assertEquals(limits, arben().topUpLimits.size());
    }
}
