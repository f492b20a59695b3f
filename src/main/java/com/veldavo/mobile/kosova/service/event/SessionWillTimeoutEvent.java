package com.veldavo.mobile.kosova.service.event;

/**
 * Indicates that services session will time out
 */

public class SessionWillTimeoutEvent {
}
