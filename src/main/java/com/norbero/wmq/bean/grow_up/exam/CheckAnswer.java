/*
 * Records a checked answer as an integer status plus the user's text; isRight is true only for
 * status 1.
 */
package com.norbero.wmq.bean.grow_up.exam;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class CheckAnswer {
    private int status = 0;//-1 ，0 没有回答， 1 回答正确
    private String userAnswer;

    public CheckAnswer(){}

    public CheckAnswer(int status) {
        this.status = status;
    }

    public CheckAnswer(int status, String userAnswer) {
        this.userAnswer = userAnswer;
        this.status = status;
    }

    public boolean isRight(){
        return status == 1;
    }

    /**
     * Any nonzero status counts as answered, so -1 does too.
     */
    public boolean isAnswer() {
        return status != 0;
    }
}
