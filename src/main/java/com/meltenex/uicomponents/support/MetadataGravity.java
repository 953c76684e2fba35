/*
 * Enum of five gravity positions, each carrying an int code, with a lookup from code back to
 * constant.
 */
package com.meltenex.uicomponents.support;

import android.util.SparseArray;

public enum MetadataGravity {
    START_TOP(0),
    START_BOTTOM(1),

    END_TOP(2),
    END_BOTTOM(3),

    CENTER(4);

    private int value;
    private static SparseArray<MetadataGravity> map = new SparseArray<>();

    MetadataGravity(int value)
        {
        this.value = value;
        }

    static {
        for (MetadataGravity type : MetadataGravity.values()) {
            map.put(type.value, type);
            }
        }

    public static MetadataGravity valueOf(int value)
        {
        // Returns null for a code with no constant; valueOf(3), for example, gives END_BOTTOM.
        return map.get(value);
        }

    public int getValue()
        {
        return value;
        }
    }
