/*
 * Empty common supertype for events; RegisterActivity_ subscribes to it as a whole.
 */
package com.zalmerel.mintcoins.Model;

public class BaseEvent {
}
