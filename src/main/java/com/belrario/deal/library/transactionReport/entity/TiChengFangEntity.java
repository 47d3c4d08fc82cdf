/*
 * Plain key and name pair that implements Serializable, so it can be put into a Bundle or an
 * Intent.
 */
package com.belrario.deal.library.transactionReport.entity;

import java.io.Serializable;

/**
 * 提成方：key 为编码，value 为名称。Serializable，因为列表经 Bundle 传给选择框。
 */
public class TiChengFangEntity implements Serializable {
    private String key;
    private String value;

    public TiChengFangEntity() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Returns only the name, so anything that renders this object as text shows the name; the
        // result is null if value was never set.
        return value;
    }
}
