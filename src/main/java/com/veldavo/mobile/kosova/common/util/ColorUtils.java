/*
 * Maps four-digit bank codes and list positions to color resource ids, and resolves those ids to
 * color values through a Context.
 */
package com.veldavo.mobile.kosova.common.util;

import android.content.Context;

import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ColorUtils {
    /**
     * Filled once in the static block; keys must match exactly, including leading zeros.
     */
    private final static HashMap<String, Integer> BANK_COLOR_MAP = new HashMap<>();

    static {
        BANK_COLOR_MAP.put("0013", R.color.kosova_bank_perbiznes);
        BANK_COLOR_MAP.put("0014", R.color.kosova_bank_ekonomike);
        BANK_COLOR_MAP.put("0019", R.color.kosova_bank_kombetare);
        BANK_COLOR_MAP.put("0021", R.color.kosova_bank_is);

        BANK_COLOR_MAP.put("0018", R.color.kosova_red_komercialna);
        BANK_COLOR_MAP.put("0017", R.color.kosova_red_nlb);
        BANK_COLOR_MAP.put("0011", R.color.kosova_red_procredit);
        BANK_COLOR_MAP.put("0015", R.color.kosova_red_raiffeisen);
    }

    /**
     * Unknown or null codes fall back to kosova_green. The result is a resource id, not a color,
     * so pass it to resolveColor.
     */
    public static int getBankColor(String bankCode) {
        if (!BANK_COLOR_MAP.containsKey(bankCode))
            return R.color.kosova_green;

        return BANK_COLOR_MAP.get(bankCode);
    }

    public static int getPaletteColorAt(int position) {
        ArrayList<Integer> palette = getPaletteColorIds();

        // Positions wrap around the six colors: position 7 gives index 1 (kosova_list_green). A
        // negative position gives a negative remainder and makes get throw.
        return palette.get(position % palette.size());
    }

    public static int resolveColor(int colorRes, Context context) {
        return context.getResources().getColor(colorRes);
    }

    public static ArrayList<Integer> getPaletteColorIds() {
        // A fresh list is built on each call, so callers may change it without affecting others.
        // Its order fixes which color each position gets.
        ArrayList<Integer> palette = new ArrayList<>();

        palette.add(R.color.kosova_list_red);
        palette.add(R.color.kosova_list_green);
        palette.add(R.color.kosova_list_blue);
        palette.add(R.color.kosova_list_blue_dark);
        palette.add(R.color.kosova_list_purple);
        palette.add(R.color.kosova_list_pink);

        return palette;
    }

    public static ArrayList<Integer> getPaletteColors(Context context) {
        ArrayList<Integer> palette = new ArrayList<>();
        ArrayList<Integer> paletteIds = getPaletteColorIds();

        // Resolves in palette order, so index i here is the color of getPaletteColorIds index i.
        for (Integer colorResId : paletteIds) {
            palette.add(context.getResources().getColor(colorResId));

        }

        return palette;
    }
}
