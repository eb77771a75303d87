package com.beltano.linan.function.mine.activity;

/**
 * 配货及信息费返现明细 (tradingType 14, 15): 与充值明细同一页面, 按 extras "id" 取资金流水详情。
 */
public class DistributionAndMessageCashBackDetail extends TopUpDetail {
}
