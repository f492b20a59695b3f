/*
 * Declares an empty, final class with no fields or methods.
 */
package com.veldavo.mobile.kosova.model;

public final class ModelPlaceholder {}
