package com.quatatec.asmhelp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One permission item of a device's fix profile: its type, the system page that holds it, the
 * steps to switch it on there, and whether it is on.
 */
public class ASBase implements Serializable {
    /** 1 overlay, 2 caller video, 3 write settings, 4 background start, 5 notifications, 6 lock screen. */
    public int type_id;
    public boolean isAllow;
    public ASIntentBean intent;
    public List<ASStepBean> step;
}
