/*
 * Shows a Gallery whose items overlap by 20 pixels and sink back in depth the further they sit
 * from its middle. All instances share the static camera, and each new instance replaces it.
 */
package com.challenge.util;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class MyGallery extends Gallery {
    private Context context;
    private static Camera camera;
 
    public MyGallery(Context context) {
        this(context,null);
    }
    public MyGallery(Context context, AttributeSet attr) {
        this(context,attr,0);
    }
    public MyGallery(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        this.context = context;
        camera = new Camera();
        setSpacing(-20);
    }
    /**
     * Returning true makes the gallery apply the matrix built here.
     */
    @Override
    protected boolean getChildStaticTransformation(View child, Transformation outTransformation) {
    	 final int position = (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / 2 + this.getPaddingLeft();
         final int center = child.getLeft() + child.getWidth() / 2;
         final int maxDistance = child.getWidth();
         
         outTransformation.clear();
         outTransformation.setTransformationType(Transformation.TYPE_MATRIX);

             {
                 // children further from the centre are pushed back in depth
                 final float distance = (float) (position - center) / maxDistance;
                 // Distance is counted in child widths: a child 200 wide whose centre is 300
                 // pixels from the middle is 1.5 away and is pushed 450 units back.
                 final float depth = 300f;
                 final float abs = Math.abs(distance);
                 
                 camera.save();
                 
                 final Matrix matrix = outTransformation.getMatrix();
                 camera.translate(0, 0, depth * abs);
                 camera.getMatrix(matrix);
                 // Shifting by half a child width before the projection and back after it centres
                 // the shrink half a width in on both axes instead of at the corner.
                 matrix.preTranslate(-(maxDistance / 2), -(maxDistance / 2));
                 matrix.postTranslate(maxDistance / 2, maxDistance / 2);
                 
                 camera.restore();
             }

         return true;
    }
}
