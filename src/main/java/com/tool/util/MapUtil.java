package com.tool.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 对象转请求参数
 */
public class MapUtil {

    private MapUtil() {
    }

    /**
     * Every non-static, non-synthetic field declared in the object's class and its superclasses,
     * by field name. Null values are kept.
     */
    public static Map<String, Object> objectToMap(Object object) throws IllegalAccessException {
        Map<String, Object> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                map.put(field.getName(), field.get(object));
            }
        }
        return map;
    }
}
