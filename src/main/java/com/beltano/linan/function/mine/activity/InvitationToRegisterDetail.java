package com.beltano.linan.function.mine.activity;

/**
 * 邀请注册奖励明细 (tradingType 8, 12): 与充值明细同一页面, 按 extras "id" 取资金流水详情。
 */
public class InvitationToRegisterDetail extends TopUpDetail {
}
