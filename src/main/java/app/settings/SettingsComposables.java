package app.settings;

import cd.p_2;

import e0.m_2;

import qc.x_2;

public final class SettingsComposables {

    public static final SettingsComposables INSTANCE = new SettingsComposables();

    public static p_2<m_2, Integer, x_2> settingsContent;

    static {
        // Created once when the class loads; every SettingsFragment gets this same instance.
        settingsContent = (p_2<m_2, Integer, x_2>) (p_2) m0.c_2.c(-512292992, false,
                SettingsContentLambda.INSTANCE);
    }

    public final p_2<m_2, Integer, x_2> getSettingsContent() {
        return settingsContent;
    }
}
