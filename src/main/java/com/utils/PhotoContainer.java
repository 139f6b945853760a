/*
 * Holds one photo in the editor as a textured plane, a border plane drawn from a second texture,
 * and a small close-button plane. The constructor sizes the planes to the image's aspect ratio and
 * seeds a shrink-in animation. Each call of an update or animation method advances one step,
 * changing texMesh's transform and calling requestRender on the EditActivity until its steps run
 * out. The three render methods draw the photo, its border and the close button, each between
 * begin and end on the caller's shader.
 */
package com.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.gl.core.Camera;
import com.gl.core.MathUtils;
import com.gl.core.Mesh;
import com.gl.core.Texture;
import com.gl.core.Vector2;
import com.calbetia.cut.paste.photos.EditActivity;
import com.calbetia.cut.paste.photos.R;
import com.renroza.ShaderProgram;

public class PhotoContainer
{
    EditActivity ctx;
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
    /**
     * The constructor overwrites this with 1, so the shrink starts from full size.
     */
    float scaleFactorAnimation = 0.45f;

    /**
     * Step index for longPressAnimation, reset to 0 whenever that animation is not running.
     */
    float animtionCounter = 0;
    boolean alter = true;

    public boolean shouldDeleteRender = false;


    public Vector2 lastPosition = new Vector2();

    public boolean isDeleted=false;


    /**
     * Both planes get the same size from scaleImageToScreen, and both the border mesh and
     * borderWidth take the static Mesh.updateUV value. The loading animation gets a random offset,
     * x in -0.3..0.3 and y in -0.2..0.5, which updateLoadingAnimation applies.
     */
    public PhotoContainer(EditActivity act,Bitmap tex, int touchId,boolean shouldMagicWand,boolean loadingAnimation)
    {

        float[] retVal = scaleImageToScreen(act, tex.getWidth(), tex.getHeight());

        Vector2 dim = new Vector2(retVal[0], retVal[1]);

        this.touchId=touchId;
        ctx=act;
        borderColor = new float[]{1, 1, 1, 1};
        //Texture

        texture = new Texture(tex,false);
        fboTexture = new Texture(tex,false);
        texMesh = Mesh.getPlane(dim, new float[]{1f, 1f, 1f, 1f}, 0);

        //Reset the model matrix
        texMesh.modelMatrix.setIdentity();

        texMesh.setFactor(dim);

        fboMesh = Mesh.getFBOPlane(dim, new float[]{1f, 1f, 1f, 1f}, Mesh.updateUV);
        setBorderWidth(Mesh.updateUV);
        fboMesh.setFactor(dim);

        this.loadingAnimation = loadingAnimation;
        translateFactorAnimation = new Vector2(getRandom(-0.3f,0.3f),getRandom(-0.2f,0.5f));
        scaleFactorAnimation = 1f;

        // shouldMagicWand replaces the default true of shouldFBO.
        this.shouldFBO=shouldMagicWand;

        Bitmap closeBitmap = com.gl.core.BitmapUtils.decodeSampledBitmapFromResource(act, R.drawable.closebtn, 400, 400);
        deletTexture = new Texture(closeBitmap, true);

        Vector2 dimension = new Vector2(closeBitmap.getWidth(), closeBitmap.getHeight());
        dimension.nor();
        // Both components are divided by the same 12, so the close-button plane keeps the
        // proportions nor() left it with.
        dimension.x /= 12;
        dimension.y /= 12;
        deletMesh = Mesh.getPlane(dimension, new float[]{1f, 1f, 1f, 1f}, 0);
        deletMesh.modelMatrix.setIdentity();
    }




    private float getRandom(float min, float max){

      return MathUtils.random(min,max);

    }

    public float[] scaleImageToScreen(Activity activity,int width,int height){

        float[] output = new float[2];
        LayoutUtils.setContext(activity);
        float Wheight=LayoutUtils.getWindowHeight();
        float WWidth=LayoutUtils.getWindowWidth();

        float XYratio=WWidth/Wheight;

        if(height>width)
        {
            output[0]=XYratio*1.01f;
            output[1]=(((float) height/ (float) width)*WWidth/Wheight)*1.01f;

            return output;
        }
        else
        {
        output[0] = (((float) width/ (float) height)*WWidth/Wheight)*1.01f;
        output[1]=XYratio*1.01f;
        return output;
        }

    }

    /**
     * Each call applies one step, shrinking the scale by 0.09 from 1. Seven steps use 1, 0.91, ...
     * 0.46; the scale then reaches 0.37, and the next call clears the flag and requests one last
     * frame.
     */
    public void updateLoadingAnimation() {

        if (!loadingAnimation) {
            return;
        }

        if (scaleFactorAnimation > 0.4f) {
            texMesh.setToScale(scaleFactorAnimation, scaleFactorAnimation, 1);
            texMesh.setToTranslate(translateFactorAnimation.x, translateFactorAnimation.y, 0);
            scaleFactorAnimation -= .09f;
            ctx.requestRender();
        } else {
            loadingAnimation = false;
            ctx.requestRender();
        }
    }

    /**
     * Each running call rotates texMesh by 20 degrees about z. Steps 0 and 1 add 20, steps 2 to 5
     * subtract 20, and steps 6 and 7 add 20, so after eight steps the net rotation is zero and the
     * ninth call clears the flag.
     */
    public void longPressAnimation(){

        if(!longPessAnimation) {
            animtionCounter=0;
            return;
        }

        if(animtionCounter <= 7) {

            if(animtionCounter <= 1 || animtionCounter >=6 ){
                texMesh.rotate(20,0,0,1);
            }else{
                texMesh.rotate(-20,0,0,1);
            }
            animtionCounter++;
            ctx.requestRender();
        }else{
            longPessAnimation = false;
            ctx.requestRender();
        }
    }

    /**
     * Applies the same shrink as updateLoadingAnimation, without translation or requestRender, and
     * leaves loadingAnimation set. Once the scale drops to 0.37, further calls change nothing.
     */
    public void updateSaveLoadingAnimation() {

        if (!loadingAnimation) {
            return;
        }
        if (scaleFactorAnimation > 0.4f) {
            texMesh.setToScale(scaleFactorAnimation, scaleFactorAnimation, 1);
            scaleFactorAnimation -= .09f;
        }
    }
    public void fboRender(ShaderProgram newShader, Camera newCamera)
    {

        newShader.begin();

            fboTexture.bindFbo(newShader.u_textureHandle);
            // The camera takes texMesh's model matrix, not fboMesh's, so the border follows the
            // photo's own transform.
            newCamera.updateMatrices(texMesh.modelMatrix);
            fboMesh.fboRenderLine(newShader, newCamera);


        newShader.disableBlending();
        newShader.end();

    }

    public void texRender(ShaderProgram newShader,Camera newCamera)
    {

        newShader.enableBlending();
        newShader.begin();


        texture.bind(newShader.u_textureHandle);
        newCamera.updateMatrices(texMesh.modelMatrix);
        texMesh.render(newShader,newCamera);


        newShader.disableBlending();
        newShader.end();

    }

    public void deleteRender(ShaderProgram newShader, Camera newCamera) {
        newShader.enableBlending();

        newShader.begin();

        deletTexture.bind(newShader.u_textureHandle);
        // The close button uses its own model matrix, which the constructor set to identity.
        newCamera.updateMatrices(deletMesh.modelMatrix);
        deletMesh.render(newShader, newCamera);

        newShader.disableBlending();
        newShader.end();

    }

    /**
     * Needs at least four values; the first RGBA is copied six times into the 24-float array that
     * borderColor and fboMesh share.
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
