/*
 * Holds one draw's sale amount, pool amount and award levels as plain strings through getter and
 * setter pairs.
 */
package com.fenriza.bean;

import java.util.ArrayList;

/**
 * 一期的开奖详情：销售额、奖池和各奖级（wincodeDetail的返回）
 */
public class AwardDetail {
    private String saleAmount;
    private String poolAmount;
    /**
     * Starts as an empty list, so getLevels returns non-null unless setLevels is passed null.
     */
    private ArrayList<LevelsBean> levels = new ArrayList<>();

    public String getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    public String getPoolAmount() {
        return poolAmount;
    }

    public void setPoolAmount(String poolAmount) {
        this.poolAmount = poolAmount;
    }

    public ArrayList<LevelsBean> getLevels() {
        return levels;
    }

    public void setLevels(ArrayList<LevelsBean> levels) {
        this.levels = levels;
    }

    /**
     * 一个奖级：名称、中奖注数、单注奖金（元）
     */
    public static class LevelsBean {
        private String name;
        private String num;
        private String money;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
