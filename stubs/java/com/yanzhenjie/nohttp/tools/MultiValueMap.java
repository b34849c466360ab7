/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): no registry serves NoHttp with this (1.x) API.
 * Own code, written from the app's http package (AbstractRequest, AbstractRequestNew) and the
 * callers of BaseActivity/BaseFragment.request. Requests go out through java.net.HttpURLConnection
 * on worker threads; results are delivered on the main thread.
 */
package com.yanzhenjie.nohttp.tools;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** 一个 key 对应多个 value 的 Map。 */
public interface MultiValueMap<K, V> {

    void add(K key, V value);

    /** key 的全部值，没有时为空列表 */
    List<V> getValues(K key);

    /** key 的第一个值，没有时为 null */
    V getValue(K key);

    Set<K> keySet();

    Set<Map.Entry<K, List<V>>> entrySet();

    boolean isEmpty();
}
