package com.norbero.wmq.bean.bean_v1;

import lombok.Data;

/**
 * 旧接口的返回结构: code 0 为成功, data 为未定型的数据
 */
@Data
public class ResultEntity {

    private int code;
    private String message;
    private Object data;
}
