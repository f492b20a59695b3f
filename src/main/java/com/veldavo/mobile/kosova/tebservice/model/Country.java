/*
 * Holds ulkeAdi and ulkeKodu from the constructor, with three checks that compare ulkeKodu to a
 * fixed two-letter code.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import java.util.Objects;

public class Country {
  String ulkeAdi;
  String ulkeKodu;

  public Country(String ulkeAdi, String ulkeKodu) {
    this.ulkeKodu = ulkeKodu;
    this.ulkeAdi = ulkeAdi;
  }

  public String getUlkeAdi() {
    return ulkeAdi;
  }

  public String getUlkeKodu() {
    return ulkeKodu;
  }

  /**
   * Objects.equals is null-safe and case-sensitive, so a null code gives false and "ca" does not
   * match.
   */
  public boolean isCanada() {
    return Objects.equals(ulkeKodu, "CA");
  }

  public boolean isChina() {
    return Objects.equals(ulkeKodu, "CN");
  }

  public boolean isUS() {
    return Objects.equals(ulkeKodu, "US");
  }
}
