package com.norbero.wmq.bean.bean_v2.data;

import com.tool.util.DateUtil2;
import com.tool.util.DbManager;
import com.norbero.wmq.base.EmptyChecker;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 文件描述：埋点实体类
 * <p>
 * type     类型      0 全部 1 消息 2 通讯录 3 招聘 4 发布 5 简历搜索
 */
@Data
@NoArgsConstructor
public class StatisticsBottom {
    //编号
    private int id;
    //类型      0 全部 1 消息 2 通讯录 3 招聘 4 发布 5 简历搜索
    private int type;
    //开始时间
    private String begTime;
    //结束时间
    private String endTime;

    /**
     * Holds the single open record shared by all callers in the process. It is null before the
     * first call and after clear.
     */
    private static StatisticsBottom bottom;

    public StatisticsBottom(int type, String begTime) {
        this.type = type;
        this.begTime = begTime;
    }

    /**
     * 给当前页面埋进去开始时间
     * @param type 类型
     */
    public static void setBuryPoint(int type){
        // This timestamp becomes the start time of any record created in this call.
        String currentDate = DateUtil2.currentDateTime();
        // On the first call, or after clear, this only opens a record, and nothing is saved yet.
        if(EmptyChecker.isEmpty(bottom)){
            bottom = new StatisticsBottom(type,currentDate);
        }else{
            // Repeating the same type keeps the original start time. Only a change of type closes
            // the current record, saves it, and opens a new one.
            if(bottom.getType() != type){
                //结束当前统计
                bottom.setEndTime(DateUtil2.currentDateTime());
                //保存当前数据到数据库
                DbManager.saveOrUpdate(bottom);
                //创建一个
                bottom = new StatisticsBottom(type,currentDate);
            }
        }
    }

    /**
     * Drops the open record without saving it, so its elapsed time is never stored.
     */
    public static void clear(){
        bottom = null;
    }
}
