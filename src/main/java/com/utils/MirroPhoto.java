/*
 * Wraps one image as an OpenGL texture on a plane mesh placed from screen-pixel coordinates. Each
 * constructor maps pixel position and size into GL units scaled by the screen aspect ratio, builds
 * the mesh and resets its model matrix. The third constructor also fits the image's aspect into
 * the target box through texture-coordinate factors. texRender draws the mesh with a shader and
 * camera the caller passes in, and resetBorderColor writes a colour to fboMesh.
 */
package com.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.gl.core.Camera;
import com.gl.core.MathUtils;
import com.gl.core.Mesh;
import com.gl.core.Texture;
import com.gl.core.Vector2;
import com.valviLor.PointConvert;
import com.renroza.ShaderProgram;

public class MirroPhoto
{
    Activity ctx;
    public Texture texture;
    public Texture fboTexture;
    public Mesh texMesh;
    public Mesh fboMesh;

    public boolean shouldFBO=true;
    public Texture deletTexture;
    public Mesh deletMesh;
    public int drawableId;
    public int touchId;
    private String imagePath;
    private float[] borderColor;
    private float borderWidth;
    private int stampOrImage;
    String textValue;
    public boolean loadingAnimation = false;
    public boolean longPessAnimation = false;


    Vector2 translateFactorAnimation = new Vector2();
    float scaleFactorAnimation = 0.45f;

    float animtionCounter = 0;
    boolean alter = true;

    boolean shouldDeleteRender = false;


    public Vector2 lastPosition = new Vector2();

    public boolean isDeleted=false;

    /**
     * Builds two separate Texture objects from the same bitmap, one for texture and one for
     * fboTexture, and places the plane through getMirrorPlane.
     */
    public MirroPhoto(Activity act,Bitmap tex, int x, int y, int width, int height,int layer)
    {
        int screenWidth = LayoutUtils.getWindowWidth(act);
        int screenHeight = LayoutUtils.getWindowHeight(act);

        //x y range converter(for center)
        float ratioWidth = (float)screenWidth / (float)screenHeight;
        // ratioWidth is width over height, while ratioHeight is always exactly 1. On a 1080x1920
        // screen ratioWidth is 0.5625, so x gets the target range -0.5675 to 0.5675 and y gets
        // -1.005 to 1.005.
        float ratioHeight = (float)screenHeight / (float)screenHeight;
        float glX = (float)PointConvert.ConvertFromRange1ToRange2Output(0, screenWidth,-ratioWidth-0.005f,ratioWidth+0.005f,x);
        float glY = (float)PointConvert.ConvertFromRange1ToRange2Output(0, screenHeight,-ratioHeight-0.005f,ratioHeight+0.005f,y);
        //width height range converter(for starting point 0)
        float glWidth = (float)PointConvert.ConvertFromRange1ToRange2Output(0, screenWidth, 0, (ratioWidth+0.01f)*2, width);
        // Sizes get target ranges that start at zero, with a 0.01 margin per side, twice the 0.005
        // used for positions. On the same screen, width maps into 0 to 1.145 and height into 0 to
        // 2.02.
        float glHeight = (float)PointConvert.ConvertFromRange1ToRange2Output(0, screenHeight, 0,(ratioHeight+0.01f)*2, height);

        System.out.println("ratioWidth = "+ratioWidth);
        System.out.println("ratioHeight = "+ratioHeight);
        System.out.println("x = "+glX);
        System.out.println("y = "+glY);
        System.out.println("width = "+glWidth);
        System.out.println("height = "+glHeight);

        ctx=act;
        // Starts as four RGBA values; after resetBorderColor this field holds 24.
        borderColor = new float[]{1, 1, 1, 1};
        //Texture

        texture = new Texture(tex,false);
        fboTexture = new Texture(tex,false);
        texMesh = Mesh.getMirrorPlane(glX, glY, glWidth, glHeight,new float[]{1f, 1f, 1f, 1f}, layer);

        //Reset the model matrix
        texMesh.modelMatrix.setIdentity();
    }

    /**
     * Same conversion as the bitmap constructor, but the given Texture object itself becomes
     * texture, and fboTexture is not assigned.
     */
    public MirroPhoto(Activity act,Texture tex, int x, int y, int width, int height,int layer)
    {
        int screenWidth = LayoutUtils.getWindowWidth(act);
        int screenHeight = LayoutUtils.getWindowHeight(act);

        //x y range converter(for center)
        float ratioWidth = (float)screenWidth / (float)screenHeight;
        float ratioHeight = (float)screenHeight / (float)screenHeight;
        float glX = (float)PointConvert.ConvertFromRange1ToRange2Output(0, screenWidth,-ratioWidth-0.005f,ratioWidth+0.005f,x);
        float glY = (float)PointConvert.ConvertFromRange1ToRange2Output(0, screenHeight,-ratioHeight-0.005f,ratioHeight+0.005f,y);
        //width height range converter(for starting point 0)
        float glWidth = (float)PointConvert.ConvertFromRange1ToRange2Output(0, screenWidth, 0, (ratioWidth+0.01f)*2, width);
        float glHeight = (float)PointConvert.ConvertFromRange1ToRange2Output(0, screenHeight, 0,(ratioHeight+0.01f)*2, height);

        System.out.println("ratioWidth = "+ratioWidth);
        System.out.println("ratioHeight = "+ratioHeight);
        System.out.println("x = "+glX);
        System.out.println("y = "+glY);
        System.out.println("width = "+glWidth);
        System.out.println("height = "+glHeight);

        ctx=act;
        borderColor = new float[]{1, 1, 1, 1};
        //Texture

        texture = tex;
        texMesh = Mesh.getMirrorPlane(glX, glY, glWidth, glHeight,new float[]{1f, 1f, 1f, 1f}, layer);

        //Reset the model matrix
        texMesh.modelMatrix.setIdentity();
    }
    /**
     * Passes fx, fy and index to getMirrorCameraPlane; texture and fboTexture end up as the same
     * given Texture object.
     */
    public MirroPhoto(Activity act,Texture tex, int x, int y, int width, int height,int layer,int imgW,int imgH,int index)
    {
        int screenWidth = LayoutUtils.getWindowWidth(act);
        int screenHeight = LayoutUtils.getWindowHeight(act);

        //x y range converter(for center)
        float ratioWidth = (float)screenWidth / (float)screenHeight;
        float ratioHeight = (float)screenHeight / (float)screenHeight;
        float glX = (float)PointConvert.ConvertFromRange1ToRange2Output(0, screenWidth,-ratioWidth-0.005f,ratioWidth+0.005f,x);
        float glY = (float)PointConvert.ConvertFromRange1ToRange2Output(0, screenHeight,-ratioHeight-0.005f,ratioHeight+0.005f,y);
        //width height range converter(for starting point 0)
        float glWidth = (float)PointConvert.ConvertFromRange1ToRange2Output(0, screenWidth, 0, (ratioWidth+0.01f)*2, width);
        float glHeight = (float)PointConvert.ConvertFromRange1ToRange2Output(0, screenHeight, 0,(ratioHeight+0.01f)*2, height);

        System.out.println("ratioWidth = "+ratioWidth);
        System.out.println("ratioHeight = "+ratioHeight);
        System.out.println("x = "+glX);
        System.out.println("y = "+glY);
        System.out.println("width = "+glWidth);
        System.out.println("height = "+glHeight);

        // Texture coordinate factors that keep the image aspect ratio inside the target area
        float fx = 1.0f;
        // Wide or square boxes keep fy at 1 and set fx to the box's height/width times the image's
        // width/height. A 400x200 box with an 800x600 image gives fx = 0.5 * 1.333 = 0.667.
        float fy = 1.0f;
        if (width >= height) {
            System.out.println("cclsdk");
            fx = (float)height/(float)width*((float)imgW/(float)imgH);
            fy = 1;
        }else {
            // Tall boxes try fy first: a 200x400 box with a 600x800 image gives fy = 0.5 * 1.333 =
            // 0.667, and fx stays 1.
            fy = ((float)width/(float)height*((float)imgH/(float)imgW));
            // When fy would exceed 1 it is clamped and fx is computed as in the wide case. A
            // 300x400 box with a 400x800 image gives fy 1.5, clamped to 1, and fx = 1.333 * 0.5 =
            // 0.667.
            if (fy > 1) {
                fy = 1;
                fx = ((float) height / (float) width * ((float) imgW / (float) imgH));
            }else {
                fx = 1;
            }
            System.out.println("cclsdk1");
        }

        ctx=act;
        borderColor = new float[]{1, 1, 1, 1};
        //Texture

        texture = tex;
        fboTexture = tex;
        texture = fboTexture;
        texMesh = Mesh.getMirrorCameraPlane(glX, glY, glWidth, glHeight,new float[]{1f, 1f, 1f, 1f}, layer,fx,fy,index);

        //Reset the model matrix
        texMesh.modelMatrix.setIdentity();
    }

    private float getRandom(float min, float max){

        return MathUtils.random(min,max);

    }

    /**
     * The shorter image side maps to the screen aspect ratio and the longer side is stretched by
     * the image aspect, both enlarged by one percent. The no-argument window getters are read
     * after setContext receives the activity.
     */
    public float[] scaleImageToScreen(Activity activity,int width,int height){

        float[] output = new float[2];
        LayoutUtils.setContext(activity);
        float Wheight=LayoutUtils.getWindowHeight();
        float WWidth=LayoutUtils.getWindowWidth();

        float XYratio=WWidth/Wheight;

        if(height>width)
        {
            // On a 1080x1920 screen a 600x800 image gives 0.5625 * 1.01 = 0.568 wide and 1.333 *
            // 0.568 = 0.7575 tall.
            output[0]=XYratio*1.01f;
            output[1]=(((float) height/ (float) width)*WWidth/Wheight)*1.01f;

            return output;
        }
        else
        {
            // Square images also land here. An 800x600 image gives the same pair swapped: 0.7575
            // wide and 0.568 tall.
            output[0] = (((float) width/ (float) height)*WWidth/Wheight)*1.01f;
            output[1]=XYratio*1.01f;
            return output;
        }

    }


    /**
     * The effect texture, when the shader has one, goes to unit GL_TEXTURE1, and the main texture
     * goes through u_textureHandle. Blending is on only for this draw and is switched off before
     * end().
     */
    public void texRender(ShaderProgram newShader,Camera newCamera)
    {

        newShader.enableBlending();
        newShader.begin();

        if(newShader.getEffectTexture() != null)
            newShader.getEffectTexture().bind(newShader.getTextureID(), GLES20.GL_TEXTURE1);

        texture.bind(newShader.u_textureHandle);

        newCamera.updateMatrices(texMesh.modelMatrix);
        texMesh.render(newShader,newCamera);

        newShader.disableBlending();
        newShader.end();

    }

    /**
     * Copies the first four entries of newColor six times into a 24-float array, so newColor needs
     * at least four values and any extras are ignored. For example, {1,0,0,1} becomes 1,0,0,1
     * repeated six times, stored as the border colour and given to fboMesh.
     */
    public void resetBorderColor(float[] newColor) {

        float[] divideColor = new float[24];
        int count = 0;
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 4; j++) {
                divideColor[count++] = newColor[j];
            }
        }

        borderColor = divideColor;
        fboMesh.setColor(divideColor);
    }
    public void setImagePath(String path){
        imagePath = path;
    }
    public String getImagePath(){
        return imagePath;
    }
    public float[] getBorderColor(){return borderColor;}
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }
    public float getBorderWidth(){
        return borderWidth;
    }
    public void setStampOrImage(int stampOrImage) {
        this.stampOrImage = stampOrImage;
    }
    public int getStampOrImage(){
        return stampOrImage;
    }
    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }
    public String getTextValue(){
        return textValue;
    }

}
