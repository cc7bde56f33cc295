/*
 * Signals a successful password reset, carrying no data; ForgotPasswordFragment reports it.
 */
package com.zalmerel.mintcoins.ForgotPassword;

import com.zalmerel.mintcoins.Model.BaseEvent;

public class PasswordResetSuccessEvent extends BaseEvent {

}
