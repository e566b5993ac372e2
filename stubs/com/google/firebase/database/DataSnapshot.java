// Stand-in for Firebase Realtime Database's DataSnapshot: an immutable copy of one node of the tree.
package com.google.firebase.database;

import com.google.firebase.internal.CustomClassMapper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    // Firebase key order: keys that are 32-bit integers first, numerically, then the other keys as strings.
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = index(a), y = index(b);
        if (x != null && y != null) {
            return Integer.compare(x, y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    };

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    public DataSnapshot child(String path) {
        String childKey = key;
        Object node = value;
        for (String k : path.split("/")) {
            if (!k.isEmpty()) {
                childKey = k;
                node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
            }
        }
        return new DataSnapshot(childKey, node);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    // String, Boolean, Long, Double, HashMap, or ArrayList when the keys are mostly 0..n-1, like Firebase.
    public Object getValue() {
        return plain(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return CustomClassMapper.convertToCustomClass(plain(value), valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + plain(value) + " }";
    }

    private static Object plain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = (Map<String, Object>) node;
        int max = -1;
        for (String k : map.keySet()) {
            Integer i = index(k);
            max = i == null || i < 0 || max == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.max(max, i);
        }
        if (max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) {
                list.add(plain(map.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            result.put(e.getKey(), plain(e.getValue()));
        }
        return result;
    }

    private static Integer index(String key) {
        try {
            int i = Integer.parseInt(key);
            return String.valueOf(i).equals(key) ? i : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
