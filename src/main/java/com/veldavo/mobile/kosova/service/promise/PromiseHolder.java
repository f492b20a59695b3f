/*
 * Collects non-null promises in a public list that can be passed to Promise.when(tag, list).
 */
package com.veldavo.mobile.kosova.service.promise;

import java.util.ArrayList;
import java.util.List;

public class PromiseHolder {
    public List<Promise> promises = new ArrayList();

    /**
     * A null varargs array yields an empty holder rather than failing.
     */
    public static PromiseHolder build(Promise... promises) {
        PromiseHolder holder = new PromiseHolder();
        if (promises != null) {
            for (Promise promise : promises) {
                holder.register(promise);
            }
        }
        return holder;
    }

    public void register(Promise promise) {
        if (promise != null) {
            this.promises.add(promise);
        }
    }
}
