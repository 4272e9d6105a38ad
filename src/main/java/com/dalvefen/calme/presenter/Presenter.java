/*
 * Base for presenters. A nesting counter marks programmatic widget updates that event handlers
 * should ignore, and subclasses must supply updateUI and cleanUp.
 */
package com.dalvefen.calme.presenter;

public abstract class Presenter {
    private int updating = 0;

    // updating flag methods
    public boolean isUpdating() {
        if (updating > 0) {
            return true;
        }
        return false;
    }

    protected void updateStart() {
        updating++;
    }

    protected void updateEnd() {
        updating--;
    }

    public abstract void updateUI();

    public abstract void cleanUp();
}
