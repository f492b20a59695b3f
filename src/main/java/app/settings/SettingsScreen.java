package app.settings;

import cd.l_2;

import com.tebkos.TebMobile.R;

import dd.n_2;
import dd.o_2;

import e0.f2_2;
import e0.f_2;
import e0.j_2;
import e0.m_2;
import e0.p2_2;
import e0.p3_2;
import e0.r2_2;

import j1.i0_2;

import j2.i_2;

import java.util.Iterator;
import java.util.List;

import l1.g_2;

import o1.e_2;
import o1.h_2;

import qc.s_2;
import qc.x_2;

import r.f0_2;
import r.k0_2;
import r.k_2;

import r1.g0_2;

import rc.q_2;

import w0.d0_2;

import y.p0_2;
import y.p1_2;
import y.t0_2;
import y.w_2;

public final class SettingsScreen {

    /**
     * Renders each section as a title, a divider and one clickable row per item, then a 16 spacer.
     * Clicking a row calls onItemClick with that item's running index.
     */
    public static final void SettingsScreen(l_2<? super Integer, x_2> onItemClick, m_2 composer, int changed) {
        int dirty;
        n_2.e(onItemClick, "onItemClick");
        m_2 restartComposer = composer.z(249411852);
        // Mask 14 covers bits 1 to 3, the onItemClick flags. They are filled in here only when the
        // caller left them zero, with 4 or 2 depending on restartComposer.n(onItemClick).
        if ((changed & 14) == 0) {
            dirty = changed | (restartComposer.n(onItemClick) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Mask 11 keeps bits 0, 1 and 3, so the body is skipped only for exactly 2 with D() true.
        // A computed 4, or any flags with bit 0 set, always run it.
        if ((dirty & 11) == 2 && restartComposer.D()) {
            restartComposer.e();
        } else {
            if (e0.p_2.I()) {
                // This is the same key that was passed to z above.
                e0.p_2.U(249411852, dirty, -1,
                        "com.veldavo.mobile.kosova.ui.fragment.settings.SettingsScreen (SettingsComposable.kt:23)");
            }
            // Each section pairs a title with its list of item labels
            Iterable sections = q_2.l(new qc.n_2[]{s_2.a(h_2.a(R.string.communication_preferences, restartComposer, 0),
                    q_2.d(h_2.a(R.string.marketing_preferences, restartComposer, 0))), s_2.a(
                    h_2.a(R.string.navigation_title_other_information, restartComposer, 0),
                    q_2.d(h_2.a(R.string.mobile_phone_number_verification, restartComposer, 0)))});
            q0.h_2 fillModifier = androidx.compose.foundation.layout.SizeKt.e(
                    q0.h_2.Companion,
                    0.0f,
                    1,
                    null
            );
            // 8 is the column's vertical padding and the vertical padding around titles and item
            // text. 16 is the horizontal padding and the gap after each section.
            float smallSpacing = 8;
            float verticalPadding = i_2.k(smallSpacing);
            float largeSpacing = 16;
            q0.h_2 columnModifier = androidx.compose.foundation.layout.PaddingKt.j(
                    fillModifier,
                    i_2.k(largeSpacing),
                    verticalPadding
            );
            restartComposer.f(-483455358);
            r.a_2 column = r.a_2.INSTANCE;
            i0_2 columnMeasurePolicy = r.h_2.a(
                    column.d(),
                    q0.b_2.Companion.f(),
                    restartComposer,
                    0
            );
            restartComposer.f(-1323940314);
            int columnCompositeKeyHash = j_2.a(restartComposer, 0);
            e0.x_2 columnCurrentCompositionLocalMap = restartComposer.s();
            g_2.a_2 columnNodeCompanion = g_2.Companion;
            cd.a_2<g_2> columnFactory = columnNodeCompanion.a();
            cd.q_2<r2_2<g_2>, m_2, Integer, x_2> columnUpdateModifier = j1.x_2.a(columnModifier);
            if (!(restartComposer.M() instanceof f_2)) {
                j_2.c();
            }
            restartComposer.C();
            if (restartComposer.q()) {
                restartComposer.g(columnFactory);
            } else {
                restartComposer.w();
            }
            m_2 columnComposer = p3_2.a(restartComposer);
            p3_2.b(
                    columnComposer,
                    columnMeasurePolicy,
                    columnNodeCompanion.c()
            );
            p3_2.b(
                    columnComposer,
                    columnCurrentCompositionLocalMap,
                    columnNodeCompanion.e()
            );
            cd.p_2 columnSetupBlock = columnNodeCompanion.b();
            // The setup block reruns only when q() is true or the stored value differs from the
            // key hash; an unchanged hash skips it.
            if (columnComposer.q() || !n_2.a(
                    columnComposer.i(),
                    columnCompositeKeyHash
            )) {
                columnComposer.B(columnCompositeKeyHash);
                columnComposer.t(columnCompositeKeyHash, columnSetupBlock);
            }
            columnUpdateModifier.j(r2_2.a(r2_2.b(restartComposer)), restartComposer, 0);
            restartComposer.f(2058660585);
            k_2 columnScope = k_2.INSTANCE;
            Iterator sectionIterator = sections.iterator();
            int sectionIndex;
            // Declared outside the section loop and never reset, so indices run across sections:
            // the marketing item gets 0 and the phone verification item gets 1, matching
            // SettingsItemClickLambda.
            sectionIndex = 0;
            while (sectionIterator.hasNext()) {
                Object element = sectionIterator.next();
                qc.n_2 section = (qc.n_2) element;
                String title = (String) section.a();
                Iterable items = (List) section.b();
                g0_2 titleStyle = t0_2.INSTANCE.c(restartComposer, t0_2.$stable | 0).c();
                long titleColor = o1.b_2.a(R.color.kosova_green, restartComposer, 0);
                p1_2.b(title, androidx.compose.foundation.layout.PaddingKt.k(
                        q0.h_2.Companion,
                        0.0f,
                        i_2.k(smallSpacing),
                        1,
                        null
                ), titleColor, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                        (restartComposer), 48, 0, 65528);
                w_2.a(null, d0_2.q(t0_2.INSTANCE.a(restartComposer, t0_2.$stable | 0).g(),
                        0.1f, 0.0f, 0.0f, 0.0f, 14,
                        null), 0.0f, 0.0f, restartComposer, 0, 13);
                restartComposer.f(-1084974182);
                // An empty item list still emits the title, the divider and the trailing spacer.
                for (Object itemElement : items) {
                    String item = (String) itemElement;
                    int index = sectionIndex;
                    sectionIndex++;
                    q0.h_2 widthModifier = androidx.compose.foundation.layout.SizeKt.g(
                            q0.h_2.Companion,
                            0.0f,
                            1,
                            null
                    );
                    Integer num = index;
                    restartComposer.f(511388516);
                    // The non-short-circuit or calls N for both values on every pass, whatever the
                    // first one returns.
                    boolean invalid = restartComposer.N(onItemClick) | restartComposer.N(num);
                    Object onClick = restartComposer.i();
                    // Otherwise the action read back from i() is reused, keeping one instance per
                    // row while onItemClick and the index stay equal.
                    if (invalid || onClick == m_2.Companion.a()) {
                        // Captures this row's index, because sectionIndex has moved on by the time
                        // a click runs.
                        final int i = index;
                        onClick = new ItemClickAction() {
                            public final void selectItem() {
                                onItemClick.n(i);
                            }
                        };
                        restartComposer.B(onClick);
                    }
                    // Matches f(511388516) above.
                    restartComposer.I();
                    q0.h_2 clickableModifier = androidx.compose.foundation.layout.PaddingKt.k(
                            androidx.compose.foundation.ClickableKt.e(
                                    widthModifier,
                                    false,
                                    null,
                                    null,
                                    (cd.a_2) onClick,
                                    7,
                                    null
                            ),
                            0.0f,
                            i_2.k(smallSpacing),
                            1,
                            null
                    );
                    r.a_2.e_2 rowHorizontalArrangement = r.a_2.INSTANCE.b();
                    q0.b_2.c_2 rowVerticalAlignment = q0.b_2.Companion.d();
                    restartComposer.f(693286680);
                    i0_2 rowMeasurePolicy = f0_2.a(
                            rowHorizontalArrangement,
                            rowVerticalAlignment,
                            restartComposer,
                            54
                    );
                    restartComposer.f(-1323940314);
                    int rowCompositeKeyHash = j_2.a(restartComposer, 0);
                    e0.x_2 rowCurrentCompositionLocalMap = restartComposer.s();
                    g_2.a_2 rowNodeCompanion = g_2.Companion;
                    cd.a_2<g_2> rowFactory = rowNodeCompanion.a();
                    cd.q_2<r2_2<g_2>, m_2, Integer, x_2> rowUpdateModifier = j1.x_2.a(clickableModifier);
                    if (!(restartComposer.M() instanceof f_2)) {
                        j_2.c();
                    }
                    restartComposer.C();
                    if (restartComposer.q()) {
                        restartComposer.g(rowFactory);
                    } else {
                        restartComposer.w();
                    }
                    m_2 rowComposer = p3_2.a(restartComposer);
                    p3_2.b(
                            rowComposer,
                            rowMeasurePolicy,
                            rowNodeCompanion.c()
                    );
                    p3_2.b(
                            rowComposer,
                            rowCurrentCompositionLocalMap,
                            rowNodeCompanion.e()
                    );
                    cd.p_2 rowSetupBlock = rowNodeCompanion.b();
                    if (rowComposer.q() || !n_2.a(
                            rowComposer.i(),
                            rowCompositeKeyHash
                    )) {
                        rowComposer.B(rowCompositeKeyHash);
                        rowComposer.t(rowCompositeKeyHash, rowSetupBlock);
                    }
                    rowUpdateModifier.j(r2_2.a(r2_2.b(restartComposer)), restartComposer, 0);
                    restartComposer.f(2058660585);
                    r.i0_2 rowScope = r.i0_2.INSTANCE;
                    String str = item;
                    p1_2.b(str, androidx.compose.foundation.layout.PaddingKt.k(
                            q0.h_2.Companion,
                            0.0f,
                            i_2.k(smallSpacing),
                            1,
                            null
                    ), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            t0_2.INSTANCE.c(restartComposer, t0_2.$stable | 0).a(),
                            (restartComposer), 48, 0, 65532);
                    // The arrow is 12 wide and high and tinted with kosova_gray_button. Its
                    // description is the fixed text "Forward", not a string resource.
                    p0_2.b(e_2.d(R.drawable.ic_arrow_forward, restartComposer, 0),
                            "Forward", androidx.compose.foundation.layout.SizeKt.m(
                                    q0.h_2.Companion,
                                    i_2.k(12)
                            ), o1.b_2.a(R.color.kosova_gray_button, restartComposer, 0),
                            (restartComposer), 440, 0);
                    // These four calls follow, in reverse, the f, C, f, f calls made for this row;
                    // a change on one side needs one on the other.
                    restartComposer.I();
                    restartComposer.J();
                    restartComposer.I();
                    restartComposer.I();
                }
                // Matches f(-1084974182) before the item loop.
                restartComposer.I();
                k0_2.a(
                        androidx.compose.foundation.layout.SizeKt.h(
                                q0.h_2.Companion,
                                i_2.k(largeSpacing)
                        ),
                        restartComposer,
                        6
                );
            }
            // These are the counterparts, in reverse, of the column's f, C, f, f calls.
            restartComposer.I();
            restartComposer.J();
            restartComposer.I();
            restartComposer.I();
            if (e0.p_2.I()) {
                e0.p_2.T();
            }
        }
        // When P() yields null, no restart block is registered.
        p2_2 scopeUpdate = restartComposer.P();
        if (scopeUpdate != null) {
            // Stores the caller's changed rather than dirty for the restart.
            scopeUpdate.a(new SettingsScreenRecomposer(onItemClick, changed));
        }
    }

    /**
     * Calls SettingsScreen again with the stored onItemClick and flags; its own second argument is
     * ignored.
     */
    private static final class SettingsScreenRecomposer extends o_2 implements cd.p_2 {
        private final l_2<? super Integer, x_2> onItemClick;
        private final int changed;

        SettingsScreenRecomposer(l_2<? super Integer, x_2> onItemClick, int changed) {
            super(2);
            this.onItemClick = onItemClick;
            this.changed = changed;
        }

        public final void recompose(m_2 composer, int ignored) {
            // Sets bit 0 before handing the flags to f2_2.a. If that bit is kept, the (dirty & 11)
            // == 2 skip test cannot pass.
            SettingsScreen(onItemClick, composer, f2_2.a(changed | 1));
        }

        @Override
        public Object l(Object p1, Object p2) {
            recompose((m_2) p1, ((Number) p2).intValue());
            return x_2.INSTANCE;
        }
    }

    /**
     * Adapts selectItem to the zero-argument d(), which always returns x_2.INSTANCE.
     */
    private abstract static class ItemClickAction extends o_2 implements cd.a_2 {
        ItemClickAction() {
            super(0);
        }

        abstract void selectItem();

        @Override
        public Object d() {
            selectItem();
            return x_2.INSTANCE;
        }
    }
}
