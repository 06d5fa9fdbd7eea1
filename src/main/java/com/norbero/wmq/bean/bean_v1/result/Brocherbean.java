package com.norbero.wmq.bean.bean_v1.result;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 场景开关操作结果: actopn 0 开启, 1 关闭, 2 删除; position 为列表下标; tosee 关闭后是否预览
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Brocherbean {

    private int actopn;
    private int position;
    private boolean tosee;

    public boolean istosee() {
        return tosee;
    }
}
