package at.lanmelor.bipaapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "at.lanmelor.bipaapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 66;
  public static final String VERSION_NAME = "3.6.0.62899";
  public static final String APP_CENTER_ID = "YOUR_APP_CENTER_ID";
  public static final String REWE_APP_BASEURL = "https://www.shop.example/";
  public static final String REWE_DW_BASEURL = "https://www.shop.example/on/demandware.store/Sites-AT-Site/de_AT/";
  public static final String REWE_DW_PASSWORD = "";
  public static final String REWE_DW_USER = "";
  public static final String JOE_API_KEY = "";
  public static final String JOE_LANDING_PAGE = "https://www.club.example";
  public static final String JOE_LOGIN_SUCCESS_URL = "https://www.shop.example/s/AT/club-migrate";
  public static final String JOE_LOGIN_URL = "https://login.club.example/kunden/services/oauth2/authorize/expid_shop?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=";
  public static final String JOE_REGISTRATION_URL = "https://www.club.example/registrieren";
}
