package com.quatatec.zuilaidian.base;

/**
 * What every presenter may ask of its view. BaseActivity and BaseFragment implement it.
 */
public interface BaseView {

    void showToast(String msg);

    /**
     * A request could not reach the server. Views without a no-network state of their own show
     * their network error state.
     */
    default void showNoNetwork() {
        showNetworkError();
    }

    /**
     * Views that show a network error state override this; others have nothing to show.
     */
    default void showNetworkError() {
    }
}
