package com.velterio.attendance;

public final class R {
  private R() {
  }

  public static final class color {
    public static int setonex_background = 0x7f050011;

    public static int setonex_primary = 0x7f050012;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_launcher_background = 0x7f07001b;

    public static int ic_setonex_logo = 0x7f07001c;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0b0000;

    public static int ic_launcher_foreground = 0x7f0b0001;

    public static int ic_launcher_round = 0x7f0b0002;

    private mipmap() {
    }
  }

  public static final class string {
    public static int app_name = 0x7f0c0001;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_SetonexAttendance = 0x7f0d000a;

    private style() {
    }
  }

  public static final class xml {
    public static int network_security_config = 0x7f0f0000;

    private xml() {
    }
  }
}
