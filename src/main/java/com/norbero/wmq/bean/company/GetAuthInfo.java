/*
 * Carries a company's authentication record as a Lombok @Data bean, with companyId and authTime
 * kept as strings.
 */
package com.norbero.wmq.bean.company;

import lombok.Data;

@SuppressWarnings("MagicConstant")
@Data
public class GetAuthInfo {

    private String companyId;
    private String licenseImg;
    private String workImg;

    //0:审核中;1:认证成功;2:认证失败
    private int authState;
    //0:营业执照认证;1:工牌认证
    private int authType;
    //失败原因描述
    private String failReason;

    //认证时间（毫秒）
    private String authTime;
    private int authUserId;

}
