/*
 * Drives an OpenGL scene through a delegate built by AdFactory: the GlRenderer calls back into
 * this object, which forwards each frame to the delegate. The delegate exists only between
 * startRendering and stopRendering. At other times the null checks make frame drawing and item
 * updates do nothing.
 */
package com.galreria.funny;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.galreria.gl.AdRequest;
import com.galreria.gl.GlRenderer;
import com.galreria.gl.RenderCallback;

import javax.microedition.khronos.opengles.GL10;

public class GlScene implements RenderCallback {

	private Context context;
	
	private GlRenderer renderer;
	
	private AdRequest config;
	
	private AdAdapter delegate;
	
	public GlScene(Context context) {
		this.context = context;
		this.renderer = new GlRenderer();
		renderer.setCallback(this);
		// config is read from the renderer once here and handed to AdFactory on every start.
		this.config = renderer.getConfig();
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl) {
		
	}

	@Override
	public void onSurfaceChanged(GL10 gl, AdRequest config) {
		
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		if (delegate != null) {
			delegate.draw(gl);
		}
	}
	
	public void startRendering() {
		delegate = AdFactory.create(context, config, 3);
		delegate.start();
	}
	
	/**
	 * Releases and clears the delegate so later frames and item updates do nothing.
	 */
	public void stopRendering() {
		if (delegate != null) {
			delegate.release();
		}
		delegate = null;
	}
	
	public void applyItemType() {
		if (delegate != null) {
			delegate.updateSpawnType();
		}
	}
	
	public void applyItemNum() {
		if (delegate != null) {
			// Item count changes reach the delegate as updateSpeed.
			delegate.updateSpeed();
		}
	}
	
	public GLSurfaceView.Renderer getRenderer() {
		return renderer;
	}
	
}
