// Stand-in for Umeng push's IUmengCallback (com.umeng.message), which no registry serves: hears whether turning push on or off worked.
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String s, String s1);
}
