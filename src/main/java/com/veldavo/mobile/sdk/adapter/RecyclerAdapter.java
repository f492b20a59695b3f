/*
 * Contract for positional item lookup and appending one item or a list.
 */
package com.veldavo.mobile.sdk.adapter;

import java.util.List;

public interface RecyclerAdapter<T> {
    T getItem(int position);

    void append(T data);

    void appendAll(List<T> dataSet);
}
