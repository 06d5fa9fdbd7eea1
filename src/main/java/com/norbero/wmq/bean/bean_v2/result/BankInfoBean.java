/*
 * Serializable bank id and name pair. getBankInfo parses a JSON array of them.
 */
package com.norbero.wmq.bean.bean_v2.result;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 银行信息
 */
@Data
public class BankInfoBean implements Serializable {

    private String bankId;
    private String bankName;

    /**
     * 解析银行列表 JSON, 解析失败返回空列表
     */
    public static List<BankInfoBean> getBankInfo(String json) {
        try {
            // TypeToken passes the generic list type to Gson at runtime.
            List<BankInfoBean> banks = new Gson().fromJson(json, new TypeToken<List<BankInfoBean>>() {
            }.getType());
            // A null parse result and a caught exception both yield a new empty list rather than
            // null.
            return banks == null ? new ArrayList<>() : banks;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
