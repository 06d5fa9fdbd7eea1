/*
 * Generic key-value pair whose accessors, equals and hashCode come from Lombok's @Data, with
 * toString overridden to print both fields.
 */
package com.norbero.wmq.base.keyvalue;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class KeyValueBean<K, V> {
    private K key;
    private V value;

    @Override
    public String toString() {
        return "KVBean(key=" + this.getKey() + ", value=" + this.getValue() + ")";
    }
}
