/*
 * Result callback passing values as an object list; only onBack must be implemented, the others
 * default to no-ops.
 */
package com.bridenia.wishes.ruyiku.utils;

import java.util.List;

public interface CallBackValue {
    //传递的值 可以是String,map,list等
    void onBack(List<Object> value);

    //可选方法 有的实现有的不实现
    default void onError(List<Object> t) {
    }

    default void onCancel(List<Object> t) {

    }

    default void onComplete(List<Object> t) {

    }
}
