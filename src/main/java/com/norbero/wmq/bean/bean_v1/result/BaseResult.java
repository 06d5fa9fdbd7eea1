/*
 * Generic response envelope with a code, message, total count and typed payload.
 */
package com.norbero.wmq.bean.bean_v1.result;

import lombok.Data;

@Data
public class BaseResult<T> {

    private int code;
    private String message;
    private int totalCount;
    private T data;

}
