/*
 * Holds at most one listener of each DaoCallbacks kind for DaoRepository to fire when its async
 * database work ends. The listeners are plain protected fields with no locking and are read only
 * when an operation completes. So a setter called after an operation starts still changes which
 * listener that operation reports to. An unset field is skipped by most repository methods.
 */
package com.quavivia.ucarmall.storage.greendao;

public class DaoCallbackHolder<T> {
    /**
     * Fired by loadAllWithCallback; objectCallback by the query methods, completionCallback by the
     * saves and deleteAll, flagCallback by saveAll and update, and boolCallback by the update-all
     * calls.
     */
    protected DaoCallbacks.ListCallback<T> listCallback;
    protected DaoCallbacks.BoolCallback boolCallback;
    protected DaoCallbacks.FlagCallback flagCallback;
    protected DaoCallbacks.ObjectCallback<T> objectCallback;
    protected DaoCallbacks.CompletionCallback completionCallback;

    public DaoCallbacks.ListCallback<T> getListCallback() {
        return listCallback;
    }

    public void setCompletionCallback(DaoCallbacks.CompletionCallback completionCallback) {
        this.completionCallback = completionCallback;
    }

    public void setFlagCallback(DaoCallbacks.FlagCallback flagCallback) {
        this.flagCallback = flagCallback;
    }

    public void setListCallback(DaoCallbacks.ListCallback<T> listCallback) {
        this.listCallback = listCallback;
    }

    public void setObjectCallback(DaoCallbacks.ObjectCallback<T> objectCallback) {
        this.objectCallback = objectCallback;
    }


    public void setBoolCallback(DaoCallbacks.BoolCallback boolCallback) {
        this.boolCallback = boolCallback;
    }

    public DaoCallbacks.BoolCallback getBoolCallback() {
        return boolCallback;
    }

    public DaoCallbacks.FlagCallback getFlagCallback() {
        return flagCallback;
    }

    public DaoCallbacks.ObjectCallback<T> getObjectCallback() {
        return objectCallback;
    }

    public DaoCallbacks.CompletionCallback getCompletionCallback() {
        return completionCallback;
    }
}
