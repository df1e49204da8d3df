/*
 * Reads private fields and calls private methods by reflection, returning null when lookup, access
 * or invocation fails.
 */
package com.hk01.videokit.helpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionHelper {

    /**
     * Only fields declared on clazz itself are found, not inherited ones.
     */
    public static Object getDeclaredField(Object object, String fieldName, Class<?> clazz) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (Exception e) { }

        return null;
    }

    public static Object getDeclaredField(Object object, String fieldName) {
        // getClass runs outside any try, so a null object throws NullPointerException.
        return getDeclaredField(object, fieldName, object.getClass());
    }

    /**
     * Parameter types come from each argument's runtime class, so a method with an int parameter
     * does not match an Integer argument and null is returned.
     */
    public static Object invokeDeclaredMethod(Object object, String methodName, Class<?> clazz, int argCount, Object ... args) {
        Object[] callArgs = null;
        Class<?>[] parameterTypes = null;
        if (argCount > 0) {
            callArgs = new Object[argCount];
            parameterTypes = new Class[argCount];
            for (int i = 0; i < argCount; i ++) {
                callArgs[i] = args[i];
                parameterTypes[i] = args[i].getClass();
            }
        }
        try {
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            // With argCount 0, callArgs stays null and the method is invoked with no arguments.
            if (argCount >= 0) {
                return method.invoke(object, callArgs);
            }
            else {
                return method.invoke(object);
            }
        } catch (Exception e) {
        }

        return null;
    }

}
