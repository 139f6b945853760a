package com.renroza;

import com.gl.core.Texture;

/**
 * What a filter program offers its meshes: its uniforms, an optional effect texture and a
 * strength setting.
 */
public interface ShaderFilter {

    /**
     * Uploads the filter's uniforms to the program in use.
     */
    void getUniformValues();

    void applyAt(String mask);

    /**
     * A second texture the filter samples, or null.
     */
    Texture getEffectTexture();

    /**
     * The sampler uniform the effect texture is bound to.
     */
    int getTextureID();

    /**
     * Sets the strength from 0 to 100.
     */
    void adjust(int value);
}
