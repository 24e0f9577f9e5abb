/*
 * Resolves the attribute id array and attribute indexes for the LTPercentLayout styleable at run
 * time, by resource name. When useMResource is set, MResource supplies both. Otherwise, or if
 * MResource returns null, the array is built from individual attr lookups and cached for later
 * calls.
 */
package com.bradalix.sdk.util;

import android.content.Context;

import java.util.Arrays;

public class StyleableUtil {
    private static final String LOG_TAG = "StyleableUtil";
    private static final String ATTR_TYPE = "attr";
    /**
     * Once filled, neither branch rebuilds it, so changing useMResource later does not change the
     * cached array.
     */
    private static int[] percentStyleables;

    public static boolean useMResource = true;

    public static int[] getPercentStyleables(Context context){
        if(useMResource && percentStyleables == null){
            percentStyleables = MResource.getStyleableIntArray(context, "LTPercentLayout");
            LOG.e(LOG_TAG, "MResource.getStyleableIntArray == " + Arrays.toString(percentStyleables));
        }
        if(percentStyleables == null){
            percentStyleables = new int[]{
                    getAttrId(context, "lt_layout_heightPercent"),
                    getAttrId(context, "lt_layout_marginBottomPercent"),
                    getAttrId(context, "lt_layout_marginEndPercent"),
                    getAttrId(context, "lt_layout_marginLeftPercent"),
                    getAttrId(context, "lt_layout_marginPercent"),
                    getAttrId(context, "lt_layout_marginRightPercent"),
                    getAttrId(context, "lt_layout_marginStartPercent"),
                    getAttrId(context, "lt_layout_marginTopPercent"),
                    getAttrId(context, "lt_layout_maxHeightPercent"),
                    getAttrId(context, "lt_layout_maxWidthPercent"),
                    getAttrId(context, "lt_layout_minHeightPercent"),
                    getAttrId(context, "lt_layout_minWidthPercent"),
                    getAttrId(context, "lt_layout_paddingBottomPercent"),
                    getAttrId(context, "lt_layout_paddingLeftPercent"),
                    getAttrId(context, "lt_layout_paddingPercent"),
                    getAttrId(context, "lt_layout_paddingRightPercent"),
                    getAttrId(context, "lt_layout_paddingTopPercent"),
                    getAttrId(context, "lt_layout_textSizePercent"),
                    getAttrId(context, "lt_layout_widthPercent")
            };
            LOG.e(LOG_TAG, "new int[] == " + Arrays.toString(percentStyleables));
        }
        return percentStyleables;
    }

    /**
     * Without MResource, the LTPercentLayout_ prefix is stripped to get the attr name, and that
     * id's position in the array is returned. For example, LTPercentLayout_lt_layout_widthPercent
     * gives 18 in the fallback array. An unmatched name returns 0, the same as the first entry.
     */
    public static int getStyleableIndex(Context context, String styleableName){
        int index;
        if(useMResource){
            index = MResource.getStyleableIntArrayIndex(context, styleableName);
        }else {
            int attrId = getAttrId(context, styleableName.replaceAll("LTPercentLayout_", ""));
            int[] styleables = getPercentStyleables(context);
            for(int i=0; i<styleables.length; i++){
                if(attrId == styleables[i]){
                    return i;
                }
            }
            return 0;
        }
        return index;
    }

    /**
     * Tries the short name under the app's package first, then the fully qualified
     * package:attr/name form. A result of 0 means neither resolved, and it is logged.
     */
    private static int getAttrId(Context context, String name) {
        int attrId = context.getResources().getIdentifier(name, ATTR_TYPE , context.getPackageName()); // 获取name的值
        if (attrId == 0) {
            String nameId = context.getPackageName() + ":attr/" + name;
            attrId = context.getResources().getIdentifier(nameId, null, null ); // 再尝试获取
        }
        if(attrId == 0){
            LOG.e(LOG_TAG, "错误：StyleableUtil.getAttrId: " + name);
        }
        return attrId;
    }
}
