package com.quatatec.asmhelp.core;

import com.quatatec.asmhelp.bean.ASBase;
import com.quatatec.asmhelp.bean.ASIntentBean;
import com.quatatec.asmhelp.bean.ASStepBean;

/**
 * What a screen hears from FixManager while a permission item is being fixed.
 */
public interface FixCallback {
    /** Open the system page of the item. */
    void launchIntent(ASIntentBean intentBean);

    /** Every step went through, or the permission was seen granted. */
    void onFixAllowed(ASBase asBase);

    /** The step's label was not found in time; the fix stops. */
    void showStepToast(ASStepBean stepBean);

    /** No fix is running any more. */
    void onIdle();
}
