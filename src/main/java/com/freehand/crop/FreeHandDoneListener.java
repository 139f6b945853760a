package com.freehand.crop;

/**
 * Told when the finger lifts and the traced shape is closed.
 */
public interface FreeHandDoneListener {
    void cropDone();
}
