/*
 * Checked exception thrown by the DeviceInfo reflection readers; its message is the name of the
 * getter that failed.
 */
package ir.eltalix.nazertamas;

@SuppressWarnings("serial")
class TelephonyException extends Exception {
    public TelephonyException(String message) {
        super(message);
    }
}
