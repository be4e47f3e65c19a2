/*
 * ButterKnife calls bind with the fragment, and the returned Unbinder only remembers the target so
 * unbind can drop it. Subclass bindings extend BaseFragmentBinding and add their views on top.
 */
package com.evsatix.player.base.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder of BaseFragment: it binds no view of its own; the fragments' binders extend
 * it.
 */
public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new BaseFragmentBinding<>(target, finder, source);
    }

    protected static class BaseFragmentBinding<T extends BaseFragment> implements Unbinder {
        protected T target;

        protected BaseFragmentBinding(T target, Finder finder, Object source) {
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
