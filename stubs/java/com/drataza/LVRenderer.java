/*
 * STAND-IN for the vendor media SDK's native OpenGL renderer (its native methods live in the SDK's
 * libraries, which are served nowhere, see LVLibraryLoader). The SDK's LVSurfaceViewOpenGL draws
 * through it when the native player hands it decoded frames; the stand-in player (LVMediaPlayer)
 * renders into the view's decoder surface instead, so no frame comes here: the renderer clears the
 * GL surface to black and has no frames to flush or wait for.
 */
package com.drataza;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final class LVRenderer implements GLSurfaceView.Renderer {

    void prepare() {
    }

    void nativeInit() {
    }

    void nativeFinish() {
    }

    void nativeFlushBuffers() {
    }

    void nativeWaitFramesAreRendered() {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
