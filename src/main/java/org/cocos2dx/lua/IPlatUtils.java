/*
 * An abstract bridge that a platform layer implements so the game can forward activity lifecycle
 * events and request login, payment, sharing and device details. The static getInstance finds the
 * concrete implementation by reflection instead of a direct reference. LuaFunctor wraps an integer
 * Lua function handle: it retains the handle when built, calls it with a string through the
 * current instance, and releases it either through a one-shot invoke or during finalization.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class IPlatUtils {
	public abstract IPluginBase getPlatInstance();
	/**
	 * Each call repeats the reflective lookup of org.cocos2dx.lua.PlatUtils. Any exception from
	 * loading, lookup, invocation or the cast is logged at verbose level and turns into a null
	 * result, so callers get null rather than an exception.
	 */
	public static IPlatUtils getInstance(){
	   try{
		Class< ?> c=Class.forName("org.cocos2dx.lua.PlatUtils");
		if(c!=null){
		    Method ret=c.getMethod("getInstance");
		    if(ret!=null){
		        // Invoking with a null receiver only works if the target getInstance is static;
		        // otherwise the exception is caught below and null is returned.
		        return (IPlatUtils )ret.invoke(null);
		    }
		}
	   }catch(Exception e){
	       Log.v("IPlatUtils",e.toString());
	   }
	  return null;
	}
	public abstract Activity getContext();
	public abstract void runOnUiThread(Runnable run);
	public abstract void runOnGLThread(Runnable run);
	public abstract void onBackPressed(Activity activity);
	public abstract void onCreate(Activity activity);
	public abstract void onPause(Activity activity);
	public abstract void onDestroy(Activity activity);
	public abstract void onNewIntent(Activity activity,Intent intent);
	public abstract void onStop(Activity activity);
	public abstract void onStart(Activity activity);
	public abstract void onResume(Activity activity);
	public abstract void onRestart(Activity activity);
	public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
	abstract public void setOpenId(String id);
	abstract public void setAccessToken(String token);
	abstract public String getOpenId();
	abstract public String getAccessToken();
	abstract public boolean showUserCenter();
	abstract public boolean showExitView(int exitCallback);
	abstract public boolean payWithOrderId(String simType,String orderId,String args);
	abstract public boolean payWithOrderId(String simType,String orderId,String args,int resultCallback);
	abstract public void setShowSprite(boolean b);
	abstract public void initAppliction(Application app)throws Exception;
    abstract public int getPlatformId();
	abstract public String getDeviceId();
	abstract public boolean showPayView(int gameOrderId, String shortGoodsId, String goodsName, String goodsBrief, int price, int userId, int simTypeMask, int payCallback);
	abstract public int retainLuaFunction(int lua_func);
	abstract public int releaseLuaFunction(int lua_func);
	abstract public int callLuaFunctionWithString(int lua_func, String str,boolean release);
	abstract public int callLuaGlobalFunctionWithString(String func_name,String arg);
	abstract public String getLocalMacAddress();
	abstract public boolean sharedMessage(int scene, String title, String content, int callback);
	
	abstract public boolean loginUseSdk(int callbackLogin,int callbackLogout);

    public abstract boolean changeAccount();

    public abstract boolean returnToLogin();

    public abstract String getVersionCode();

    public abstract boolean submitGameProblem(String content);

    public abstract boolean submitGameInfo(int infoType,String infoValue);

    public abstract int getSimType(Context context);

    public abstract String getPhoneNum(Context context);

    abstract public String getManufacturer();

    abstract public IPluginBase getModule(String moduleName);

    public static class LuaFunctor{
		/**
		 * Zero stands for no function, and every method does nothing while funcId is 0.
		 */
		private int funcId=0;
		private boolean callOnce=false;
		public LuaFunctor(int f){
			funcId=f;
			if(funcId!=0){
			    // This retain is matched later either by the release flag on a one-shot invoke or
			    // by the release in finalize.
			    IPlatUtils.getInstance().retainLuaFunction(f);
			}
		}
		public LuaFunctor(int f,boolean once){
			funcId=f;
			callOnce=once;
			if(funcId!=0){
			    IPlatUtils.getInstance().retainLuaFunction(f);
			}
		}
		public void invoke(String arg){
			if(funcId!=0){
			    // callOnce is passed as the release flag. A one-shot functor then clears funcId,
			    // so new LuaFunctor(5, true) runs handle 5 once, and later invokes and finalize do
			    // nothing.
			    IPlatUtils.getInstance().callLuaFunctionWithString(funcId,arg,callOnce);
				if(callOnce){
					funcId=0;
				}
			}
		}
		@Override
		public void finalize(){
			if(funcId!=0){
			    IPlatUtils.getInstance().releaseLuaFunction(funcId);
				funcId=0;
			 }
		}
	}
}
