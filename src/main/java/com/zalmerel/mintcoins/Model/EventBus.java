/*
 * Otto bus kept as a single shared bean for the process.
 */
package com.zalmerel.mintcoins.Model;

import com.squareup.otto.Bus;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class EventBus extends Bus {
}
