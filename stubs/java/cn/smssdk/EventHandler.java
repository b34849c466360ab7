/*
 * Stand-in for SMSSDK's EventHandler (cn.smssdk): SMSSDK is not served by a registry and its SMS
 * service is not rebuilt here. Own code, written from the app's anonymous handler in
 * RegisterFragment: afterEvent(event, result, data), called on a worker thread.
 */
package cn.smssdk;

public abstract class EventHandler {

    /**
     * @param event  SMSSDK.EVENT_GET_VERIFICATION_CODE (2) or EVENT_SUBMIT_VERIFICATION_CODE (3)
     * @param result SMSSDK.RESULT_COMPLETE (-1) or RESULT_ERROR (0)
     * @param data   on success: Boolean (get code) or HashMap{country, phone} (submit); on error: the Throwable
     */
    public abstract void afterEvent(int event, int result, Object data);
}
