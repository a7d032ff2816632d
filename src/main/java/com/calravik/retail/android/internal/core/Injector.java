/*
 * Keeps one lazily built Component for the whole process and hands its Resolver to the receivers.
 */
package com.calravik.retail.android.internal.core;

import android.content.Context;

import com.calravik.retail.android.internal.notifications.Resolver;

/**
 * Hands the receivers the component's shared objects.
 */
public final class Injector {
    private static Component component;

    private Injector() {
    }

    /**
     * Synchronized, so concurrent first calls still create a single Component; every later call
     * returns that same instance.
     */
    public static synchronized Component getComponent(Context context) {
        if (component == null) {
            component = new Component(new Resolver());
        }
        return component;
    }

    public static final class Component {
        private final Resolver resolver;

        Component(Resolver resolver) {
            this.resolver = resolver;
        }

        public Resolver getResolver() {
            return resolver;
        }
    }
}
