/*
 * Receives one message to display or a list of bags, plus the base error and dismiss reports.
 */
package com.bradalix.sdk.callback2;

import com.bradalix.sdk.bean.AiftBagInfo;
import com.bradalix.sdk.bean.AiftMessageInfo;

import java.util.List;

public interface MessageCallback extends BaseCallback {

    void showMessage(AiftMessageInfo message);

    void showBags(List<AiftBagInfo> bags);

}
