/*
 * Static OpenGL ES 2.0 helpers that report the device's GL ES major version, compile shaders, link
 * them into a program and log GL errors. The String overload of createProgramHandle chains the
 * others: it compiles both shaders, links them and then deletes its own shader handles, so a
 * failure shows up as a RuntimeException rather than a zero handle. Screen size and a context are
 * kept in static fields that setScreenDimensions and setContext overwrite on each call.
 */
package com.gl.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.nio.IntBuffer;

public class GlUtils {

    public  static float SCREEN_WDTH;
    public static float SCREEN_HGT;
    private static boolean isDebug =true;

    private static Context context;

    /**
     * Returns 2 when the device reports ES 2.0 or higher and 1 otherwise, using the same version
     * test as GlActivity1.
     */
    public static int getGLSupport(Context context)  {


        //----------------------- gl support extraction-----------------------

        final ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;

        if (supportsEs2){
            return 2;
        }else {

            return 1;
        }
    }

    /**
     * Must run on a thread with a current GL context; a failure to create or compile logs the info
     * log, deletes the shader and throws.
     */
    public static int loadShader(String shaderCode, int type) {

        // Any type other than the vertex constant is labelled as a fragment shader, and only in
        // messages.
        String typedescription= (type==GLES20.GL_VERTEX_SHADER)?"GL_VERTEX_SHADER":"GL_FRAGMENT_SHADER";

        int shader = GLES20.glCreateShader(type);
        if(shader!=0)
        {
            GLES20.glShaderSource(shader,shaderCode);
            GLES20.glCompileShader(shader);
            //check if it compiled successfully

            int compileStatus[] = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
            if(compileStatus[0]==0)
            {
                Log.e("Shader Info Log",GLES20.glGetShaderInfoLog(shader));

                IntBuffer buff = BufferUtils.allocIntBuffer(64);
                GLES20.glGetShaderiv(shader, GLES20.GL_INFO_LOG_LENGTH, buff);

                Log.e("Error compiling shader",typedescription+"-->"+buff.get(0));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }

        }

        if(shader==0){
            throw new RuntimeException("Error creating "+typedescription);

        }
        return shader;

    }

    /**
     * Binds each attribute name to its array index before linking; for example,
     * {"aPosition","aTexCoord"} gets locations 0 and 1, and a null array keeps the driver's
     * choice.
     */
    public static int createProgramHandle(int vId,int fId,String attributes[]){

        int pId = GLES20.glCreateProgram();

        if (pId!=0){

            GLES20.glAttachShader(pId, vId);
            GLES20.glAttachShader(pId,fId);


            if (attributes!=null){
                final int size = attributes.length;

                for (int i=0;i<size;i++)
                    GLES20.glBindAttribLocation(pId, i, attributes[i]);
            }

            // Attribute bindings only take effect at link time, which is why they are set first.
            GLES20.glLinkProgram(pId);

            int status[] = new int[1];

            //check if the linking is successfull

            GLES20.glGetProgramiv(pId, GLES20.GL_LINK_STATUS, status, 0);


            if (status[0]==0){
                //fetch loggings
                IntBuffer buff = BufferUtils.allocIntBuffer(16);

                GLES20.glGetProgramiv(pId,GLES20.GL_INFO_LOG_LENGTH , buff);

                Log.e("Error in program linking ",GLES20.glGetProgramInfoLog(pId));
                Log.e("Error linking program-->","error-->"+buff.get(0));

                GLES20.glDeleteProgram(pId);
                pId=0;
            }

        }
        if (pId == 0) {
            throw new RuntimeException("Error creating program.");
        }

        return pId;

    }

    /**
     * Stores pixel size in public statics read elsewhere; the zero check only prints a message and
     * keeps the values.
     */
    public static void setScreenDimensions(Activity mContext){
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        SCREEN_WDTH = display.getWidth();
        SCREEN_HGT = display.getHeight();

        if (SCREEN_HGT==0 || SCREEN_WDTH == 0){
            System.out.println("Not assigned values in Screen_wdth, Screen_hgt");
        }

    }
    public static int createProgramHandle(String vCode,String fCode,String[] attribute){

       int vId = GlUtils.loadShader(vCode, GLES20.GL_VERTEX_SHADER);
        int fId = GlUtils.loadShader(fCode,GLES20.GL_FRAGMENT_SHADER);

        int pId = GlUtils.createProgramHandle(vId,fId, attribute);
        // Attached shaders are only flagged here; GL frees them with the program.
        GLES20.glDeleteShader(vId);
        GLES20.glDeleteShader(fId);

        if (isDebug){

            Log.d("Shader", "Created Program Successfully with pId-->"+pId);
        }
        return  pId;
    }

    /**
     * glGetError returns one pending flag and clears it, so each call reports at most one error,
     * printed in hex.
     */
    public static void checkGlError(String func) {
        //this function reports the current gl error, if any
        int error = GLES20.glGetError();

        if (error != GLES20.GL_NO_ERROR) {
            System.out.printf("after %s() glError (0x%x)\n", func, error);

        }
    }

    public static void setContext(Context context){
        GlUtils.context = context;
    }




}
