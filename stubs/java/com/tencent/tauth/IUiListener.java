// Stand-in for the QQ SDK's IUiListener (com.tencent.tauth), which no registry serves: hears how a QQ share ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object o);

    void onError(UiError uiError);

    void onCancel();

    void onWarning(int i);
}
