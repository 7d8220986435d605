// Stand-in for the Cocos2d-x engine's Lua bridge: there is no Lua runtime here, so each call
// logs (tag Cocos2dxLuaJavaBridge) the Lua function's id and the value it would get.
package org.cocos2dx.lib;

import android.util.Log;

public final class Cocos2dxLuaJavaBridge {

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i("Cocos2dxLuaJavaBridge", "lua function " + luaFunctionId + " <- " + value);
    }

    public static void releaseLuaFunction(int luaFunctionId) {
        Log.i("Cocos2dxLuaJavaBridge", "lua function " + luaFunctionId + " released");
    }
}
