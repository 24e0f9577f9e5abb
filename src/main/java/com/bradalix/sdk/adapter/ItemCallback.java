/*
 * Callback that receives the data item a user selected in a list.
 */
package com.bradalix.sdk.adapter;

public interface ItemCallback<T> {
    void onItemSelected(T data);
}
