/*
 * Adds nothing to BaseView; it only serves as a distinct view type.
 */
package com.quatatec.zuilaidian.ui.main.contract;

import com.quatatec.zuilaidian.base.BaseView;

public interface VideoPlainView extends BaseView {
}
