// Stand-in for React Native's ReactNativeHost: no JS engine; holds the context and every package's modules and view managers.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ReactNativeHost {
    private final Application mApplication;
    private ReactApplicationContext mReactApplicationContext;
    private List<NativeModule> mNativeModules;
    private List<ViewManager> mViewManagers;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    protected abstract List<ReactPackage> getPackages();

    public ReactApplicationContext getReactApplicationContext() {
        if (mReactApplicationContext == null) {
            // Made on first call from the application alone; in React Native the context is built
            // in the background by the host's ReactInstanceManager, and ReactNativeHost exposes no
            // getter for it.
            mReactApplicationContext = new ReactApplicationContext(mApplication);
        }
        return mReactApplicationContext;
    }

    /**
     * Called by the first ReactActivity's onCreate, once its activity is current.
     */
    void createModulesAndManagers() {
        if (mNativeModules != null) {
            return;
        }
        List<NativeModule> modules = new ArrayList<>();
        List<ViewManager> managers = new ArrayList<>();
        for (ReactPackage reactPackage : getPackages()) {
            modules.addAll(reactPackage.createNativeModules(getReactApplicationContext()));
            managers.addAll(reactPackage.createViewManagers(getReactApplicationContext()));
        }
        mNativeModules = modules;
        mViewManagers = managers;
    }

    /**
     * Empty until the first ReactActivity is created.
     */
    public List<NativeModule> getNativeModules() {
        return mNativeModules != null ? mNativeModules : Collections.<NativeModule>emptyList();
    }

    public List<ViewManager> getViewManagers() {
        return mViewManagers != null ? mViewManagers : Collections.<ViewManager>emptyList();
    }

    public NativeModule getNativeModule(String jsName) {
        for (NativeModule module : getNativeModules()) {
            if (module.getName().equals(jsName)) {
                return module;
            }
        }
        return null;
    }

    public ViewManager getViewManager(String jsName) {
        for (ViewManager manager : getViewManagers()) {
            if (manager.getName().equals(jsName)) {
                return manager;
            }
        }
        return null;
    }
}
