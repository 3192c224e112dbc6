package es.zentetec.amtega.xeslin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "gal.zentetec.digalego";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "digalego";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";

  public static final int idRepositorio = 1;
  public static final String urlBase = "https://xeslin.zentetec.gal/xeslin-xestor-ws/rest/";
  public static final String urlPortalWeb = "https://digalego.zentetec.gal";

}
