package com.dorvoto.inventory2022;

/** Application-specific resources. */
public final class R {
  private R() { }

  /** Color resources. */
  public static final class color {
    private color() { }

    public static final int black = 0x7f050021;

    public static final int ic_launcher_background = 0x7f05003a;

    public static final int purple_200 = 0x7f050051;

    public static final int purple_500 = 0x7f050052;

    public static final int purple_700 = 0x7f050053;

    public static final int teal_200 = 0x7f050060;

    public static final int teal_700 = 0x7f050061;

    public static final int white = 0x7f050066;
  }

  /** Dimension resources. */
  public static final class dimen {
    private dimen() { }

    public static final int app_bar_height = 0x7f060051;

    public static final int default_padding = 0x7f06005b;

    public static final int default_padding_bottom = 0x7f06005c;

    public static final int default_padding_left = 0x7f06005d;

    public static final int default_padding_right = 0x7f06005e;

    public static final int default_padding_top = 0x7f06005f;
  }

  /** Mipmap resources. */
  public static final class mipmap {
    private mipmap() { }

    public static final int ic_launcher = 0x7f0c0000;

    public static final int ic_launcher_foreground = 0x7f0c0001;

    public static final int ic_launcher_round = 0x7f0c0002;
  }

  /** Raw resources. */
  public static final class raw {
    private raw() { }

    public static final int alarm = 0x7f0d0000;
  }

  /** String resources. */
  public static final class string {
    private string() { }

    public static final int app_name = 0x7f0e001c;

    public static final int error_icon_content_description = 0x7f0e004f;

    public static final int load_error = 0x7f0e0056;

    public static final int load_retry = 0x7f0e0057;

    public static final int menu_about = 0x7f0e0059;

    public static final int menu_quick_scan = 0x7f0e005b;

    public static final int menu_settings = 0x7f0e005c;

    public static final int network_disconnect = 0x7f0e005e;

    public static final int null_pointer_exception = 0x7f0e0060;

    public static final int request_time_out = 0x7f0e0065;

    public static final int server_connection_abnormal = 0x7f0e0069;

    public static final int server_connection_failed = 0x7f0e006a;

    public static final int wait_please = 0x7f0e007f;
  }

  /** Style resources. */
  public static final class style {
    private style() { }

    public static final int Theme_Inventory2022 = 0x7f0f010d;
  }

  /** Xml resources. */
  public static final class xml {
    private xml() { }

    public static final int backup_rules = 0x7f110000;

    public static final int data_extraction_rules = 0x7f110001;

    public static final int file_paths = 0x7f110002;

    public static final int network_security_config = 0x7f110004;
  }
}
