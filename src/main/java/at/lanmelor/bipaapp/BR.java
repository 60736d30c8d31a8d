/*
 * Assigns each bindable property name a fixed integer id. Id 0, _all, stands for every property at
 * once, and ids 0–9 match the names in DataBinderMapperImpl's InnerBrLookup table.
 */
package at.lanmelor.bipaapp;

public class BR {
  public static final int _all = 0;

  public static final int cardImage = 1;

  public static final int customer = 2;

  public static final int joeCardNumber = 3;

  public static final int joeCardNumberVisible = 4;

  public static final int joeLoggedIn = 5;

  public static final int joeMemberNumber = 6;

  public static final int loading = 7;

  public static final int loyaltyCode = 8;

  public static final int viewModel = 9;
}
