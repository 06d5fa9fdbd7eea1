/*
 * Pairs an action presenter with a view that adds nothing to BaseView; subclasses supply
 * runAction, which takes no arguments and returns nothing.
 */
package com.norbero.wmq.presenter.action;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;

public interface ActionContract {

    abstract class ActionPresenter extends BasePresenter<ActionView> {
        public ActionPresenter(Context context, ActionView view) {
            super(context, view);
        }

        public abstract void runAction();
    }

    interface ActionView extends BaseView {
    }
}
