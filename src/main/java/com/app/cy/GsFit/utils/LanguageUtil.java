package com.app.cy.GsFit.utils;

import java.util.Locale;

import sdk.cywx.sdkData.enums.CYLangEnum;

/**
 * 手机语言
 */
public class LanguageUtil {

    /**
     * Phone language is Chinese (any region).
     */
    public static boolean isCN() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * The watch language for the phone's locale: only the languages the watch knows (LangPacker),
     * English for the rest. Traditional Chinese (TW, HK, MO or the Hant script) has its own entry.
     */
    public static CYLangEnum getLanguageEnum() {
        Locale locale = Locale.getDefault();
        switch (locale.getLanguage()) {
            case "zh":
                String country = locale.getCountry();
                if ("Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
                    return CYLangEnum.LANG_CN_HK_TW;
                }
                return CYLangEnum.LANG_CN;
            case "fr":
                return CYLangEnum.LANG_FR;
            case "es":
                return CYLangEnum.LANG_ES;
            case "ru":
                return CYLangEnum.LANG_RU;
            case "ja":
                return CYLangEnum.LANG_JA;
            case "pt":
                return CYLangEnum.LANG_PT;
            case "de":
                return CYLangEnum.LANG_DE;
            case "nl":
                return CYLangEnum.LANG_NL;
            case "it":
                return CYLangEnum.LANG_IT;
            case "ar":
                return CYLangEnum.LANG_AR;
            case "th":
                return CYLangEnum.LANG_TH;
            case "ko":
                return CYLangEnum.LANG_KO;
            case "pl":
                return CYLangEnum.LANG_PL;
            case "fa":
                return CYLangEnum.LANG_FA;
            case "tr":
                return CYLangEnum.LANG_TR;
            case "iw":
            case "he":
                return CYLangEnum.LANG_IW;
            default:
                return CYLangEnum.LANG_EN;
        }
    }
}
