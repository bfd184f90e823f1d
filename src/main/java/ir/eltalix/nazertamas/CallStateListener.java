/*
 * Turns telephony call-state changes into ringing, dialed, missed, connected and ended events on
 * DetectHelper. Repeated reports of the same state are ignored. lastState, wasRinging,
 * callStartDate and phoneNumber carry the current call between callbacks.
 */
package ir.eltalix.nazertamas;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.sql.Date;

public class CallStateListener extends PhoneStateListener {
	final DetectHelper helper;
	public CallStateListener(DetectHelper helper) {
		this.helper = helper;
	}
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		if(lastState!=state){
			switch (state){
			case TelephonyManager.CALL_STATE_IDLE:
				if(lastState == TelephonyManager.CALL_STATE_RINGING){
					//Ring but no pickup-  a miss
					helper.onCallMissed(this.phoneNumber, callStartDate);
									
				}
				else if(wasRinging){
					//Ring and was accepted by user
					helper.onCallConnected(phoneNumber, callStartDate, new Date(System.currentTimeMillis()));
				}
				else {
					//call ended
					helper.onCallEnded(phoneNumber, callStartDate, new Date(System.currentTimeMillis()));
				}
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				wasRinging = true;
				callStartDate = new Date(System.currentTimeMillis());
				phoneNumber = incomingNumber;
				helper.onCallRinging(incomingNumber, callStartDate);
			
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				// OFFHOOK coming from RINGING is an answer and keeps the ring's start time; from
				// any other state it starts an outgoing call.
				if(lastState!=TelephonyManager.CALL_STATE_RINGING){
					wasRinging = false;
					callStartDate = new Date(System.currentTimeMillis());
					helper.onCallDialed(phoneNumber, callStartDate);
					
				}
				break;
			}
			lastState = state;
		}
	}
	int lastState = TelephonyManager.CALL_STATE_IDLE;
	Date callStartDate;
	boolean wasRinging;
	String phoneNumber;
}
