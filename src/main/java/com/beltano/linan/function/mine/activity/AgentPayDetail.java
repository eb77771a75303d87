package com.beltano.linan.function.mine.activity;

/**
 * 代收明细 (tradingType 16): 与充值明细同一页面, 按 extras "id" 取资金流水详情。
 */
public class AgentPayDetail extends TopUpDetail {
}
