/*
 * Empty serializable base type for model classes.
 */
package com.quatatec.zuilaidian.base;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
