/*
 * ButterKnife calls bind with the screen, and the returned Unbinder only remembers the target so
 * unbind can drop it. Subclass bindings extend BaseActivityBinding and add their views on top.
 */
package com.evsatix.player.base.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder of BaseActivity: it binds no view of its own; the screens' binders extend it.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new BaseActivityBinding<>(target, finder, source);
    }

    protected static class BaseActivityBinding<T extends BaseActivity> implements Unbinder {
        protected T target;

        protected BaseActivityBinding(T target, Finder finder, Object source) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // A second unbind throws instead of passing silently, because the first one already
            // cleared target.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target = null;
        }
    }
}
