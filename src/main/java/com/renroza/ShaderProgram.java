/*
 * Wraps one OpenGL ES 2.0 program. A constructor builds it from shader source read from app
 * assets, then looks up the attribute and uniform locations that drawing code reads from the
 * public handle fields. Callers bind it with begin, set uniforms and draw, then call end.
 * Subclasses write their own uniform values in getUniformValues, which only reaches the program
 * currently in use. updateTextureFragment swaps the fragment shader at run time by deleting and
 * rebuilding the program, and dispose releases it; the GL calls need a current GL context on the
 * calling thread.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.gl.core.GlUtils;
import com.gl.core.RawResourceReader;
import com.gl.core.Texture;

public abstract class ShaderProgram implements ShaderFilter{

    private final String TAG ="ShaderProgram";
    private final boolean debug=true;

    /**
     * 0 is the GL name for no program: glUseProgram(0) unbinds, and glDeleteProgram(0) is ignored.
     */
    private final int NO_PROGRAM=0;
    /**
     * glGetAttribLocation and glGetUniformLocation return -1 for a name that is not an active
     * variable; each handle keeps this value until a lookup replaces it.
     */
    private final int NO_VAL=-1;

    /**
     * Subclasses set this through setFilter; when it is true, updateTextureFragment calls onInit
     * so that subclass uniforms are looked up again in the rebuilt program.
     */
    boolean isFilter = false;
    
    // Uniform locations
    public static final String MVP_UNIFORM = "mvp";
    public static final String MYVALUE_UNIFORM = "myValue";
    public static final String U_TEXTURE_UNIFORM = "u_texture";
    public int mvpHandle = NO_VAL;
    public int myValueHandle = NO_VAL;
    /**
     * Kept so that updateTextureFragment can read a new fragment shader from assets after
     * construction.
     */
    Context context = null;
    public int u_textureHandle = NO_VAL;

    // Attribute locations
    public static final String POSITION_ATTRIBUTE = "in_pos";
    public static final String NORMAL_ATTRIBUTE = "in_normal";
    public static final String COLOR_ATTRIBUTE = "in_color";
    public static final String TEXCOORD_ATTRIBUTE = "in_texCoord";
    
    // Filter uniforms
    public static final String INTENSITY_UNIFORM = "intensity";
    public static final String MATRIX_UNIFORM = "colorMatrix";

    /**
     * Attribute locations in the current programHandle. normalHandle changes only when a
     * constructor is given hasNormal true.
     */
    public int positionHandle = NO_VAL;
    public int colorHandle = NO_VAL;
    public int normalHandle = NO_VAL;
    public int texCoordHandle = NO_VAL;

    // Shader program
    public int programHandle = NO_PROGRAM;

    /**
     * Both shader paths are full asset paths, and atribs goes to GlUtils.createProgramHandle. This
     * constructor looks up only position, color, mvp and myValue, so texCoordHandle and
     * u_textureHandle stay -1.
     */
    public ShaderProgram(Context cntxt, String vertexShader, String fragmentShader , String[] atribs){
        context = cntxt;

        programHandle = GlUtils.createProgramHandle(
                RawResourceReader.readTextFileFromAssets(context, vertexShader),
                RawResourceReader.readTextFileFromAssets(context, fragmentShader),
                atribs);

        //Initialise Attributes & Uniforms
        positionHandle = getAttribLoc(POSITION_ATTRIBUTE);
        checkErrorInBinding(positionHandle, POSITION_ATTRIBUTE);

        colorHandle = getAttribLoc(COLOR_ATTRIBUTE);
        checkErrorInBinding(colorHandle, COLOR_ATTRIBUTE);

        mvpHandle = getUniformaLoc(MVP_UNIFORM);
        checkErrorInBinding(mvpHandle, MVP_UNIFORM);

        myValueHandle = getUniformaLoc(MYVALUE_UNIFORM);
        if(isFilter)
            onInit();
        checkErrorInBinding(myValueHandle, MYVALUE_UNIFORM);
    }



    public boolean isFilter() {
        return isFilter;
    }

    /**
     * Uses the inline vertex shader with the fixed asset effect/greenfilter.glsl. The myValue
     * lookup is not logged.
     */
    public ShaderProgram(boolean hasNormal, Context cntxt) {

        context = cntxt;
        programHandle = loadDefaultShaders(context);

        //Initialise Attributes & Uniforms
        positionHandle = getAttribLoc(POSITION_ATTRIBUTE);
        checkErrorInBinding(positionHandle, POSITION_ATTRIBUTE);
        GlUtils.checkGlError("atrib");

        colorHandle = getAttribLoc(COLOR_ATTRIBUTE);
        checkErrorInBinding(colorHandle, COLOR_ATTRIBUTE);
        GlUtils.checkGlError("atrib");

        if (hasNormal) {
            normalHandle = getAttribLoc(NORMAL_ATTRIBUTE);
            checkErrorInBinding(normalHandle, NORMAL_ATTRIBUTE);
        }

        texCoordHandle = getAttribLoc(TEXCOORD_ATTRIBUTE);
        checkErrorInBinding(texCoordHandle, TEXCOORD_ATTRIBUTE);

        mvpHandle = getUniformaLoc(MVP_UNIFORM);
        checkErrorInBinding(mvpHandle, MVP_UNIFORM);

        u_textureHandle = getUniformaLoc(U_TEXTURE_UNIFORM);
        checkErrorInBinding(u_textureHandle, U_TEXTURE_UNIFORM);

        myValueHandle = getUniformaLoc(MYVALUE_UNIFORM);
    }

    /**
     * Works like the default constructor, but the fragment shader comes from shaderPath with .glsl
     * appended; for example, effect/yellow reads effect/yellow.glsl.
     */
    public ShaderProgram(boolean hasNormal, Context cntxt , String shaderPath) {

        context = cntxt;
        programHandle = loadEffectShaders(context,shaderPath);

        //Initialise Attributes & Uniforms
        positionHandle = getAttribLoc(POSITION_ATTRIBUTE);
        checkErrorInBinding(positionHandle, POSITION_ATTRIBUTE);
        GlUtils.checkGlError("atrib");

        colorHandle = getAttribLoc(COLOR_ATTRIBUTE);
        checkErrorInBinding(colorHandle, COLOR_ATTRIBUTE);
        GlUtils.checkGlError("atrib");

        if (hasNormal) {
            normalHandle = getAttribLoc(NORMAL_ATTRIBUTE);
            checkErrorInBinding(normalHandle, NORMAL_ATTRIBUTE);
        }

        texCoordHandle = getAttribLoc(TEXCOORD_ATTRIBUTE);
        checkErrorInBinding(texCoordHandle, TEXCOORD_ATTRIBUTE);

        mvpHandle = getUniformaLoc(MVP_UNIFORM);
        checkErrorInBinding(mvpHandle, MVP_UNIFORM);

        u_textureHandle = getUniformaLoc(U_TEXTURE_UNIFORM);
        checkErrorInBinding(u_textureHandle, U_TEXTURE_UNIFORM);

        myValueHandle = getUniformaLoc(MYVALUE_UNIFORM);
    }

    /**
     * Logs uniforms and attributes alike. It only logs, so a missing name leaves its handle at -1
     * and construction carries on.
     */
    private void checkErrorInBinding(int retVal, String param){
        if(retVal==NO_VAL)
            Log.e(TAG, "Attrib not found "+ param );
        else
            Log.i(TAG, param+"--->"+retVal );
    }


    //OPEN GL STUFF HERE

    public int getAttribLoc(String attribName){
        // Returns -1 for an attribute the linker dropped because no output depends on it; for
        // example, in_color is dropped when the fragment shader ignores v_color.
        return GLES20.glGetAttribLocation(programHandle, attribName);
    }
    
    public int getUniformaLoc(String uniformName){
        // GL silently ignores a glUniform call given location -1, so a missing uniform raises no
        // error at draw time.
        return GLES20.glGetUniformLocation(programHandle, uniformName);
    }

    /**
     * Must come before getUniformValues or any glUniform call, because those calls write to the
     * program currently in use.
     */
    public void begin(){
        GLES20.glUseProgram(programHandle);
    }

    public void end(){
        GLES20.glUseProgram(NO_PROGRAM);
    }

    /**
     * Unbinding first lets the delete take effect, since GL only flags a program that is still in
     * use. programHandle keeps the old name afterwards.
     */
    public void dispose(){
        GLES20.glUseProgram(NO_PROGRAM);
        GLES20.glDeleteProgram(programHandle);
    }


    public void enableBlending(){
        //Enable texture blending
        GLES20.glEnable(GLES20.GL_BLEND);
        // result = src × srcAlpha + dst × (1 − srcAlpha); a white texel at alpha 0.25 over black
        // gives 0.25.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    public void disableBlending(){
        GLES20.glDisable(GLES20.GL_BLEND);
    }


    /**
     * The vertex shader sets gl_Position to mvp × in_pos and passes in_color and in_texCoord on as
     * varyings. Only the position and texture-coordinate names go in the attribute list.
     */
    private int loadDefaultShaders(Context context){

        final String vertexShader =
                "attribute vec4 in_pos;\n"
                        + "attribute vec4 in_color;\n"
                        + "attribute vec2 in_texCoord;\n"

                        + "uniform mat4 mvp;\n"

                        + "varying vec4 v_color;\n"
                        + "varying vec2 v_texCoords;\n"

                        + "\nvoid main()\n"
                        + "{\n"
                        + " v_color = in_color;\n"
                        + " v_texCoords = in_texCoord;\n"
                        + " gl_Position = mvp * in_pos;\n"
                        + "}\n";

        final String fragmentShader1 = RawResourceReader.readTextFileFromAssets(
                context, "effect/greenfilter.glsl");

        return GlUtils.createProgramHandle(vertexShader, fragmentShader1,
                new String[] { POSITION_ATTRIBUTE, TEXCOORD_ATTRIBUTE});
    }

    /**
     * Uses the same vertex shader and attribute list as loadDefaultShaders, but the fragment asset
     * is shaderPath plus .glsl.
     */
    private int loadEffectShaders(Context context,String shaderPath){

        final String vertexShader =
                "attribute vec4 in_pos;\n"
                        + "attribute vec4 in_color;\n"
                        + "attribute vec2 in_texCoord;\n"
                        + "uniform mat4 mvp;\n"
                        + "varying vec4 v_color;\n"
                        + "varying vec2 v_texCoords;\n"
                        + "\nvoid main()\n"
                        + "{\n"
                        + " v_color = in_color;\n"
                        + " v_texCoords = in_texCoord;\n"
                        + " gl_Position = mvp * in_pos;\n"
                        + "}\n";

        final String fragmentShader = RawResourceReader.readTextFileFromAssets(
                context, shaderPath+".glsl");

        return GlUtils.createProgramHandle(vertexShader, fragmentShader,
                new String[] { POSITION_ATTRIBUTE, TEXCOORD_ATTRIBUTE});
    }

    /**
     * Replaces the program in place. The old program is deleted first, so no draw may use it
     * afterwards. myValueHandle and, for a filter, the locations from onInit are looked up again;
     * normalHandle is not.
     */
    public void updateTextureFragment(String value) {
        this.dispose();
        final String []attributes = new String[]{POSITION_ATTRIBUTE, TEXCOORD_ATTRIBUTE};

        final String vertexShader =
                "attribute vec4 in_pos;\n"
                        + "attribute vec4 in_color;\n"
                        + "attribute vec2 in_texCoord;\n"
                        + "uniform mat4 mvp;\n"
                        + "varying vec4 v_color;\n"
                        + "varying vec2 v_texCoords;\n"
                        + "\nvoid main()\n"
                        + "{\n"
                        + " v_color = in_color;\n"
                        + " v_texCoords = in_texCoord;\n"
                        + " gl_Position = mvp * in_pos;\n"
                        + "}\n";

        // value is an asset path without its extension; for example, effect/xmin2 reads
        // effect/xmin2.glsl.
        final String fragmentShader = RawResourceReader.readTextFileFromAssets(
                context, value+".glsl");

        this.programHandle = GlUtils.createProgramHandle(vertexShader, fragmentShader,
                attributes);

        positionHandle = getAttribLoc(POSITION_ATTRIBUTE);
        checkErrorInBinding(positionHandle, POSITION_ATTRIBUTE);
        GlUtils.checkGlError("atrib");

        colorHandle = getAttribLoc(COLOR_ATTRIBUTE);
        checkErrorInBinding(colorHandle, COLOR_ATTRIBUTE);
        GlUtils.checkGlError("atrib");

        texCoordHandle = getAttribLoc(TEXCOORD_ATTRIBUTE);
        checkErrorInBinding(texCoordHandle, TEXCOORD_ATTRIBUTE);

        mvpHandle = getUniformaLoc(MVP_UNIFORM);
        checkErrorInBinding(mvpHandle, MVP_UNIFORM);

        u_textureHandle = getUniformaLoc(U_TEXTURE_UNIFORM);
        checkErrorInBinding(u_textureHandle, U_TEXTURE_UNIFORM);

        myValueHandle = getUniformaLoc(MYVALUE_UNIFORM);
        if (isFilter)
            onInit();
    }

    /**
     * Called while the program is bound. Each subclass writes its own uniforms here, or nothing.
     */
    @Override
    public abstract void getUniformValues();

    @Override
    public void applyAt(String mask) {
    	
    }

    @Override
    public Texture getEffectTexture() {
        return null;
    }

    @Override
    public int getTextureID() {
        return 0;
    }

    /**
     * Implementations store the flag in isFilter, and it must be true before updateTextureFragment
     * for onInit to run there.
     */
    abstract void setFilter(boolean bol);

    /**
     * Looks up subclass uniform locations in programHandle. It is called again after each rebuild,
     * so it must be safe to repeat.
     */
    public abstract void onInit();

}
