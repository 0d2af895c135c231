/*
 * The three empty bodies fulfil SeekBar.OnSeekBarChangeListener, whose methods have no defaults,
 * so an anonymous subclass can override onProgressChanged alone.
 */
package com.dalnevik.pipeditor.live.listener;

import android.widget.SeekBar;

/** A SeekBar listener that ignores every event; subclasses override the ones they need. */
public class SimpleSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
