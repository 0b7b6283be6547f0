/*
 * Loads payment, platform and extra plugin modules by class name from the app's manifest metadata,
 * then passes Android lifecycle events to them and forwards requests from Lua to the chosen
 * platform or pay module. initAppliction must run first: it records the UI thread, reads the
 * metadata, detects the SIM type and fills the shared module list, whose order drives every
 * lifecycle loop. onCreate then records the GL thread that runOnGLThread uses. Requests from Lua
 * wrap callback ids in LuaFunctor objects and post the real call to the UI thread. They return at
 * once with whether the target class overrides the called method, which checkValidate finds by
 * reflection.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.payUtils.IPayBase;
import org.cocos2dx.platUtils.IPlatBase;

public class PlatUtils extends IPlatUtils {
    private static final String TAG = "PlatUtils";
    /**
     * getInstance returns this field as is, so callers get null until it is assigned.
     */
    public static IPlatUtils sInstance = null;

    public static IPlatUtils getInstance() {
        return sInstance;
    }

    // 通过插件类内部的 $ClassLoader 创建插件实例，加载结果（包括失败的 null）都会被缓存
    private IPluginBase getModuleWithFullPackage(String clsName) {
        // The cache test uses containsKey rather than a null check because failed loads are stored
        // as null, so a name that failed once is never retried and a name listed twice is created
        // only once.
        if (!loadedModules.containsKey(clsName)) {
            IPluginBase obj = null;
            try {
                Log.v(TAG, "load plugin class with " + clsName);
                // The plugin class must declare a nested class named ClassLoader that implements
                // IPluginBase.IClassLoader and has a public no-argument constructor; for example
                // the name org.cocos2dx.plugins.Foo loads org.cocos2dx.plugins.Foo$ClassLoader.
                Class<? extends IPluginBase.IClassLoader> cls = (Class<? extends IPluginBase.IClassLoader>) Class.forName(clsName + "$ClassLoader");
                IPluginBase.IClassLoader cl = cls.newInstance();
                
                if (cl != null)
                    obj = cl.newInstance();
                // An exception above skips this line, so the list grows only here, in load order,
                // and that is the order in which lifecycle calls go out.
                modules.add(obj);
            } catch (Exception e) {
                Log.e("PayUtils", e.toString());
            }
            loadedModules.put(clsName, obj);
        }
        return loadedModules.get(clsName);
    }

    @Override
    public IPluginBase getModule(String name) {
        // Only modules under the org.cocos2dx.plugins package are found here, so the pay and
        // platform instances, which load from other packages, are never returned; an unknown or
        // failed name gives null.
        return loadedModules.get("org.cocos2dx.plugins." + name);
    }
    
    /**
     * -1 means the SIM type is not known yet; the pay switch in initAppliction maps 0, 1 and 2 to
     * its Mobile, Unicom and Telecom classes.
     */
    private int simType = -1;
    /**
     * Cached result of getPhoneNum; it stays null while the number can't be read, so the number is
     * queried again on the next call.
     */
    private String phoneNum = null;

    /**
     * Manifest metadata values read in initAppliction; each is null when its key is absent.
     */
    private String simFixed = null;
    private String simSupport = null;
    private String platformStr = null;

    /**
     * Pay and platform modules chosen in initAppliction; when their load succeeds they are also in
     * the modules list and so receive lifecycle calls too.
     */
    private IPayBase payInstance = null;
    private IPlatBase platInstance = null;
    
    /**
     * Makes onCreate reach the modules only once, even if it is called again for a later Activity.
     */
    private boolean onCreateCalled = false;
    
    private String accessToken = "";
    private String openId = "";

    /**
     * Thread ids compared by runOnUiThread and runOnGLThread; uiThreadId is set in initAppliction,
     * and glThreadId is set only once the runnable posted from onCreate has run.
     */
    private long uiThreadId = 0, glThreadId = 0;
    
    /**
     * Keyed by full class name, and failed loads are kept here mapped to null.
     */
    private HashMap<String, IPluginBase> loadedModules = new HashMap<String, IPluginBase>();
    /**
     * Modules created without error, in load order: pay module, then platform module, then the
     * metadata plugin list.
     */
    private LinkedList<IPluginBase> modules = new LinkedList<IPluginBase>();

    @Override
    public void initAppliction(Application app) throws Exception {
        // An empty module list is the run-once test, so if no module loaded at all, a later call
        // repeats the whole setup.
        if (modules.size() == 0) {

            // From here on, the thread that called this method counts as the UI thread.
            uiThreadId = Thread.currentThread().getId();

            // load config and simtype
            String plugins = null;
            try {
                // A failed package lookup or a missing metadata bundle is printed and rethrown, so
                // setup stops before any module loads.
                ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                        PackageManager.GET_META_DATA);
                plugins = appInfo.metaData.getString("d2eam_plugins");
                platformStr = appInfo.metaData.getString("d2eam_platformStr");
                simSupport = appInfo.metaData.getString("d2eam_simSupport");
                simFixed = appInfo.metaData.getString("d2eam_simFixed");
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }

            // getSimType fills simType through checkSimType only while it is still -1.
            simType = getSimType(app);
            Log.v(TAG, "load application config completed and simType is " + simType);
            Log.v(TAG, "platformStr = " + (platformStr != null ? platformStr : "null"));
            Log.v(TAG, "simSupport = " + (simSupport != null ? simSupport : "null"));
            Log.v(TAG, "simFixed = " + (simFixed != null ? simFixed : "null"));
            Log.v(TAG, "plugins = " + (plugins != null ? plugins : "null"));
            
            // load payinstance
            if (simSupport == null && simFixed == null) {
                Log.v(TAG, "ignore sms pay");
            } else {
                // At least one of simFixed and simSupport is set here; the three flags record
                // which carriers may load, and loadType records which one to load.
                boolean mobileValidate = false, unicomValidate = false, telecomValidate = false;
                int loadType = simType;
                // simFixed overrides both simSupport and the detected SIM: it allows one carrier
                // and forces loadType to it, so a device with simType 2 and simFixed Mobile loads
                // the Mobile class. Any other value leaves loadType at the detected type with no
                // flag set, so no class is chosen.
                if (simFixed != null) {
                    // force change simType
                    Log.v(TAG, "force change sms pay to " + simFixed);
                    if (simFixed.equals("Mobile")) {
                        mobileValidate = true;
                        loadType = 0;
                    } else if (simFixed.equals("Unicom")) {
                        unicomValidate = true;
                        loadType = 1;
                    } else if (simFixed.equals("Telecom")) {
                        telecomValidate = true;
                        loadType = 2;
                    }
                } else {
                    // Entries are not trimmed and must match exactly; Mobile,Unicom allows two
                    // carriers, while Mobile, Unicom (with a space) allows only Mobile.
                    String strs[] = simSupport.split(",");
                    for (String s : strs) {
                        if (s.equals("Mobile"))
                            mobileValidate = true;
                        else if (s.equals("Unicom"))
                            unicomValidate = true;
                        else if (s.equals("Telecom"))
                            telecomValidate = true;
                    }
                }

                String clsName = null;
                // A class is chosen only when loadType's carrier is also allowed: with simSupport
                // Mobile,Unicom, simType 1 loads the Unicom class, while simType 2 or -1 loads
                // none and payInstance stays null.
                switch (loadType) {
                case 0:
                    if (mobileValidate)
                        clsName = "org.cocos2dx.payUtils.Mobile";
                    break;
                case 1:
                    if (unicomValidate)
                        clsName = "org.cocos2dx.payUtils.Unicom";
                    break;
                case 2:
                    if (telecomValidate)
                        clsName = "org.cocos2dx.payUtils.Telecom";
                    break;
                }
                
                if (clsName != null) {
                    payInstance = (IPayBase) getModuleWithFullPackage(clsName);
                }
            }
            // platformStr is a simple class name inside the org.cocos2dx.platUtils package.
            if (platformStr != null) {
                platInstance = (IPlatBase) getModuleWithFullPackage("org.cocos2dx.platUtils." + platformStr);
            }

            // Each listed name is loaded from org.cocos2dx.plugins and can later be fetched
            // through getModule with the same name.
            if (plugins != null) {
                String strs[] = plugins.split(",");
                for (String str : strs) {
                    getModuleWithFullPackage("org.cocos2dx.plugins." + str);
                }
            }

            // Modules receive initAppliction only after all of them have been created, in load
            // order.
            for (IPluginBase obj : modules) {
                obj.initAppliction(app);
            }
        }
    }

    @Override
    public void onCreate(Activity act) {
        if (!onCreateCalled) {
            onCreateCalled = true;
            
            for (IPluginBase obj : modules) {
                obj.onCreate(act);
            }
            
            // glThreadId must be read on the GL thread itself; until this runnable runs,
            // runOnGLThread hands every task to AppActivity.
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    glThreadId = Thread.currentThread().getId();
                }
            });
        }
    }

    @Override
    public void onNewIntent(Activity act, Intent newIntent) {
        for (IPluginBase obj : modules) {
            obj.onNewIntent(act, newIntent);
        }
    }

    @Override
    public void onStart(Activity act) {
        for (IPluginBase obj : modules) {
            obj.onStart(act);
        }
    }

    @Override
    public void onRestart(Activity act) {
        for (IPluginBase obj : modules) {
            obj.onRestart(act);
        }
    }

    @Override
    public void onBackPressed(Activity act) {
        for (IPluginBase obj : modules) {
            obj.onBackPressed(act);
        }
    }

    @Override
    public void onResume(Activity act) {
        for (IPluginBase obj : modules) {
            obj.onResume(act);
        }
    }

    @Override
    public void onStop(Activity act) {
        // Stop, pause and destroy go to the modules in reverse load order, so the last module
        // started is the first stopped; reversing a clone leaves the shared list in load order.
        LinkedList<IPluginBase> reversed = (LinkedList<IPluginBase>) modules.clone();
        Collections.reverse(reversed);
        for (IPluginBase obj : reversed) {
            obj.onStop(act);
        }
    }

    @Override
    public void onPause(Activity act) {
        LinkedList<IPluginBase> reversed = (LinkedList<IPluginBase>) modules.clone();
        Collections.reverse(reversed);
        for (IPluginBase obj : reversed) {
            obj.onPause(act);
        }
    }

    @Override
    public void onDestroy(Activity act) {
        LinkedList<IPluginBase> reversed = (LinkedList<IPluginBase>) modules.clone();
        Collections.reverse(reversed);
        for (IPluginBase obj : reversed) {
            obj.onDestroy(act);
        }
    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        // Activity results go only to the platform module, not to the pay module or the extra
        // plugins.
        if (platInstance != null)
            platInstance.onActivityResult(act, requestCode, resultCode, data);
    }
    
    /**
     * Returns true when target overrides the named method declared in base. For an inherited,
     * unchanged method, getMethod on both classes finds the same declaration, so equals holds and
     * the result is false; an override is declared by target, so the two differ. A
     * NoSuchMethodException in either lookup also gives false.
     */
    private boolean checkValidate(Class<? extends IPluginBase> base, Class<? extends IPluginBase> target, String method, Object... args) {
        boolean result = false;
        try {
            // Parameter types come from the runtime classes of args, so each argument must be
            // non-null and its class must equal the declared parameter type exactly, since
            // getMethod does not match supertypes.
            Class<?> types[] = new Class<?>[args.length];
            for (int i = 0; i < args.length; ++i) {
                types[i] = args[i].getClass();
                // Autoboxing turns int, float and boolean arguments into wrappers, so they are
                // mapped back to primitives; showPayView's amount arrives as Integer and is looked
                // up as int. Other wrappers, such as Long, stay unmapped.
                if (types[i].equals(Integer.class))
                    types[i] = Integer.TYPE;
                else if (types[i].equals(Float.class))
                    types[i] = Float.TYPE;
                else if (types[i].equals(Boolean.class)) 
                    types[i] = Boolean.TYPE;
            }
            Method m1 = base.getMethod(method, types);
            Method m2 = target.getMethod(method, types);
            if (!m1.equals(m2))
                result = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        
        return result;
    }

    @Override
    public boolean loginUseSdk(final int callbackLogin, final int callbackLogout) {
        // Callback ids from Lua are wrapped here, so the module receives LuaFunctor objects.
        final LuaFunctor cbLogin = new LuaFunctor(callbackLogin);
        final LuaFunctor cbLogout = new LuaFunctor(callbackLogout);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                platInstance.loginUseSdk(cbLogin, cbLogout);
            }
        });
        // The result is computed on the calling thread and may return before the posted call runs;
        // it says whether the platform class overrides loginUseSdk, not whether login succeeded.
        return checkValidate(IPlatBase.class, platInstance.getClass(), "loginUseSdk", cbLogin, cbLogout);
    }

    @Override
    public boolean showUserCenter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                platInstance.showUserCenter();
            }
        });
        return checkValidate(IPlatBase.class, platInstance.getClass(), "showUserCenter");
    }

    @Override
    public boolean showPayView(final int amount, final String roleId, final String productId, final String chargeUrl,
            final int dbid, final int payType, final int simTypeMask, final int payCallback) {
        final LuaFunctor cb = new LuaFunctor(payCallback);
        
        // The result starts from the platform check and is replaced by the pay module check when
        // the mask picks the pay module, so it follows the module that will be called.
        boolean resultValidate = checkValidate(IPayBase.class, platInstance.getClass(), "showPayView", amount, roleId, productId, chargeUrl, dbid, payType, cb);
        if (payInstance != null && payInstance.getSimTypeId() >= 0) {
            // Bit n of the caller's mask selects the pay plugin whose getSimTypeId() is n. For
            // example, id 1 gives mask 2, so a caller mask of 3 routes to the pay plugin and a
            // mask of 1 falls back to the platform.
            int mask = (1 << payInstance.getSimTypeId());
            if ((simTypeMask & mask) != 0) {
                resultValidate = checkValidate(IPayBase.class, payInstance.getClass(), "showPayView", amount, roleId, productId, chargeUrl, dbid, payType, cb);
            }
        }
        
        // The runnable repeats the same mask test, so dispatch picks the module the validation
        // checked; any call not routed to the pay module goes to the platform module.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // check whether use sdk pay
                if (payInstance != null && payInstance.getSimTypeId() >= 0) {
                    int mask = (1 << payInstance.getSimTypeId());
                    if ((simTypeMask & mask) != 0) {
                        payInstance.showPayView(amount, roleId, productId, chargeUrl, dbid, payType, cb);
                        return;
                    }
                }
                platInstance.showPayView(amount, roleId, productId, chargeUrl, dbid, payType, cb);
            }
        });
        return resultValidate;
    }

    @Override
    public boolean payWithOrderId(final String simType, final String orderId, final String args, int resultCallback) {
        Log.v("D2eam", String.format("simType=%s orderId=%s args=%s", simType, orderId, args));
        final LuaFunctor cb = new LuaFunctor(resultCallback);
        boolean resultValidate = false;
        // The simType parameter here is the caller's string, not the field: the platform module is
        // matched first, then the pay module, and if neither matches, nothing runs and false is
        // returned.
        if (simType.equals(platInstance.getSimType()))
            resultValidate = checkValidate(IPayBase.class, platInstance.getClass(), "payWithOrderId", orderId, args, cb);
        else if (payInstance != null && simType.equals(payInstance.getSimType()))
            resultValidate = checkValidate(IPayBase.class, payInstance.getClass(), "payWithOrderId", orderId, args, cb);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (simType.equals(platInstance.getSimType())) {
                    platInstance.payWithOrderId(orderId, args, cb);
                } else if (payInstance != null && simType.equals(payInstance.getSimType())) {
                    payInstance.payWithOrderId(orderId, args, cb);
                }
            }
        });
        return resultValidate;
    }

    @Override
    public boolean payWithOrderId(String simType, String orderId, String args) {
        // A callback id of 0 is wrapped and passed on like any other id.
        return payWithOrderId(simType, orderId, args, 0);
    }

    @Override
    public boolean showExitView(int exitCallback) {
        final LuaFunctor cb = new LuaFunctor(exitCallback);
        // Both checks run before posting and are captured as finals, so the runnable calls only a
        // module that overrides showExitView, preferring the platform module; if neither does,
        // nothing is shown and false is returned.
        final boolean resultValidateForPlat = checkValidate(IPayBase.class, platInstance.getClass(), "showExitView", cb);
        boolean resultValidate = false;
        if (payInstance != null) {
            resultValidate = checkValidate(IPayBase.class, payInstance.getClass(), "showExitView", cb);
        }
        final boolean resultValidateForPay = resultValidate;
        
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (resultValidateForPlat)
                    platInstance.showExitView(cb);
                else if (resultValidateForPay)    
                    payInstance.showExitView(cb);
            }
        });
        return resultValidateForPlat || resultValidateForPay;
    }

    @Override
    public int getPlatformId() {
        return platInstance.getPlatformId();
    }

    @Override
    public int getSimType(Context ctx) {
        // While the type is still unknown, detection is retried on every call.
        if (simType == -1)
            checkSimType(ctx);
        return simType;
    }

    @Override
    public IPluginBase getPlatInstance() {
        return platInstance;
    }

    /**
     * Sets simType from the SIM operator string reported by TelephonyManager; if that gives
     * nothing, it uses the first three digits of the line number. If both fail, simType stays -1.
     */
    private void checkSimType(Context ctx) {
        // 1 先取得sim card type
        try {
            TelephonyManager telManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telManager.getSimOperator();
            // Each listed operator string maps to 0, 1 or 2 by exact match; an unlisted one leaves
            // simType at -1, so the phone number path runs.
            if (operator != null && !operator.isEmpty()) {
                if (operator.equals("46020") || operator.equals("46000") || operator.equals("46002")
                        || operator.equals("46007")) {
                    simType = 0;
                } else if (operator.equals("46001") || operator.equals("46006") || operator.equals("46010")) {
                    simType = 1;
                } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
                    simType = 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (simType == -1) {
            // 2 如果取不到，从来电号码表以及开头数据来判断type
            String strPhoneNum = getPhoneNum(ctx);
            // Only a number whose trimmed length is 11 is examined, and its first three characters
            // become the lookup key.
            if (strPhoneNum != null && strPhoneNum.trim().length() == 11) {
                String strPreNum = strPhoneNum.substring(0, 3);
                // Arrays.binarySearch needs these tables sorted in ascending order; an entry added
                // out of order can be missed by the lookup.
                int simMobile[] = { 134, 135, 136, 137, 138, 139, 147, 150, 151, 152, 157, 158, 159, 182, 183, 184,
                        187, 188 };
                int simUnicom[] = { 130, 131, 132, 145, 155, 156, 185, 186 };
                int simTelecom[] = { 133, 153, 180, 181, 189 };
                int phoneNumHeader = Integer.parseInt(strPreNum);

                if (Arrays.binarySearch(simMobile, phoneNumHeader) >= 0) {
                    simType = 0;
                } else if (Arrays.binarySearch(simUnicom, phoneNumHeader) >= 0) {
                    simType = 1;
                } else if (Arrays.binarySearch(simTelecom, phoneNumHeader) >= 0) {
                    simType = 2;
                }
            }
        }
    }

    @Override
    public String getPhoneNum(Context ctx) {
        // A failed or null read leaves phoneNum null, so a later call tries again.
        if (phoneNum == null) {
            try {
                TelephonyManager telManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                phoneNum = telManager.getLine1Number();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return phoneNum;
    }

    @Override
    public boolean sharedMessage(final int type, final String str, final String filename, int callback) {
        final LuaFunctor cb = new LuaFunctor(callback);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                platInstance.sharedMessage(type, str, filename, cb);
            }
        });
        // As with the other platform calls below, the boolean reports only whether the platform
        // class overrides the method, and it can return before the posted call runs.
        return checkValidate(IPlatBase.class, platInstance.getClass(), "sharedMessage", type, str, filename, cb);
    }

    @Override
    public boolean submitGameInfo(final int infoType, final String infoValue) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                platInstance.submitGameInfo(infoType, infoValue);
            }
        });
        return checkValidate(IPlatBase.class, platInstance.getClass(), "submitGameInfo", infoType, infoValue);
    }
    
    @Override
    public boolean submitGameProblem(final String info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                platInstance.submitGameProblem(info);
            }
        });
        return checkValidate(IPlatBase.class, platInstance.getClass(), "submitGameProblem", info);
    }
    
    @Override
    public boolean changeAccount() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                platInstance.changeAccount();
            }
        });
        return checkValidate(IPlatBase.class, platInstance.getClass(), "changeAccount");
    }
    
    @Override
    public boolean returnToLogin() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                platInstance.returnToLogin();
            }
        });
        return checkValidate(IPlatBase.class, platInstance.getClass(), "returnToLogin");
    }

    @Override
    public Activity getContext() {
        // Casts the context held by AppActivity to Activity; runOnUiThread and runOnGLThread both
        // depend on it.
        return (Activity)AppActivity.getContext();
    }

    private boolean isGLThread() {
        return Thread.currentThread().getId() == glThreadId;
    }

    private boolean isUIThread() {
        return Thread.currentThread().getId() == uiThreadId;
    }

    @Override
    public int callLuaFunctionWithString(final int luaFunctionId, final String value, final boolean releaseImmediately) {
        // The Lua call is posted to the GL thread and 0 is returned at once; when
        // releaseImmediately is true, the function id is released right after the call and must
        // not be used again.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, value);
                if (releaseImmediately) {
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
                }
            }
        });
        return 0;
    }

    @Override
    public int callLuaGlobalFunctionWithString(final String luaFunctionName, final String value) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName, value);
            }
        });
        return 0;
    }

    @Override
    public int retainLuaFunction(int luaFunctionId) {
        // Retains only when already on the GL thread; from any other thread it logs and returns 0
        // without retaining.
        if (isGLThread()) {
            return Cocos2dxLuaJavaBridge.retainLuaFunction(luaFunctionId);
        } else {
            Log.e(TAG, "not match operation in GL thread");
        }
        return 0;
    }

    @Override
    public int releaseLuaFunction(final int luaFunctionId) {
        // Unlike retainLuaFunction, release may be requested from any thread because the work is
        // posted to the GL thread.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
            }
        });
        return 0;
    }

    @Override
    public String getVersionCode() {
        return AppActivity.getVersionCode();
    }

    @Override
    public String getDeviceId() {
        return AppActivity.getDeviceId_2();
    }

    @Override
    public String getLocalMacAddress() {
        return AppActivity.getLocalMacAddress();
    }

    @Override
    public void runOnGLThread(Runnable run) {
        // Runs the task at once when already on the GL thread; otherwise the task goes to
        // AppActivity and runs later, so callers must not assume it has finished.
        if (Thread.currentThread().getId() == glThreadId) {
            run.run();
        } else {
            ((AppActivity)(getContext())).runOnGLThread(run);
        }
    }

    @Override
    public void runOnUiThread(Runnable run) {
        // Same rule for the UI thread, using the uiThreadId recorded in initAppliction, and
        // Activity.runOnUiThread otherwise.
        if (Thread.currentThread().getId() == uiThreadId) {
            run.run();
        } else {
            getContext().runOnUiThread(run);
        }
    }

    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public void setAccessToken(String token) {
        // Token and open id are only stored for the matching getters; both start as empty strings,
        // not null.
        accessToken = token;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public void setOpenId(String id) {
        openId = id;
    }

    @Override
    public String getOpenId() {
        return openId;
    }

    @Override
    public void setShowSprite(final boolean show) {
        // There is no return value here, so unlike the other platform calls, no override check is
        // made.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                platInstance.setShowSprite(show);
            }
        });
    }

}
