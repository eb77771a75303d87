/*
 * Insurance rate as a double, beside the premium kept as the reply's String.
 */
package com.beltano.linan.bean;

/**
 * 货物保险费率与保费
 */
public class GoodNode {

    private double rate;
    private String cost;

    public double getRate() {
        return rate;
    }

    public String getCost() {
        return cost;
    }
}
