package com.quatatec.asmhelp.bean;

import java.util.List;

/**
 * The fix profile of one device model: manufacturer (lower case), model and its permission items.
 */
public class PhoneConfig {
    public String manufacturer;
    public String model;
    public List<ASBase> data;
}
