package com.valmeria.karaoke.mobile.utils.deviceconfig

/**
 * Each name pairs a width bucket with a height bucket, giving nine combinations.
 */
enum class SizeType {
    /**
     * Small Width, Small Height
     */
    SW_SH,

    /**
     * Small Width, Medium Height
     */
    SW_MH,

    /**
     * Small Width, Large Height
     */
    SW_LH,

    /**
     * Medium Width, Small Height
     */
    MW_SH,

    /**
     * Medium Width, Medium Height
     */
    MW_MH,

    /**
     * Medium Width, Large Height
     */
    MW_LH,

    /**
     * Large Width, Small Height
     */
    LW_SH,

    /**
     * Large Width, Medium Height
     */
    LW_MH,

    /**
     * Large Width, Large Height
     */
    LW_LH,
}
