// Stand-in for PRDownloader (com.mindorks.android:prdownloader, package com.downloader; not served here): timeouts and whether progress is kept in a database (this stand-in keeps none).
package com.downloader;

public class PRDownloaderConfig {
  private final int readTimeout;
  private final int connectTimeout;
  private final boolean databaseEnabled;

  private PRDownloaderConfig(Builder builder) {
    this.readTimeout = builder.readTimeout;
    this.connectTimeout = builder.connectTimeout;
    this.databaseEnabled = builder.databaseEnabled;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /** Milliseconds. */
  public int getReadTimeout() {
    return readTimeout;
  }

  /** Milliseconds. */
  public int getConnectTimeout() {
    return connectTimeout;
  }

  public boolean isDatabaseEnabled() {
    return databaseEnabled;
  }

  public static class Builder {
    private int readTimeout = 20_000;
    private int connectTimeout = 20_000;
    private boolean databaseEnabled;

    public Builder setReadTimeout(int readTimeout) {
      this.readTimeout = readTimeout;
      return this;
    }

    public Builder setConnectTimeout(int connectTimeout) {
      this.connectTimeout = connectTimeout;
      return this;
    }

    /**
     * The flag is only stored in this stub. In the library, enabling it saves download progress in
     * a database, so a paused download can resume after the app restarts.
     */
    public Builder setDatabaseEnabled(boolean databaseEnabled) {
      this.databaseEnabled = databaseEnabled;
      return this;
    }

    public PRDownloaderConfig build() {
      return new PRDownloaderConfig(this);
    }
  }
}
