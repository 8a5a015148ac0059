/*
 * Holds fixed tables of integer identifiers as public static arrays, grouped under item, search,
 * tab, text and icon names, plus one empty array. Nothing here computes or changes them.
 */
package com.taobao.wwseller;

public final class StyleIds {

    public static final int[] itemAttrs = {2130771987, 2130771988, 2130771989};

    public static final int[] searchAttrs = {2130771990, 2130771991, 2130771992,
            2130771993};

    public static final int[] tabAttrs = {2130771969, 2130771970, 2130771971,
            2130771972, 2130771973, 2130771974, 2130771975};

    public static final int[] emptyIds = new int[0];

    public static final int[] textAttrs = {2130771976, 2130771977, 2130771978,
            2130771979, 2130771980, 2130771981, 2130771982, 2130771983,
            2130771984, 2130771985};

    public static final int[] iconAttrs = {2130771968};

}
