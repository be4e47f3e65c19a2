/*
 * Base for presenters that hold one view and one model: the model is fixed by the constructor and
 * the view arrives through attachView. Every preference operation of the contract forwards its
 * arguments unchanged to the model, so subclasses get storage access for free and only add view
 * logic.
 */
package com.evsatix.player.base.mvp.presenter;

import android.support.annotation.NonNull;

import com.evsatix.player.base.model.BaseModel;
import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.base.view.BaseView;

public abstract class BasePresenter<T extends BaseView, H extends BaseModel> implements PresenterContract{

    protected T view;
    protected H model;

    public BasePresenter(H model) {
        this.model = model;
    }

    @Override
    public void attachView(@NonNull BaseView view) {
        // A null view is ignored, so any view attached earlier stays in place. The cast to T is
        // unchecked because of generic erasure, so a view of the wrong type is only noticed where
        // a subclass uses it as T.
        if (null != view){
            this.view = (T)view;
        }
    }

    @Override
    public void detachView() {

    }


    /**
     * Every put, get and remove below returns exactly what the model returns; none adds defaults
     * or checks of its own.
     */
    @Override
    public void putInt(String perferenceName, String key, int value){
        model.putInt(perferenceName, key, value);
    }

    @Override
    public void putBoolean(String perferenceName, String key, boolean value){
        model.putBoolean(perferenceName, key, value);
    }

    @Override
    public void putString(String perferenceName, String key, String value){
        model.putString(perferenceName, key, value);
    }

    @Override
    public int getInt(String perferenceName, String key){
        return model.getInt(perferenceName, key);
    }

    @Override
    public int getIntOrDefault(String perferenceName, String key, int defValue){
        return model.getIntOrDefault(perferenceName, key, defValue);
    }


    @Override
    public boolean getBoolean(String perferenceName, String key){
        return model.getBoolean(perferenceName, key);
    }

    @Override
    public boolean getBooleanOrDefault(String perferenceName, String key, boolean defValue){
        return model.getBooleanOrDefault(perferenceName, key, defValue);
    }

    @Override
    public String getString(String perferenceName, String key){
        return model.getString(perferenceName, key);
    }

    @Override
    public String getStringOrDefault(String perferenceName, String key, String defValue){
        return model.getStringOrDefault(perferenceName, key, defValue);
    }

    @Override
    public void remove(String perferenceName, String key){
        model.remove(perferenceName, key);
    }

}
