package com.hk01.videokit.controllers;

import android.view.View;
import android.view.ViewGroup;

/**
 * Passes every child added to or removed from a ViewGroup on to the wrapped listener, and watches
 * each child ViewGroup the same way as it is added, so views added deep in the tree are heard too.
 * A child ViewGroup's own hierarchy listener is replaced by this one.
 */
public class HierarchyTreeChangeListener implements ViewGroup.OnHierarchyChangeListener {
    private final ViewGroup.OnHierarchyChangeListener delegate;

    private HierarchyTreeChangeListener(ViewGroup.OnHierarchyChangeListener delegate) {
        this.delegate = delegate;
    }

    public static HierarchyTreeChangeListener wrap(ViewGroup.OnHierarchyChangeListener delegate) {
        return new HierarchyTreeChangeListener(delegate);
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        delegate.onChildViewAdded(parent, child);

        if (child instanceof ViewGroup) {
            ViewGroup childGroup = (ViewGroup) child;
            childGroup.setOnHierarchyChangeListener(this);
            // Children that were already in place before it was added are reported as added now.
            for (int i = 0; i < childGroup.getChildCount(); i++) {
                onChildViewAdded(childGroup, childGroup.getChildAt(i));
            }
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        delegate.onChildViewRemoved(parent, child);

        if (child instanceof ViewGroup) {
            ((ViewGroup) child).setOnHierarchyChangeListener(null);
        }
    }
}
