/*
 * Response whose data is a single int, which is 0 until set.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

public class MyFavoriteNumberBean extends BaseEntity {
    public int data;
}
