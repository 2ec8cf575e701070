/*
 * Turns the device flashlight on or off, first through the hardware system service reached by
 * reflection and otherwise through the camera torch mode. Static initializers resolve the service
 * proxy and its setFlashlightEnabled and getFlashlightEnabled methods once per class load, and
 * each step yields null on failure instead of throwing. setFlashlight opens a shared static Camera
 * when needed and then tries the service, falling back to the torch when the service is missing,
 * fails, or does not report the light on. release closes that shared camera.
 */
package com.quatatec.zuilaidian.ui.main.widget;

import android.hardware.Camera;
import android.os.IBinder;

import java.lang.reflect.Method;

public class FlashlightHelper {

        private static final String TAG = "d";

        /**
         * Shared by all callers and instances; opened by setFlashlight and used by setCameraTorch,
         * which needs it open.
         */
        private static Camera camera;

        /**
         * Static fields initialize in textual order, so this is set before the two Method fields
         * below, which look up methods on its runtime class; when it is null, both stay null.
         */
        private static final Object hardwareService = initHardwareService();

        private static final Method setFlashlightMethod = findMethodOnObject("setFlashlightEnabled", hardwareService, boolean.class);
        private static final Method getFlashlightMethod = findMethodOnObject("getFlashlightEnabled", hardwareService);

        /**
         * ServiceManager.getService("hardware") yields a binder and
         * IHardwareService.Stub.asInterface turns it into a callable proxy. Any missing class,
         * method or service ends the chain with null, which sends every later call down the torch
         * path.
         */
        private static Object initHardwareService() {
            Class<?> naughtyClass = loadClassByName("android.os.ServiceManager");
            if (naughtyClass == null) {
                return null;
            }
            Method gsMethod = findMethod(naughtyClass, "getService", String.class);
            if (gsMethod == null) {
                return null;
            }
            Object hardwareBinder = invokeMethod(gsMethod, null, "hardware");
            if (hardwareBinder == null) {
                return null;
            }
            Class<?> iHardwareServiceStubClass = loadClassByName("android.os.IHardwareService$Stub");
            if (iHardwareServiceStubClass == null) {
                return null;
            }
            Method asInterfaceMethod = findMethod(iHardwareServiceStubClass, "asInterface", IBinder.class);
            if (asInterfaceMethod == null) {
                return null;
            }
            return invokeMethod(asInterfaceMethod, null, hardwareBinder);
        }

        /**
         * Looks on the object's runtime class so the proxy's own implementation is found; a null
         * object gives null.
         */
        private static Method findMethodOnObject(String methodName, Object object, Class<?>... methodParameters) {
            if (object == null) {
                return null;
            }
            Class<?> theClass = object.getClass();
            Method[] methods = theClass.getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
            }
            return findMethod(theClass, methodName, methodParameters);
        }

        /** Find a given class object with the specified name, or return null if that fails. */
        private static Class<?> loadClassByName(String className) {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException cnfe) {
                // continue
            } catch (RuntimeException re) {
                // continue
            }
            return null;
        }

        /** Find a given method with the specified name and parameters, or return null if that fails. */
        private static Method findMethod(Class<?> theClass, String methodName, Class<?>... methodParameters) {
            try {
                // getMethod finds public methods only, inherited ones included; an empty parameter
                // list matches a no-argument method.
                return theClass.getMethod(methodName, methodParameters);
            } catch (NoSuchMethodException nsme) {
                // continue
            } catch (RuntimeException re) {
                // continue
            }
            return null;
        }

        /** Invoke a given method with the specified arguments, or return null if that fails. */
        private static Object invokeMethod(Method method, Object object, Object... methodArguments) {
            try {
                // The object is null for static methods; any failure, including an exception
                // thrown by the invoked method, gives null.
                return method.invoke(object, methodArguments);
            } catch (Exception e) {
                // continue
            }
            return null;
        }

        /**
         * 设置闪关灯开关
         *
         * @param enabled true,打开闪关灯，false关闭闪光灯
         */
        public static void setFlashlight(boolean enabled) {
            // The camera is opened even when the service path will succeed, so the torch fallback
            // always has a device; Camera.open throws if it cannot be opened.
            if (camera == null) {
                camera = Camera.open();
            }

            applyFlashlight(enabled);
        }

        private static void applyFlashlight(boolean enabled) {

            // First try here to set it using direct API access
            if (hardwareService != null && setFlashlightMethod != null && getFlashlightMethod != null) {
                try {
                    setFlashlightMethod.invoke(hardwareService, enabled);
                    // A null result fails when unboxed below, and the catch then falls back to the
                    // torch.
                    Boolean flashlight = (Boolean) getFlashlightMethod.invoke(hardwareService, (Object[]) null);
                    // A failed turn-on is retried through the torch. Turning off also resets the
                    // torch.
                    if (!enabled || !flashlight) {
                        // Fall back to the camera torch if necessary
                        setCameraTorch(enabled);
                    }
                    // When turning on and the service reports the light on, the torch is left
                    // alone.
                    return;
                } catch (Exception re) {
                    setCameraTorch(enabled);
                    return;
                }
            }

            setCameraTorch(enabled);
        }


        private static void setCameraTorch(boolean enabled) {
            // The whole parameter set is read, changed and written back; the camera must already
            // be open.
            Camera.Parameters parameters = camera.getParameters();
            if (enabled) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            camera.setParameters(parameters);
        }

        /**
         * Though an instance method, it clears the static camera, so the device is released for
         * every caller and the next setFlashlight opens it again.
         */
        public void release() {
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }
