/*
 * Static null-or-empty checks used by the view helpers. Null, zero-length text, empty collections,
 * empty maps and zero-length arrays count as empty, and any other object counts as not empty.
 */
package com.norbero.wmq.base;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具: null、空字符串、空集合、空 Map 和空数组都算空
 */
public final class EmptyChecker {

    private EmptyChecker() {
    }

    public static boolean isEmpty(Object object) {
        if (object == null) return true;
        if (object instanceof CharSequence) return ((CharSequence) object).length() == 0;
        if (object instanceof Collection) return ((Collection) object).isEmpty();
        if (object instanceof Map) return ((Map) object).isEmpty();
        // Array.getLength also handles primitive arrays such as int[], which the Object[] overload
        // cannot accept.
        if (object.getClass().isArray()) return Array.getLength(object) == 0;
        return false;
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }
}
