/*
 * Data-free event; WithdrawFragment.onWithdrawSuccessEvent reacts to it by refreshing the user
 * details.
 */
package com.zalmerel.mintcoins.Home.Withdraw;

import com.zalmerel.mintcoins.Model.BaseEvent;

public class WithdrawEvent extends BaseEvent {
}
