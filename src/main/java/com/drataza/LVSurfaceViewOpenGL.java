package com.drataza;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * GLSurfaceView rendered by an LVRenderer. It overrides the holder callbacks and chains to the
 * GLSurfaceView versions.
 */
public class LVSurfaceViewOpenGL extends GLSurfaceView implements SurfaceHolder.Callback {
	
	private static String TAG = "LVSurfaceViewOpenGL";
	/**
	 * The static initializer loads the native libraries the first time the class is used, before
	 * any native renderer call.
	 */
	private static boolean nativeLoaded = LVLibraryLoader.loadLibraries();
	private LVRenderer mRenderer;
	private RendererDeletedListener rendererDeletedListener;
	/**
	 * Static fields are initialized before instance fields, so instances are tagged #0, #1 and so
	 * on.
	 */
	private final String instanceTag = (TAG + '#') + (instanceCount++);
	private static int instanceCount = 0;
	private boolean rendererReady = false;
	EglContextFactory contextFactory = new EglContextFactory();
	
	/**
	 * @fn LVSurfaceViewOpenGL
	 * @brief Construct a new LVSurfaceViewOpenGL
	 * @param context
	 *            the current Context.
	 * @param attrs 
	 *            an AttributeSet.
	 */
	public LVSurfaceViewOpenGL(Context context, AttributeSet attrs) {
		super(context, attrs);	
		mRenderer = new LVRenderer();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();
		int reqGlEsVersion = info.reqGlEsVersion;
		// Translucent format lets the surface be composited with alpha. The config chooser below
		// accepts only configs with 8 alpha bits.
		this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		// GLSurfaceView requires the config chooser and context factory to be set before
		// setRenderer.
		setEGLConfigChooser(new EglConfigChooser());
		setEGLContextFactory(contextFactory);
		setRenderer(mRenderer);
		// prepare runs after setRenderer. rendererReady is set only once it returns.
		mRenderer.prepare();
		rendererReady = true;
		this.getHolder().addCallback(this);
	}
	
	/**
	 * @fn setRendererDeletedListener
	 * @brief Sets the listener notified when the renderer is released.
	 * @param rendererDeletedListener
	 *            an instance of renderer interface.
	 * @return void.
	 */
	public final void setRendererDeletedListener(RendererDeletedListener rendererDeletedListener) {
		this.rendererDeletedListener = rendererDeletedListener;
	}
	
	/**
	 * @fn onPause
	 * @brief Performed when the activity is moved to paused state.
	 * @param void.
	 * @return void.
	 */
	@Override
	public void onPause() {
		// super.onPause is not called, so the GL thread keeps running. Rendering switches to
		// on-demand, and the method waits until queued frames are drawn.
		this.setRenderMode(RENDERMODE_WHEN_DIRTY);
		LVRenderer renderer = mRenderer;
		if (renderer != null)
			renderer.nativeWaitFramesAreRendered();
		
	}	
	
	/**
	 * @fn onResume
	 * @brief performed when the activity will start interacting with the user.
	 * @param void.
	 * @return void.
	 */		
	@Override
	public void onResume (){
		// super.onResume is not called either. Only continuous rendering is restored.
		this.setRenderMode(RENDERMODE_CONTINUOUSLY);
	}
	
	/**
	 * @fn stillValid
	 * @brief Method used to check for the validity.
	 * @param void.
	 * @return returns true while the renderer is set.
	 */	
	boolean stillValid() {
		return (mRenderer != null);
	}
	
	/**
	 * @fn releaseRenderer
	 * @brief Used to perform the operations when releasing the renderer
	 *        instance.
	 * @param void.
	 * @return void.
	 */
	private synchronized void releaseRenderer() {			
		if (rendererDeletedListener != null) {
			rendererDeletedListener.onRendererDeleted();
		}		
		if (mRenderer != null) {
			this.queueEvent(new RendererFinisher(this.mRenderer));
			mRenderer = null;
		}
	}
	
	/**
	 * @fn surfaceDestroyed
	 * @brief Called when surface is destroyed. Flushes the renderer buffers if
	 *        the EGL context was destroyed, otherwise releases the renderer.
	 * @param SurfaceHolder
	 *            holder
	 * @return void
	 */
	@Override 
	public void surfaceDestroyed(SurfaceHolder holder){
		if (mRenderer != null) {
			// If EGL has already destroyed the context, buffers are only flushed and the renderer
			// is kept for a new context. Otherwise the renderer is released for good.
			if (contextFactory.contextDestroyed)
				mRenderer.nativeFlushBuffers();
			else
				releaseRenderer();
			
		}		
		// The renderer is handled before super, so the finisher is queued while the GL thread
		// still exists.
		super.surfaceDestroyed(holder);
	}

	/**
	 * @fn surfaceCreated
	 * @brief Called when surface is created; initializes the renderer.
	 * @param SurfaceHolder
	 *            holder.
	 * @return void.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// super runs first so the GL thread knows about the surface before nativeInit.
		super.surfaceCreated(holder);
		LVRenderer renderer = mRenderer;
		if (renderer != null) {
			renderer.nativeInit();
		}
	}
	
	/**
	 * @class EglContextFactory
	 *        The class is used for the Context Factory for this View.
	 * 		  It creates an EGL context for rendering.
	 * 		  It also destroys the EGL Context when its not needed.
	 */
	static final class EglContextFactory implements GLSurfaceView.EGLContextFactory {
		/**
		 * This key is paired with value 2 in createContext's attribute list.
		 */
		private static int contextClientVersion = 12440;
		/**
		 * Written by create and destroy on the GL thread. surfaceDestroyed reads it to choose
		 * between flushing and releasing.
		 */
		boolean contextDestroyed;
		
		private EglContextFactory(){
			contextDestroyed = false;
		}
		
		/**
		 * @fn createContext
		 * @brief Called by EGL to create the Context.
		 * @param Object
		 *            EGL10 egl
		 * @param Object
		 *            EGLDisplay display
		 * @param Object
		 *            EGLConfig eglConfig
		 * @return EGLContext the created context.
		 */
		@Override
		public final EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
			int[] atrib_list = {contextClientVersion, 2, EGL10.EGL_NONE};
			EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT,
					atrib_list);
			contextDestroyed = false;
			return context;
		}

		/**
		 * @fn destroyContext
		 * @brief Called by EGL to destroy the rendering Context.
		 * @param Object
		 *            EGL10 egl
		 * @param Object
		 *            EGLDisplay display
		 * @param Object
		 *            EGLContext context
		 * @return void.
		 */
		@Override
		public final void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
			// The flag is set before the context is actually destroyed.
			contextDestroyed = true;
			egl.eglDestroyContext(display, context);
		}
	}
	
	/**
	 * @class EglConfigChooser
	 *        The class is a helper class used to chose a display configuration,
	 *        given a list of acceptable attributes.
	 */
	static final class EglConfigChooser implements android.opengl.GLSurfaceView.EGLConfigChooser {
		private static int es2RenderableBit = 4; 
		/**
		 * This spec is a loose minimum of 4 bits per colour. The exact RGBA 8888 match is done in
		 * chooseMatchingConfig.
		 */
		private static int []configSpec = { EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4,
				EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_RENDERABLE_TYPE, es2RenderableBit, EGL10.EGL_NONE };
		private int[] attribValue = new int[1];
		protected int redSize = 8;
		protected int greenSize = 8;
		protected int blueSize = 8;
		protected int alphaSize = 8;
		protected int depthSize = 0;
		protected int stencilSize = 0;
		
		public EglConfigChooser() {
		}
		
		/**
		 * @fn getConfigAttrib
		 * @brief Helper function to get the integer values of the attributes in
		 *        EGLConfig.
		 * @param EGL10
		 *            egl.
		 * @param EGLDisplay
		 *            display.
		 * @param EGLConfig
		 *            config.
		 * @param int
		 *            attribute.
		 * @return int returns the integer values of the attributes in
		 *         EGLConfig.
		 */
		private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
			// A failed query returns 0, so such a config only passes where 0 is accepted.
			return egl.eglGetConfigAttrib(display, config, attribute, this.attribValue) ? this.attribValue[0] : 0;
		}
		
		/**
		 * @fn chooseMatchingConfig
		 * @brief Helper function used to perform the searching for the matching
		 *        configuration attributes.
		 * @param EGL10
		 *            egl.
		 * @param EGLDisplay
		 *            display.
		 * @param EGLConfig
		 *            configs.
		 * @return EGLConfig the matching config, or null.
		 */
		private EGLConfig chooseMatchingConfig(EGL10 egl, EGLDisplay display, EGLConfig[] config) {
			EGLConfig[] confList = config;
			int numElems = confList.length;
			int depth = 0;
			int stencil = 0;
			for (int i = 0; i < numElems; ++i) {
				EGLConfig currentConfig = confList[i];
				depth = this.getConfigAttrib(egl, display, currentConfig, EGL10.EGL_DEPTH_SIZE);
				stencil = this.getConfigAttrib(egl, display, currentConfig, EGL10.EGL_STENCIL_SIZE);
				// Depth and stencil must be at least the requested sizes (0, so any value passes).
				// Colour must be exactly 8/8/8/8. The first match in EGL order wins, and null is
				// returned if none match.
				if ((depth >= this.depthSize) && (stencil >= this.stencilSize)) {
					int r = this.getConfigAttrib(egl, display, currentConfig, EGL10.EGL_RED_SIZE);
					int g = this.getConfigAttrib(egl, display, currentConfig, EGL10.EGL_GREEN_SIZE);
					int b = this.getConfigAttrib(egl, display, currentConfig, EGL10.EGL_BLUE_SIZE);
					int a = this.getConfigAttrib(egl, display, currentConfig, EGL10.EGL_ALPHA_SIZE);
					if ((r == this.redSize) && (g == this.greenSize) && (b == this.blueSize)
							&& (a == this.alphaSize)) {
						return currentConfig;
					}
				}
			}
			return null;
		}
		/**
		 * @fn chooseConfig
		 * @brief Called by EGL to choose the display configuration.
		 * @param EGL10
		 *            egl.
		 * @param EGLDisplay
		 *            display.
		 * @return EGLConfig returns an EGLConfig.
		 */
		@Override
		public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
			int[] num_config = new int[1];
			// Two passes: the first only counts matches, the second fetches them. With no match
			// the method throws instead of returning null.
			egl.eglChooseConfig(display, configSpec, null, 0, num_config);
			int numConfigs = num_config[0];
			if (numConfigs <= 0) {
				throw new IllegalArgumentException("No configs match configSpec");
			}
			EGLConfig[] configs = new EGLConfig[numConfigs];
			egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);
			return chooseMatchingConfig(egl, display, configs);
		}
	}
	
	/**
	 * @class RendererFinisher
	 *        Runnable used to release the instance of the renderer.
	 */
	static final class RendererFinisher implements Runnable {
		private LVRenderer renderer;

		RendererFinisher(LVRenderer renderer) {
			this.renderer = renderer;
		}

		/**
		 * @fn run
		 * @brief Runnable interface to release the renderer.
		 * @param void.
		 * @return void.
		 */
		@Override
		public final void run() {
			if (this.renderer != null) {
				this.renderer.nativeFinish();
			}
		}
	}
	
	/**
	 * @interface RendererDeletedListener
	 *            Listener used to notify once the renderer has been deleted.
	 */
	public static interface RendererDeletedListener {
		/**
		 * @fn onRendererDeleted
		 * @brief Called when the Renderer is deleted.
		 * @param void.
		 * @return void.
		 */
		void onRendererDeleted();
	}
}
