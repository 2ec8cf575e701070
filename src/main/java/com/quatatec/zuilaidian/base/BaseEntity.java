/*
 * Serializable response holder with code, message, msg and time strings.
 */
package com.quatatec.zuilaidian.base;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    public String code;
    public String message;
    public String msg;
    public String time;
}
