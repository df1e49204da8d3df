// Stand-in for React Native's ViewManager: makes a JS component's native view and applies its props through @ReactProp setters.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class ViewManager<T extends View, C> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /**
     * Direct events the views send, by event name; none by default.
     */
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    /**
     * The view gets an id of its own (its React tag) when it has none.
     */
    public T createView(ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        if (view.getId() == View.NO_ID) {
            view.setId(View.generateViewId());
        }
        return view;
    }

    /**
     * React calls it when the view is unmounted; nothing to do by default.
     */
    public void onDropViewInstance(T view) {
    }

    /**
     * Calls the @ReactProp setter of each prop, in the props' order.
     * A null value gives the setter null, or its default for a primitive.
     */
    public void updateProperties(T view, ReadableMap props) {
        Map<String, Method> setters = new HashMap<>();
        for (Method method : getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop != null) {
                setters.put(prop.name(), method);
            }
        }
        ReadableMapKeySetIterator iterator = props.keySetIterator();
        while (iterator.hasNextKey()) {
            String name = iterator.nextKey();
            Method setter = setters.get(name);
            if (setter == null) {
                continue;
            }
            Class<?> type = setter.getParameterTypes()[1];
            Object value;
            if (type == boolean.class) {
                value = props.isNull(name) ? setter.getAnnotation(ReactProp.class).defaultBoolean() : props.getBoolean(name);
            } else if (type == int.class) {
                value = props.isNull(name) ? 0 : props.getInt(name);
            } else if (type == float.class) {
                value = props.isNull(name) ? 0f : (float) props.getDouble(name);
            } else if (type == double.class) {
                value = props.isNull(name) ? 0d : props.getDouble(name);
            } else if (type == String.class) {
                value = props.getString(name);
            } else if (type == ReadableArray.class) {
                value = props.getArray(name);
            } else {
                value = props.getMap(name);
            }
            try {
                setter.invoke(this, view, value);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Error while updating prop " + name, e);
            }
        }
    }
}
