/*
 * Two-value choice with no fields; only the name and order tell MAN from WOMAN.
 */
package sdk.cywx.sdkData.enums;

/**
 * 性别枚举
 *
 */
public enum CYSex {

    MAN,

    WOMAN
}
