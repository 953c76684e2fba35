/*
 * Display callbacks that LeisureDetailPresenter drives: a loaded item, two kinds of error, and the
 * browser and phone actions.
 */
package com.meltenex.epinews.application.services.leisure.detail;

public interface LeisureDetailScreen {

    void showLeisure(LeisureDetailItem leisure);

    void openBrowser(String url);

    void openPhoneDialog(String phoneNumber);

    void showDataError();

    void showNetworkError();
}
