/*
 * GLSurfaceView that hosts a GlScene and ties its rendering to window attachment: attaching starts
 * the scene's delegate, and detaching releases it. Item type and count changes pass straight
 * through to the scene.
 */
package com.galreria.funny;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

public class GlView extends GLSurfaceView {

	private GlScene scene;
	
	public GlView(Context context) {
		this(context, true);
	}
	
	public GlView(Context context, boolean transparent) {
		super(context);
		
		if (transparent) {
			setZOrderOnTop(true);
			getHolder().setFormat(PixelFormat.TRANSPARENT);
		}
		
		// GLSurfaceView requires this to come before setRenderer. It asks for 8-bit RGBA with a
		// 16-bit depth buffer and no stencil.
		setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		
		scene = new GlScene(getContext());
		setRenderer(scene.getRenderer());
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		scene.startRendering();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		scene.stopRendering();
	}
	
	public void applyItemType() {
		scene.applyItemType();
	}
	
	public void applyItemNum() {
		scene.applyItemNum();
	}
	
}
