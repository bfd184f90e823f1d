/*
 * Lazily builds one cached snapshot of up to two device ids and SIM-ready flags. Values start from
 * the plain TelephonyManager getters, then reflection tries index-taking getters: the Gemini-named
 * ones first, then the plain names. If a pair fails, the next is tried, and whatever was last
 * assigned remains. The snapshot is built on the first getInstance call and never refreshed.
 */
package ir.eltalix.nazertamas;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public final class DeviceInfo {

	private static DeviceInfo instance;
	private DeviceInfo(){
	}

	/**
	 * The context is used only on the first call; later calls return the cached instance whatever
	 * context they pass.
	 */
	public static DeviceInfo getInstance(Context context){
		if(instance == null){
			instance = new DeviceInfo();
			
			TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			instance.deviceId = telephonyManager.getDeviceId();
			instance.secondDeviceId = null;
			try {
				// Indexes 0 and 1 are asked separately, and an exception from either jumps to the
				// fallback, which asks for both again.
				instance.deviceId = readTelephonyString(context, "getDeviceIdGemini", 0);
				instance.secondDeviceId = readTelephonyString(context, "getDeviceIdGemini", 1);
			}
			catch(TelephonyException tex1){
				tex1.printStackTrace();
				try {
					instance.deviceId = readTelephonyString(context, "getDeviceId", 0);
					instance.secondDeviceId = readTelephonyString(context, "getDeviceId", 1);
				}
				catch(TelephonyException tex2){
					tex2.printStackTrace();
				}
			}
		
//read sim state			
			instance.simReady = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
			instance.secondSimReady = false;
			try {
				instance.simReady = readTelephonySimState(context, "getSimStateGemini", 0);
				instance.secondSimReady = readTelephonySimState(context, "getSimStateGemini", 1);
			}
			catch(TelephonyException tex1){
				tex1.printStackTrace();
				try {
					instance.simReady = readTelephonySimState(context, "getSimState", 0);
					instance.secondSimReady = readTelephonySimState(context, "getSimState", 1);
				}
				catch(TelephonyException tex2){
					tex2.printStackTrace();
				}
			}
			
		}
		return instance;
	}
	
	/**
	 * Finds a public getter(int) on the runtime TelephonyManager class and invokes it with
	 * simIndex. A null result yields null, and any lookup or invocation failure is rethrown as
	 * TelephonyException carrying the getter name.
	 */
	private static String readTelephonyString(Context context, String getter, int simIndex) throws TelephonyException{
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	    String retVal = null;
	    try {
	        Class<?> telephonyClass = Class.forName(telephonyManager.getClass().getName());
	        Method method = telephonyClass.getMethod(getter, int.class);
	        Object ob_phone = method.invoke(telephonyManager, simIndex);
	        if (ob_phone != null) {
	            retVal = ob_phone.toString();
	        }
	      
	    } catch (Exception e) {
	    	e.printStackTrace();
	        throw new TelephonyException(getter);
	    }
	    return retVal;
	}
	
	private static boolean readTelephonySimState(Context context, String getter, int simIndex) throws TelephonyException{
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	    boolean retVal = false;
	    try {
	        Class<?> telephonyClass = Class.forName(telephonyManager.getClass().getName());
	        Method method = telephonyClass.getMethod(getter, int.class);
	        Object ob_phone = method.invoke(telephonyManager, simIndex);
	        if (ob_phone != null) {
	        	// The result is parsed from its string form, so a non-numeric value throws inside
	        	// the try and becomes a TelephonyException.
	        	if(Integer.parseInt(ob_phone.toString())==TelephonyManager.SIM_STATE_READY)
	        		retVal = true;
	        }
	      
	    } catch (Exception e) {
	    	e.printStackTrace();
	        throw new TelephonyException(getter);
	    }
	    return retVal;
	}
	
	private String deviceId;
	private String secondDeviceId;
	private boolean simReady;
	private boolean secondSimReady;
	
	public String getDeviceId(){
		return this.deviceId;
	}
	public String getSecondDeviceId(){
		return this.secondDeviceId;
	}
	/**
	 * True when the second-id lookup returned non-null.
	 */
	public boolean hasSecondDeviceId(){
		return (this.secondDeviceId != null);
	}
	
}
