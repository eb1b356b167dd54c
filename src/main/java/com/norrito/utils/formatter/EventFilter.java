/*
 * A filter function paired with a display-name resource and a selected flag. valid passes straight
 * through to the wrapped function.
 */
package com.norrito.utils.formatter;

import android.support.annotation.StringRes;

import com.norrito.core.services.DiagnosticPacket;

public class EventFilter implements IEventFilterFunction{
    private IEventFilterFunction mFilterFunction;
    @StringRes
    private int nameStringResId = -1;

    private boolean isSelected = true;

    /**
     * The name resource stays at its initial -1, so getNameStringResId returns -1 until
     * setNameStringResId is called.
     */
    public EventFilter(IEventFilterFunction filterFunction) {
        mFilterFunction = filterFunction;
        this.nameStringResId = nameStringResId;
    }

    public EventFilter(IEventFilterFunction filterFunction, @StringRes int nameStringResId) {
        mFilterFunction = filterFunction;
        this.nameStringResId = nameStringResId;
    }

    @Override
    public boolean valid(DiagnosticPacket packet, DiagnosticPacket... prePackets) {
        // A null function accepts every packet, so a filter built with null never excludes
        // anything.
        if(mFilterFunction != null){
            return mFilterFunction.valid(packet, prePackets);
        }
        return true;
    }

    public int getNameStringResId() {
        return nameStringResId;
    }

    public void setNameStringResId(int nameStringResId) {
        this.nameStringResId = nameStringResId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The copy shares the same function instance but has its own selected flag. Toggling the copy
     * leaves the original unchanged.
     */
    public EventFilter cloneObject(){
        EventFilter eventFilter = new EventFilter(mFilterFunction, nameStringResId);
        eventFilter.setSelected(isSelected);
        return eventFilter;
    }
}
