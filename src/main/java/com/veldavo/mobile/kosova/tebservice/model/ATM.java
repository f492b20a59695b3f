package com.veldavo.mobile.kosova.tebservice.model;

/**
 * An ATM location: a Kanal whose type is "ATM".
 */
public class ATM extends Kanal {
}
