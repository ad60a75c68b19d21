package com.miriren.offlineLock;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int launch_background = 2131230877;

    private drawable() {
    }
  }

  public static final class layout {
    public static int splash_screen = 2131492999;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131623942;

    private mipmap() {
    }
  }

  public static final class string {
    public static int app_name = 2131755039;

    public static int app_title = 2131755041;

    private string() {
    }
  }

  public static final class style {
    public static int LaunchTheme = 2131820836;

    public static int NormalTheme = 2131820857;

    public static int SplashTheme = 2131820982;

    private style() {
    }
  }

  public static final class xml {
    public static int nfc_tech_filter = 2131951617;

    private xml() {
    }
  }
}
