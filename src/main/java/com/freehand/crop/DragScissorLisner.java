package com.freehand.crop;

/**
 * Moves the scissor with the tracing finger, in SomeView's coordinates, and hides it at the end.
 */
public interface DragScissorLisner {
    void dragScissor(float x, float y);

    void hideScissor();
}
