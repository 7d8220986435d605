// Stand-in for the Cocos2d-x engine's GL view: there is no GL thread here, so a queued event
// runs at once on the caller's thread.
package org.cocos2dx.lib;

public final class Cocos2dxGLSurfaceView {

    private static final Cocos2dxGLSurfaceView instance = new Cocos2dxGLSurfaceView();

    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    public void queueEvent(Runnable event) {
        event.run();
    }
}
