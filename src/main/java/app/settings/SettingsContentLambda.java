package app.settings;

import cd.p_2;

import dd.o_2;

import e0.m_2;

import qc.x_2;

final class SettingsContentLambda extends o_2 implements p_2 {
    public static final SettingsContentLambda INSTANCE = new SettingsContentLambda();

    SettingsContentLambda() {
        super(2);
    }

    public final void renderContent(m_2 composer, int changed) {
        // This uses the same skip rule as SettingsScreen: when mask 0xB equals 2 and D() is true,
        // it returns without drawing.
        if ((changed & 0xB) == 2 && composer.D()) {
            composer.e();
            return;
        }
        if (e0.p_2.I()) {
            e0.p_2.U(-512292992, changed, -1, 
                    "com.veldavo.mobile.kosova.ui.fragment.settings.ComposableSingletons$SettingsFragmentKTKt.lambda-1.<anonymous> " +
                            "(SettingsFragmentKT.kt:26)");
        }
        // Passing 6 sets bits 1 and 2, so SettingsScreen keeps it as dirty and may skip when D()
        // is true.
        SettingsScreen.SettingsScreen(
                SettingsItemClickLambda.INSTANCE,
                composer,
                6
        );
        if (e0.p_2.I()) {
            e0.p_2.T();
        }
    }

    @Override
    public Object l(Object p1, Object p2) {
        renderContent((m_2) p1, ((Number) p2).intValue());
        return x_2.INSTANCE;
    }
}
