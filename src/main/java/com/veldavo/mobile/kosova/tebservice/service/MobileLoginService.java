/*
 * Holds only a private service-name literal and declares no request classes.
 */
package com.veldavo.mobile.kosova.tebservice.service;

public class MobileLoginService {

    private static final String SERVICE = "MobileLoginService";


}
