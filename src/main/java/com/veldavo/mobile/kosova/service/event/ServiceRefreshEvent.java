package com.veldavo.mobile.kosova.service.event;

/**
 * Posted after a service call completes successfully
 */
public class ServiceRefreshEvent {
}
