package tv.agama.emp.stats.media3;

public final class R {
  private R() {}

  public static final class string {
    public static final int deviceId = 2132018756;

    public static final int empStatsPref = 2132018759;

    public static final int end_of_stream_path = 2132018760;

    public static final int end_of_stream_value = 2132018761;

    public static final int error_path_drm_generic = 2132018780;

    public static final int error_path_remote_generic = 2132018781;

    public static final int error_path_renderer_generic = 2132018782;

    public static final int error_path_source_bad_content_type = 2132018783;

    public static final int error_path_source_bad_http_status = 2132018784;

    public static final int error_path_source_generic = 2132018785;

    public static final int error_path_unexpected_generic = 2132018786;

    public static final int error_value_renderer_instantiating_decoder = 2132018787;

    public static final int error_value_renderer_no_decoder = 2132018788;

    public static final int error_value_renderer_no_secure_decoder = 2132018789;

    public static final int error_value_renderer_querying_decoders = 2132018790;

    private string() {}
  }
}
