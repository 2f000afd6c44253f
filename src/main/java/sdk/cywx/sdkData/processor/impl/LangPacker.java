/*
 * Turns a CYLang choice into the bytes of a short language code for the device. The code is looked
 * up in a map that the private constructor of the single shared instance fills once. Any choice
 * the map cannot resolve is sent as "en".
 */
package sdk.cywx.sdkData.processor.impl;

import java.util.HashMap;

import sdk.cywx.sdkData.data.watch.CYLang;
import sdk.cywx.sdkData.enums.CYLangEnum;

class LangPacker implements BaseWristbandPacker<CYLang> {
    private HashMap<CYLangEnum, String> langByteHashMap;
    private static LangPacker wristbandLangPacker=new LangPacker();
    private LangPacker(){
        // Several values are not the ISO 639-1 codes and must be kept exactly as written: Persian
        // is "pr", Turkish "tk", Dutch "du" and the Hong Kong/Taiwan Chinese entry "tw".
        langByteHashMap=new HashMap<>();
        langByteHashMap.put(CYLangEnum.LANG_EN, "en");
        langByteHashMap.put(CYLangEnum.LANG_FR, "fr");
        langByteHashMap.put(CYLangEnum.LANG_ES, "es");
        langByteHashMap.put(CYLangEnum.LANG_CN, "zh");
        langByteHashMap.put(CYLangEnum.LANG_RU, "ru");
        langByteHashMap.put(CYLangEnum.LANG_JA, "ja");
        langByteHashMap.put(CYLangEnum.LANG_PT, "pt");
        langByteHashMap.put(CYLangEnum.LANG_DE, "de");
        langByteHashMap.put(CYLangEnum.LANG_IT, "it");
        langByteHashMap.put(CYLangEnum.LANG_AR, "ar");
        langByteHashMap.put(CYLangEnum.LANG_CN_HK_TW, "tw");
        langByteHashMap.put(CYLangEnum.LANG_TH, "th");
        langByteHashMap.put(CYLangEnum.LANG_KO, "ko");
        langByteHashMap.put(CYLangEnum.LANG_PL, "pl");
        langByteHashMap.put(CYLangEnum.LANG_FA, "pr");
        langByteHashMap.put(CYLangEnum.LANG_TR, "tk");
        langByteHashMap.put(CYLangEnum.LANG_NL, "du");
        langByteHashMap.put(CYLangEnum.LANG_IW, "he");

    }
    public static LangPacker getInstance(){
        return wristbandLangPacker;
    }

    @Override
    public byte[] packWriteData(CYLang object) {
        byte[] buff;
        // A null object, or an enum value with no entry (including a null one, since no null key
        // is stored), takes the else branch, so the result is never null.
        if(object!=null &&langByteHashMap!=null&& langByteHashMap.containsKey(object.getWristbandLangEnum())) {
            // getBytes uses the platform default charset; every mapped code is two Latin letters,
            // so any ASCII-compatible charset yields exactly two bytes.
            buff = langByteHashMap.get(object.getWristbandLangEnum()).getBytes();

        }else{
            buff="en".getBytes();
        }
        return buff;
    }
}
