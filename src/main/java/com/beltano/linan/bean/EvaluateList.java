/*
 * Evaluation summary holding praise and bad counts, a submitted flag, the other side's evaluation
 * entries and counts per evaluation type. Fields have package access, so classes in this package
 * can read or write them directly without going through the getters.
 */
package com.beltano.linan.bean;

import java.util.List;

public class EvaluateList {

    /**
     * praiseCount : 1
     * otherSide : [{"evaluateSource":0,"sourceId":23,"evaluateType":2}]
     * isCommit : 0
     * BadCount : 1
     * list : [{"count":1,"evaluateType":2},{"count":0,"evaluateType":1},{"count":0,"evaluateType":0}]
     */

    int praiseCount;
    int BadCount;
    int isCommit;//是否提交过评价，0没有，1有
    List<OtherSide> otherSide;
    List<Evaluate> list;

    public int getIsCommit() {
        return isCommit;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getBadCount() {
        return BadCount;
    }

    public List<OtherSide> getOtherSide() {
        return otherSide;
    }

    public List<Evaluate> getList() {
        return list;
    }

    public class OtherSide {
        /**
         * evaluateSource : 0
         * sourceId : 23
         * evaluateType : 2
         */

        int evaluateSource;
        int sourceId;
        int evaluateType;

        public int getEvaluateSource() {
            return evaluateSource;
        }

        public int getSourceId() {
            return sourceId;
        }

        public int getEvaluateType() {
            return evaluateType;
        }
    }

    public class Evaluate {
        /**
         * count : 1
         * evaluateType : 2
         */

        int count;
        /**
         * This field is public and mutable with no getter, and it does not appear in the sample,
         * so it starts false on every Evaluate object.
         */
        public boolean isSelected;//用来标示表情是否被选中

        public int getCount() {
            return count;
        }

        public int getEvaluateType() {
            return evaluateType;
        }

        /**
         * Evaluate is the only nested type with setters, so its count and evaluateType can be
         * changed after the list has been built.
         */
        public void setEvaluateType(int evaluateType) {
            this.evaluateType = evaluateType;
        }

        public void setCount(int count) {
            this.count = count;
        }

        int evaluateType;
    }
}
