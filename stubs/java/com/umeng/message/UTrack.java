// Stand-in for Umeng push's UTrack (com.umeng.message), which no registry serves: holds the alias callback.
package com.umeng.message;

public final class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
